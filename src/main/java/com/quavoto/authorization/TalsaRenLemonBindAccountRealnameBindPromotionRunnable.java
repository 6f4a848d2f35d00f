package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonBindAccountRealnameBindPromotionRunnable implements Runnable {
	 private final TalsaRenLemonBindAccountRealnameBindRequestListener owner;
	 private final Context context;
	 private final int code;
	 private final String message;
	 private final String data;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	TalsaRenLemonBindAccountRealnameBindPromotionRunnable( final TalsaRenLemonBindAccountRealnameBindRequestListener owner, final Context context, final int code, final String message, final String data, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.owner = owner;
		this.context = context;
		this.code = code;
		this.message = message;
		this.data = data;
		this.lemonloginCenterListener = lemonloginCenterListener;
		
	}
	@Override
	public void run() {
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "login", code, message,
				data, lemonloginCenterListener);
	}
}
