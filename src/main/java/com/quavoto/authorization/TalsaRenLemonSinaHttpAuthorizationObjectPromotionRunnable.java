package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonSinaHttpAuthorizationObjectPromotionRunnable implements Runnable {

	final TalsaRenLemonSinaHttpAuthorizationObjectAutoRegistListener owner;
	private final Context context;
	private final int code;
	private final String message;
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;

	TalsaRenLemonSinaHttpAuthorizationObjectPromotionRunnable(
			TalsaRenLemonSinaHttpAuthorizationObjectAutoRegistListener owner,
			Context context, int code, String message,
			String data,
			TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
		this.owner = owner;
		this.context = context;
		this.code = code;
		this.message = message;
		this.data = data;
		this.lemon_loginlistener = lemon_loginlistener;
	}

	public void run() {
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context,
				"sinaweibo", this.code, this.message, this.data,
				this.lemon_loginlistener);
		DLog.i("ElteLioSinaHttpObject", "【手机账号注册】- 推广员return");
	}
}
