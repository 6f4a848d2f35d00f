/*
 * A Runnable that starts real-name verification and attaches a RealnameListener in the matching
 * mode. Token mode (outer set) sends the "wechat" tag with the static LOGIN_AUTH_DATA. Account
 * mode sends the "lemon" tag with this runnable's own data. Either way the listener carries the
 * fields needed to start the activation check afterwards.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

class RealnameRunnable implements Runnable {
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
	 * Non-null only through the second constructor; it picks the token-mode call in run.
	 */
	CheckLoginListener outer;

	RealnameRunnable(Context context,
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

	RealnameRunnable(CheckLoginListener outer, final Context context, final String data, final String unionid, final String access_token, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener, final int code, final String message) {
		this(context, data, null, null, lemon_loginlistener, code, message);
		this.outer = outer;
		this.unionid = unionid;
		this.access_token = access_token;
	}

	public void run() {
		if (this.outer != null) {
			// The verification request uses LOGIN_AUTH_DATA, but the listener still receives
			// this.data, so the two can differ.
			TalsaRenLemonRealName.TalsaRenLemonrealname(context, "wechat", TalsaRenLemonUserVariables.LOGIN_AUTH_DATA, new RealnameListener(this, context, data, unionid, access_token, listener, code, message));
			return;
		}
		// In account mode the same data goes to both the verification call and the listener.
		TalsaRenLemonRealName
				.TalsaRenLemonrealname(this.context, "lemon", this.data,
						new RealnameListener(this.context,
								this.data, this.username, this.userpwd,
								this.listener, this.code, this.message));
	}
}
