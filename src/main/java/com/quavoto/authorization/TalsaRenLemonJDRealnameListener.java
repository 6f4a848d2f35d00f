/*
 * Real-name dialog callback for reply code 10023: it keeps the registration reply and identity
 * and, after a successful real-name result, posts TalsaRenLemonJDActivateRunnable to the UI thread
 * to continue with activation.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonJDRealnameListener implements TalsaRen.ILemonRealnameListener {
	private final Context context;
	private final String data;
	private final String uid;
	private final String access_token;
	private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
	private final int code;
	private final String message;

	TalsaRenLemonJDRealnameListener(Context context,
			String data, String uid, String access_token, TalsaRen.ILemonLoginCenterListener lemonLoginListener,
			int code, String message) {
		this.context = context;
		this.data = data;
		this.uid = uid;
		this.access_token = access_token;
		this.lemonLoginListener = lemonLoginListener;
		this.code = code;
		this.message = message;
	}

	/**
	 * Only Rcode 0 continues. Any other result is logged and dropped, so neither activation nor
	 * the login listener is reached.
	 */
	public void oncomplete(int Rcode, String Rmessage, String Rdata) {
		DLog.i("ElteLioJDHttpObject", "【实名认证】.... " + Rmessage);
		// The stored context must be an Activity, because it is cast in order to post the runnable
		// to the UI thread.
		if (Rcode == 0) {
			((Activity) this.context)
					.runOnUiThread(new TalsaRenLemonJDActivateRunnable(this.data,
							this.context, this.uid, this.access_token, this.lemonLoginListener, this.code, this.message));
		}

	}
}
