/*
 * Receives the result of the login check and, on success, starts the real-name check, passing
 * along the original mobile-check data, credentials and listener. It is the second link in the
 * chain, after TalsaRenLemonLoginCheckRunnable and before TalsaRenLemonLoginRealnameCallback.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCheckCallback implements TalsaRen.ILemonLoginCheckListener {

private final String data;
private final Context context;
private final String username;
private final String userpwd;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;

TalsaRenLemonLoginCheckCallback(final Context context, final String data, final String username, final String userpwd, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code, final String message)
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
public void oncomplete(int httpCode) {
	DLog.i("ElteLioLemonLoginCenterLogin",
			"二次登陆=====thread id : " + Thread.currentThread().getId()
					+ "   thread name : "
					+ Thread.currentThread().getName());

	// Only code 0 continues the chain. Any other code returns without calling the caller's
	// listener, so the login dialog stays open.
	switch (httpCode)
	{
		case 0:
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 实名认证检查, 通过后再继续登录
					TalsaRenLemonRealname.TalsaRenLemonRealnameCheck(context,
							new TalsaRenLemonLoginRealnameCallback(context, data, username, userpwd, lemonloginCenterListener, code, message));
				}
			});

			break;
		default:
			break;
	}
}
}
