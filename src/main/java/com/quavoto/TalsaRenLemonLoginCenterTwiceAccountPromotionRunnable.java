package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

/**
 * 帐号转正-手机帐号注册-推广员信息提交 类
 */
class TalsaRenLemonLoginCenterTwiceAccountPromotionRunnable implements Runnable {
	final TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener outer;
	private final Context context;
	private final int code;
	private final String message;
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	TalsaRenLemonLoginCenterTwiceAccountPromotionRunnable(TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener outer, Context context, int code,
			String message, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener){
		this.outer = outer;
	    this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
	}
	@Override
	public void run() {
	    TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "login", code, message, data,lemonloginCenterListener); // 提交推广员信息
	    DLog.i("ElteLioLemonLoginCenterTwice", "【手机账号注册】- 推广员return");
	}
}
