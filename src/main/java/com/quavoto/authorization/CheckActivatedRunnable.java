/*
 * A Runnable that starts the activation-code check for a login payload and picks which listener
 * gets the answer. When outer is set (the second constructor), a RegCodeListener carries the union
 * id and access token. Otherwise an ActivationCodeListener carries the username and password.
 * RealnameListener posts it to the UI thread once real-name verification succeeds.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class CheckActivatedRunnable implements Runnable {
	private final String data;
	private final Context context;
	private final String username;
	private final String userpwd;
	private final TalsaRen.ILemonLoginCenterListener listener;
	private final int code;
	private final String message;
	/**
	 * Set only by the second constructor; they stay null on the username/password path.
	 */
	private String unionid;
	private String access_token;
	/**
	 * A non-null value is the only switch between the two paths in run.
	 */
	RealnameListener outer;

	CheckActivatedRunnable(String data,
			Context context, String username, String userpwd,
			TalsaRen.ILemonLoginCenterListener listener, int code,
			String message) {
		this.data = data;
		this.context = context;
		this.username = username;
		this.userpwd = userpwd;
		this.listener = listener;
		this.code = code;
		this.message = message;
	}

	/**
	 * Username and password are passed as null, since this path identifies the user by union id
	 * and access token instead.
	 */
	CheckActivatedRunnable(RealnameListener outer, String data, Context context, String unionid, String access_token, TalsaRen.ILemonLoginCenterListener lemon_loginlistener, int code, 
            String message) {
		this(data, context, null, null, lemon_loginlistener, code, message);
		this.outer = outer;
		this.unionid = unionid;
		this.access_token = access_token;
	}

	public void run() {
		if (this.outer != null) {
			// RegCodeListener gets this runnable along with the token fields, and run returns so
			// the username path below is skipped.
			TalsaRenCheckActivated.TalsaRenCheckActivated(data, new RegCodeListener(this, context, unionid, access_token, listener, code, message));
			return;
		}
		TalsaRenCheckActivated.TalsaRenCheckActivated(this.data,
				new ActivationCodeListener(this.context,
						this.username, this.userpwd, this.listener, this.code,
						this.message, this.data));
	}
}
