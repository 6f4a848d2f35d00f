/*
 * Stand-in for the Heepay (汇付宝) payment plugin: com.heepay.plugin.api.HeepayPlugin, called members only.
 * Billing stand-in: it answers UNPAID. Only a test's own call may set it paid (HeepayPlugin.paid = true).
 * pay(activity, "token_id,agent_id,agent_bill_id,pay_type") answers the way its callers read it
 * (TalsaRenPurchase.onActivityResult): an activity result with resultCode 4128 and the extras
 * respCode ("1" = paid) and respMessage, delivered on the main thread after pay() returns.
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HeepayPlugin {
	/** set only by a test: the next payments answer paid */
	public static boolean paid = false;

	public static void pay(final Activity activity, String params) {
		Log.d("HeepayPlugin", "pay: " + params);
		final Intent data = new Intent();
		data.putExtra("respCode", paid ? "1" : "0");
		data.putExtra("respMessage", paid ? "支付成功" : "支付未完成");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				activity.onActivityResult(0, 4128, data, null);
			}
		});
	}
}
