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

	public void oncomplete(int Rcode, String Rmessage, String Rdata) {
		DLog.i(
				"ElteLioLemonLoginCenterLogin",
				"实名认证" + "=====thread id : "
						+ Thread.currentThread().getId()
						+ "   thread name : "
						+ Thread.currentThread().getName());
		DLog.i("ElteLioLemonLoginCenterLogin",
				"【实名认证】.... " + Rmessage);
		if (Rcode == 0) {
			((Activity) this.context)
					.runOnUiThread(new CheckActivatedRunnable(
							this.data, this.context, this.username,
							this.userpwd, this.listener, this.code,
							this.message));
		}

	}
}
