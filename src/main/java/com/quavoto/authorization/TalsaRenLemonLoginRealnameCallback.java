/*
 * Receives the real-name check result and, when it passes, requests the activation code. The
 * carried mobile-check data, credentials and listener go to TalsaRenLemonLoginRegCodeCallback, the
 * last step.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginRealnameCallback implements TalsaRen.ILemonRealnameListener {

private final Context context;
private final String data;
private final String username;
private final String userpwd;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;

TalsaRenLemonLoginRealnameCallback(final Context context, final String data, final String username, final String userpwd, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code, final String message)
{
	super();
	this.context = context;
	this.data = data;
	this.username = username;
	this.userpwd = userpwd;
	this.lemonloginCenterListener = lemonloginCenterListener;
	this.code = code;
	this.message = message;
}

@Override
public void oncomplete(int realCode, String contentState,String desc) {
	DLog.i("ElteLioLemonLoginCenterLogin",
			"实名认证=====thread id : " + Thread.currentThread().getId()
					+ "   thread name : "
					+ Thread.currentThread().getName());
	DLog.i("ElteLioLemonLoginCenterLogin","【实名认证】.... "+ contentState );
	// Only realCode 0 lets login continue. Any other result is only logged above, and the caller's
	// listener is not notified.
	if (realCode == 0) {
		// 已经实名制了.
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				// The code request uses the username, an empty second argument and "login" mode.
				// It runs on the UI thread, so the context must be an Activity.
				TalsaRenLemonLoginRegCode.TalsaRenLemonRegCode(context, username, "",
						"login",
						new TalsaRenLemonLoginRegCodeCallback(context, data, username, userpwd, lemonloginCenterListener, code, message));
			}
		});
	}
}
}
