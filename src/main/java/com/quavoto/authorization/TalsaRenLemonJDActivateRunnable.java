/*
 * Runnable that starts activation checking for the real-name path: it runs TalsaRenCheckActivated
 * on the stored reply, with a TalsaRenLemonJDRegCodeListener carrying the same uid, token,
 * listener, code and message. TalsaRenLemonJDRealnameListener posts it to the UI thread.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class TalsaRenLemonJDActivateRunnable implements Runnable{
	private final String data;
	private final Context context;
	private final String uid;
	private final String access_token;
	private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
	private final int code;
	private final String message;

	TalsaRenLemonJDActivateRunnable(String data, Context context,
			String uid, String access_token, TalsaRen.ILemonLoginCenterListener lemonLoginListener, int code,
			String message) {
		this.data = data;
		this.context = context;
		this.uid = uid;
		this.access_token = access_token;
		this.lemonLoginListener = lemonLoginListener;
		this.code = code;
		this.message = message;
	}

	/**
	 * The reply data is passed twice: once as input to the activation check and once into the
	 * listener, which forwards it to the caller on completion.
	 */
	public void run() {
		TalsaRenCheckActivated.TalsaRenCheckActivated(this.data,
				new TalsaRenLemonJDRegCodeListener(this.context, this.uid,
						this.access_token, this.lemonLoginListener, this.code, this.message, this.data));
	}
}
