package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class PromotionRunnable implements Runnable {
	private final Context context;
	private final int code;
	private final String message;
	private final TalsaRen.ILemonLoginCenterListener listener;

	PromotionRunnable(Context context, int code, String message,
			TalsaRen.ILemonLoginCenterListener listener) {
		this.context = context;
		this.code = code;
		this.message = message;
		this.listener = listener;
	}

	public void run() {
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context,
				"login", this.code, this.message,
				TalsaRenLemonLogin.newData, this.listener);
		DLog.i("ElteLioLemonLoginCenterLogin",
				"【手机账号注册】- 推广员return");
	}
}
