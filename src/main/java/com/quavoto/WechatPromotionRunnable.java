/*
 * Wraps a single call to the promotion screen for the "wechat" account type so it can be posted as
 * a Runnable, then logs that the call returned. The code, message, raw data and caller's listener
 * are passed through unchanged.
 */
package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class WechatPromotionRunnable implements Runnable {
    final TalsaRenLemonLoginCenterTwice.PrivateLoginListener.ActivateCallBack.ReCheckLoginCallBack.PrpomitonCallBack outer;
    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;

    WechatPromotionRunnable(TalsaRenLemonLoginCenterTwice.PrivateLoginListener.ActivateCallBack.ReCheckLoginCallBack.PrpomitonCallBack prpomitonCallBack, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener listener) {
        this.outer = prpomitonCallBack;
        this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void run() {
        // This runnable never calls the listener itself; it only hands it to
        // TalsaRenLemonPromotion.
        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "wechat", code, message, data, listener);
        DLog.i("ElteLioLemonLoginCenterTwice", "【手机账号注册】- 推广员return");
    }
}
