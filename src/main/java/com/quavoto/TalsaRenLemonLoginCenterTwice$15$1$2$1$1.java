package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.authorization.TalsaRenLemonRealName;

/*实名认证*/
class TalsaRenLemonLoginCenterTwice$15$1$2$1$1 implements Runnable {
    final TalsaRenLemonLoginCenterTwice$15$1$2$1 outer;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final int code;
    private final String message;

    TalsaRenLemonLoginCenterTwice$15$1$2$1$1(TalsaRenLemonLoginCenterTwice$15$1$2$1 $outer, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = $outer;
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    public void run() {
        TalsaRenLemonRealName.TalsaRenLemonrealname(context, "lemon", data, new TalsaRenLemonLoginCenterTwice$15$1$2$1$1$1(this, context, data, listener, code, message));
    }
}
