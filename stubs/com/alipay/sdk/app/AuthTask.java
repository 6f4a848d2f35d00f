/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask, called members only.
 * The project hands it the order string of a payment (TalsaRenPurchase channel 62), so it is a
 * billing stand-in: it answers UNPAID (resultStatus 6001, left without paying). Only a test's own
 * call may set it paid (AuthTask.paid = true, then resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
	/** set only by a test: the next payments answer paid */
	public static boolean paid = false;

	public AuthTask(Activity activity) {
	}

	public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
		Log.d("AuthTask", "authV2: " + authInfo);
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("result", "");
		return result;
	}
}
