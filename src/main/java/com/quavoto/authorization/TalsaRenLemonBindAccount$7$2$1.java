package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonBindAccount$7$2$1 implements Runnable {
    final TalsaRenLemonBindAccount$7$2 parent;
    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonBindAccount$7$2$1(final TalsaRenLemonBindAccount$7$2 parent, final Context context, final int code, final String message,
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
