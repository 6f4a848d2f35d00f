package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonLoginCenterTwice$15$3$1 implements Runnable {

    final TalsaRenLemonLoginCenterTwice$15$3 outer;

    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;

    TalsaRenLemonLoginCenterTwice$15$3$1(TalsaRenLemonLoginCenterTwice$15$3 outer, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener listener) {
        this.outer = outer;
        this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.listener = listener;
    }

    public void run() {
        TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context, "sinaweibo", this.code, this.message, this.data, this.listener);
        DLog.i("ElteLioLemonLoginCenterTwice", "【手机账号注册】- 推广员return");
    }
}
