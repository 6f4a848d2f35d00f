package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

/*激活码*/
class TalsaRenLemonLoginCenterTwice$15$1$2$1$1$1$1 implements Runnable {
    final TalsaRenLemonLoginCenterTwice$15$1$2$1$1$1 outer;
    private final String data;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final int code;
    private final String message;

    TalsaRenLemonLoginCenterTwice$15$1$2$1$1$1$1(TalsaRenLemonLoginCenterTwice$15$1$2$1$1$1 $outer, String data, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = $outer;
        this.data = data;
        this.context = context;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    public void run() {
        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonLoginCenterTwice$15$1$2$1$1$1$1$1(this, context, listener, code, message, data));
    }
}
