/*
 * Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent, called members only.
 * It answers as a user who allows the QQ sign-in: login hands the listener a JSON object holding
 * openid and access_token made from the app id. No session is kept, so each login asks again.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return false;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("openid", "openid_" + appId);
			response.put("access_token", "token_" + appId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
	}

	/** no session is kept, so there is nothing to end */
	public void logout(Context context) {
	}

	/** the answer was already given by login, so there is nothing to hand on */
	public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
	}
}
