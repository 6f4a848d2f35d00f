package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonPhoneRegistRealnameListener implements
		TalsaRen.ILemonRealnameListener {
	final TalsaRenLemonPhoneRegistRealnameRunnable outer;
	private final Context context;
	private final String data;
	private final String message;
	private final String username;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final int code;

	TalsaRenLemonPhoneRegistRealnameListener(
			TalsaRenLemonPhoneRegistRealnameRunnable outer, Context context,
			String data, String message, String username,
			TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code) {
		this.outer = outer;
		this.context = context;
		this.data = data;
		this.message = message;
		this.username = username;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.code = code;
	}

	@Override
	public void oncomplete(int code, String message, String data) {
		DLog.i("ElteLioLemonPhoneRegist", "【实名认证】.... " + message);
		if (code == 0) {
			((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegistCheckActivatedRunnable(this,
							this.data,
							context,
							this.message,
							username,
							this.lemonloginCenterListener,
							this.code));
		}
	}
}
