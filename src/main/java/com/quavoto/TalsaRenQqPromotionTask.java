/*
 * Runs the promoter step for a QQ login by handing the stored login outcome and listener to
 * TalsaRenLemonPromotion with the type "qq", then logging that the call returned.
 */
package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

/**
 * QQ弹推广员
 */
class TalsaRenQqPromotionTask implements Runnable {

	private static final String LONGTU_GAME_LOGIN_CENTER = "ElteLioLemonLoginCenterTwice";

	public TalsaRenQqPromotionTask(Context context, int code, String message,String data, TalsaRen.ILemonLoginCenterListener listener) {
		this.context = context;
		this.code = code;
		this.message = message;
		this.data = data;
		this.listener = listener;
	}

	public void run() {

		// Constructor values are passed on unchanged, including the listener, so that step can
		// report the result itself.
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(context,"qq", code, message, data, listener);

		DLog.i(LONGTU_GAME_LOGIN_CENTER,"【手机账号注册】- 推广员return");
	}

	Context context;
	int code;
	String message;
	String data;
	TalsaRen.ILemonLoginCenterListener listener;

}
