/*
 * A Runnable that hands the login result to the promotion step with a source tag and the caller's
 * listener. With data set it uses the "wechat" tag and that data. Without it, it uses the "login"
 * tag and the static TalsaRenLemonLogin.newData, and then logs that the step returned.
 */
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
	/**
	 * Assigned only by the second constructor, so the four-argument constructor always leads to
	 * the "login" path.
	 */
	private String data;

	PromotionRunnable(Context context, int code, String message,
			TalsaRen.ILemonLoginCenterListener listener) {
		this.context = context;
		this.code = code;
		this.message = message;
		this.listener = listener;
	}

	PromotionRunnable(Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
		this(context, code, message, lemon_loginlistener);
		this.data = data;
	}

	public void run() {
		// A null passed to the five-argument constructor also falls through to the "login" path.
		if (this.data != null) {
			TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "wechat", code, message, data, listener);
			DLog.i("ElteLioWechatHttpObject", "\u3010\u624B\u673A\u8D26\u53F7\u6CE8\u518C\u3011- \u63A8\u5E7F\u5458return");
			return;
		}
		// newData is read when run executes, not when the runnable is built, so it picks up
		// whatever the login screen stored last.
		TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context,
				"login", this.code, this.message,
				TalsaRenLemonLogin.newData, this.listener);
		DLog.i("ElteLioLemonLoginCenterLogin",
				"【手机账号注册】- 推广员return");
	}
}
