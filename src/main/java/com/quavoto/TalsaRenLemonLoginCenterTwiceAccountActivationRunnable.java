package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

/*激活码*/
class TalsaRenLemonLoginCenterTwiceAccountActivationRunnable implements Runnable {
    final TalsaRenLemonLoginCenterTwiceAccountRealnameListener outer;
    private final String data;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final int code;
    private final String message;

    TalsaRenLemonLoginCenterTwiceAccountActivationRunnable(TalsaRenLemonLoginCenterTwiceAccountRealnameListener $outer, String data, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = $outer;
        this.data = data;
        this.context = context;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    public void run() {
        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonLoginCenterTwiceAccountActivationListener(this, context, listener, code, message, data));
    }
}
