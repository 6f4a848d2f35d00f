package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonBindAccountRegistPromotionRunnable implements Runnable {
    final TalsaRenLemonBindAccountRegistRequestListener parent;
    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonBindAccountRegistPromotionRunnable(final TalsaRenLemonBindAccountRegistRequestListener parent, final Context context, final int code, final String message,
            final String data, final TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener) {
        this.parent = parent;
        this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.lemonloginCenterListener = iLemonLoginCenterListener;
    }

    public void run() {
        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "regist", code, message, data, lemonloginCenterListener);
    }
}
