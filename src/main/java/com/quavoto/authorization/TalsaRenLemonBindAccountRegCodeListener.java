/*
 * Ends the bind-account flow by turning the activation result into a single onComplete call on the
 * login-center listener, tagged "longtu". An activation code of 0 forwards the original login
 * code, which is 0 on the path through the login-check listener, and any other result reports -1.
 * message2 is ignored, and the earlier message and data are passed instead.
 */
package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonBindAccountRegCodeListener implements TalsaRen.ILemonRegCodeListener {

	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final int code;
	private final String message;

	TalsaRenLemonBindAccountRegCodeListener(final TalsaRenLemonBindAccountCheckActivatedTask lemonBindAccountCheckActivatedTask,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code,
			final String message, final String data) {
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.code = code;
		this.message = message;
		this.data = data;
	}

	@Override
	public void oncomplete(int code2, String message2) {
		if (code2 == 0) {
			lemonloginCenterListener.onComplete("longtu", code, message, data);
		} else {
			lemonloginCenterListener.onComplete("longtu", -1, message, data);
		}
	}
}
