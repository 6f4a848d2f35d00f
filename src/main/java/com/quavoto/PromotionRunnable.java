/*
 * Runnable posted to the UI thread when the login reply allows promotion; it opens the promotion
 * screen with the reply's code, message and data and the caller's listener, tagged "jd".
 */
package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class PromotionRunnable implements Runnable {
    final LoginRequestListener parent;
    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    PromotionRunnable(LoginRequestListener parent, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.parent = parent;
        this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    @Override
    public void run() {
        // Nothing here waits on the promotion screen; LoginRequestListener posts the login check
        // on its own, and the log line follows as soon as this call returns.
        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "jd", code, message, data, lemonloginCenterListener);
        DLog.i("ElteLioLemonLoginCenterTwice", "【手机账号注册】- 推广员return");
    }
}
