/*
 * Receives the result of real-name verification and, on code 0, posts a CheckActivatedRunnable to
 * the UI thread to continue with the activation check. It has two modes, chosen by whether outer
 * is set. The token mode carries union id and access token, and the account mode carries username
 * and password. Either way the original code, message and data pass through unchanged. Any
 * non-zero code only logs and stops the chain, without calling the login listener.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class RealnameListener implements TalsaRen.ILemonRealnameListener {
	private final Context context;
	private final String data;
	private final String username;
	private final String userpwd;
	private final TalsaRen.ILemonLoginCenterListener listener;
	private final int code;
	private final String message;
	private String unionid;
	private String access_token;
	/**
	 * Non-null only through the second constructor; it selects token mode in oncomplete.
	 */
	RealnameRunnable outer;

	RealnameListener(Context context,
			String data, String username, String userpwd,
			TalsaRen.ILemonLoginCenterListener listener, int code,
			String message) {
		this.context = context;
		this.data = data;
		this.username = username;
		this.userpwd = userpwd;
		this.listener = listener;
		this.code = code;
		this.message = message;
	}

	RealnameListener(RealnameRunnable outer, final Context context, final String data, final String unionid, final String access_token, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener, final int code, final String message) {
		this(context, data, null, null, lemon_loginlistener, code, message);
		this.outer = outer;
		this.unionid = unionid;
		this.access_token = access_token;
	}

	/**
	 * Rcode only decides whether the chain continues. Rmessage is only logged, and Rdata is
	 * ignored.
	 */
	public void oncomplete(int Rcode, String Rmessage, String Rdata) {
		if (this.outer != null) {
			DLog.i("ElteLioWechatHttpObject", (new StringBuilder("\u3010\u5B9E\u540D\u8BA4\u8BC1\u3011.... ")).append(Rmessage).toString());
			// The context must be an Activity for runOnUiThread; any other Context type fails the
			// cast. Passing this as outer keeps the next runnable in token mode.
			if(Rcode == 0)
				((Activity)this.context).runOnUiThread(new CheckActivatedRunnable(this, this.data, this.context, this.unionid, this.access_token, this.listener, this.code, this.message));
			return;
		}
		DLog.i(
				"ElteLioLemonLoginCenterLogin",
				"实名认证" + "=====thread id : "
						+ Thread.currentThread().getId()
						+ "   thread name : "
						+ Thread.currentThread().getName());
		DLog.i("ElteLioLemonLoginCenterLogin",
				"【实名认证】.... " + Rmessage);
		// In account mode the thread id and name are logged first, and the activation check then
		// runs on the UI thread.
		if (Rcode == 0) {
			((Activity) this.context)
					.runOnUiThread(new CheckActivatedRunnable(
							this.data, this.context, this.username,
							this.userpwd, this.listener, this.code,
							this.message));
		}

	}
}
