package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.authorization.TalsaRenLemonRealName;

/*实名认证*/
class TalsaRenLemonLoginCenterTwiceAccountRealnameRunnable implements Runnable {
    final TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener outer;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final int code;
    private final String message;

    TalsaRenLemonLoginCenterTwiceAccountRealnameRunnable(TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener $outer, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = $outer;
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    public void run() {
        TalsaRenLemonRealName.TalsaRenLemonrealname(context, "lemon", data, new TalsaRenLemonLoginCenterTwiceAccountRealnameListener(this, context, data, listener, code, message));
    }
}
