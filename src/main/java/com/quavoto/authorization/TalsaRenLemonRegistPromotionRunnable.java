/*
 * Runnable that opens the promotion screen in "regist" mode with a stored registration result and
 * listener. TalsaRenLemonRegistRequestListener posts it through runOnUiThread, so the screen is
 * built on the UI thread.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonRegistPromotionRunnable implements Runnable {
    @Override
    public void run() {
        // The mode string "regist" and the original code, message, data and listener are passed to
        // the promotion screen unchanged.
        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context,"regist",code,message,data,lemonloginCenterListener);

    }

    private final int code;
    private final String message, data;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    public TalsaRenLemonRegistPromotionRunnable(Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }
}
