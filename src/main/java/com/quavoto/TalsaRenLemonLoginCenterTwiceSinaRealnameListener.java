package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceSinaRealnameListener implements TalsaRen.ILemonRealnameListener {
    final TalsaRenLemonLoginCenterTwice$15$3$2$1$1 outer;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String msg;

    TalsaRenLemonLoginCenterTwiceSinaRealnameListener(TalsaRenLemonLoginCenterTwice$15$3$2$1$1 outer, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String msg) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.msg = msg;
    }

    public void oncomplete(int code, String msg, String data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + msg);
        if (code == 0) {
            ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$3$2$1$1$1$1(this, this.data, context, lemonloginCenterListener, this.code, this.msg));
        }
    }
}
