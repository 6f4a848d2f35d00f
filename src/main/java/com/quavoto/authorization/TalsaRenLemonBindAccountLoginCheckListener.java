/*
 * Receives the login-check result and posts an activation-check task on the UI thread only when
 * the code is 0, with the saved data, message and listener. Any other code ends the flow and no
 * callback reaches the login-center listener. The context must be an Activity because of its cast.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonBindAccountLoginCheckListener implements TalsaRen.ILemonLoginCheckListener {
	
	private final Context context;
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final String message;

	TalsaRenLemonBindAccountLoginCheckListener(final TalsaRenLemonBindAccountLoginCheckTask lemonBindAccountLoginCheckTask,
			final Context context, final String data, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String message) {
		this.context = context;
		this.data = data;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.message = message;
	}

	@Override
	public void oncomplete(final int code) {
		if (code == 0) {
			((Activity) context).runOnUiThread(new TalsaRenLemonBindAccountCheckActivatedTask(this, data,
					lemonloginCenterListener, code, message));
		}
	}
}
