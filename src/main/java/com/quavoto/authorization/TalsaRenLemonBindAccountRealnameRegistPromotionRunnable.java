package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonBindAccountRealnameRegistPromotionRunnable implements Runnable {
	 private final RegistRequestListener owner;
	 private final Context context;
	 private final int code;
	 private final String message;
	 private final String data;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	TalsaRenLemonBindAccountRealnameRegistPromotionRunnable( final RegistRequestListener owner, final Context context, final int code, final String message, final String data, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.owner = owner;
		this.context = context;
		this.code = code;
		this.message = message;
		this.data = data;
		this.lemonloginCenterListener = lemonloginCenterListener;
		
	}
	@Override
	public void run() {
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "regist", code, message,
				data, lemonloginCenterListener);
	}
}
