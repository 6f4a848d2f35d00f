package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;

class RealnameRunnable implements Runnable {
	private final Context context;
	private final String data;
	private final String username;
	private final String userpwd;
	private final TalsaRen.ILemonLoginCenterListener listener;
	private final int code;
	private final String message;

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

	public void run() {
		TalsaRenLemonRealName
				.TalsaRenLemonrealname(this.context, "lemon", this.data,
						new RealnameListener(this.context,
								this.data, this.username, this.userpwd,
								this.listener, this.code, this.message));
	}
}
