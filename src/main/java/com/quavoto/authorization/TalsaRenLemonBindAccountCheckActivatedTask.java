/*
 * Runs the activation check for a logged-in account and passes its outcome to a RegCodeListener,
 * which carries the login code, message and data through to the caller's login-center listener. It
 * is posted on the UI thread after a login check returns code 0, and the first constructor
 * argument is not stored.
 */
package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class TalsaRenLemonBindAccountCheckActivatedTask implements Runnable {
	
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final int code;
	private final String message;

	TalsaRenLemonBindAccountCheckActivatedTask(final TalsaRenLemonBindAccountLoginCheckListener lemonBindAccountLoginCheckListener,
			final String data, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener,
			final int code, final String message) {
		this.data = data;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonBindAccountRegCodeListener(this,
				lemonloginCenterListener, code, message, data));
	}
}
