/*
 * Runs the login check on the worker thread started by the login dialog's submit button. The
 * mobile-check result and credentials are handed to TalsaRenLemonLoginCheckCallback, which
 * continues the chain.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonLoginCheckRunnable implements Runnable {

private final String data;
private final Context context;
private final String username;
private final String userpwd;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;

TalsaRenLemonLoginCheckRunnable(final Context context, final String data, final String username, final String userpwd, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code, final String message)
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
public void run() {
	DLog.i("ElteLioLemonLoginCenterLogin",
			"runable=====thread id : " + Thread.currentThread().getId()
					+ "   thread name : "
					+ Thread.currentThread().getName());
	// LOGIN_AUTH_MOBILE is a static user variable read at run time, not a value passed into this
	// runnable. All stored fields go unchanged into the callback.
	TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(
			context,
			TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE,
			new TalsaRenLemonLoginCheckCallback(context, data, username, userpwd, lemonloginCenterListener, code, message));
}
}
