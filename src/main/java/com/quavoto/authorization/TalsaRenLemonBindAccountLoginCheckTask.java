/*
 * Starts the bind-account check chain: run() performs a login check in the mobile-auth mode and
 * hands the result to a LoginCheckListener built from this task's context, data, listener and
 * message. The context must be an Activity because that listener casts it to post follow-up work,
 * and the task reference passed along is not kept.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonBindAccountLoginCheckTask implements Runnable {

	private final Context context;
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final String message;

	TalsaRenLemonBindAccountLoginCheckTask(final Context context, final String data,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String message) {
		this.context = context;
		this.data = data;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.message = message;
	}

	@Override
	public void run() {
		TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE,
				new TalsaRenLemonBindAccountLoginCheckListener(this, context, data, lemonloginCenterListener, message));
	}
}
