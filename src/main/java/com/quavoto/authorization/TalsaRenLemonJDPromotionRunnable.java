/*
 * Runnable that JD_autoRegist starts on its own thread after registration; it hands the reply
 * code, message and data to TalsaRenLemonPromotion under the label "jd" and logs when that call
 * returns.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonJDPromotionRunnable implements Runnable {
	private final Context context;
	private final int code;
	private final String message;
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;

	TalsaRenLemonJDPromotionRunnable(Context context, int code, String message, String data,
			TalsaRen.ILemonLoginCenterListener lemonLoginListener) {
		this.context = context;
		this.code = code;
		this.message = message;
		this.data = data;
		this.lemonLoginListener = lemonLoginListener;
	}

	/**
	 * The log line is written only after TalsaRenLemonPromotion returns, on this same thread.
	 */
	public void run() {
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context, "jd",
				this.code, this.message, this.data, this.lemonLoginListener);
		DLog.i("ElteLioJDHttpObject", "【手机账号注册】- 推广员return");
	}
}
