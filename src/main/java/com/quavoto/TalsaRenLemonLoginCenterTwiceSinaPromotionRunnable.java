package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonLoginCenterTwiceSinaPromotionRunnable implements Runnable {

    final TalsaRenLemonLoginCenterTwiceSinaLoginRequestListener outer;

    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;

    TalsaRenLemonLoginCenterTwiceSinaPromotionRunnable(TalsaRenLemonLoginCenterTwiceSinaLoginRequestListener outer, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener listener) {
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
