package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceJdRealnameListener implements TalsaRen.ILemonRealnameListener {
    final TalsaRenLemonLoginCenterTwice$15$7$3$1$1 outer;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final int code;
    private final String message;

    TalsaRenLemonLoginCenterTwiceJdRealnameListener(TalsaRenLemonLoginCenterTwice$15$7$3$1$1 outer, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    public void oncomplete(int resultCode, String resultMessage, String resultData) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + resultMessage);
        if (resultCode == 0) {
            ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$7$3$1$1$1$1(this, this.data, this.context, this.listener, this.code, this.message));
        }
    }
}
