/*
 * Runnable that hands a fast login's promotion data to TalsaRenLemonPromotion on a pool thread.
 * The fast-login caller passes promotion_flag, page_name and page_args as code, message and data.
 * run forwards them with the fixed type "guest" and the listener.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonFastLoginPromotionTask implements Runnable {
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final  Context context;
	private final int code;
	private final String message;
	
	TalsaRenLemonFastLoginPromotionTask(Context context,
			int code, String message, String data,final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.context=context;
		this.code = code;
		this.message = message;
		this.data = data;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}

	public void run() {
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "guest",
				code, message, data, lemonloginCenterListener);
	}

}
