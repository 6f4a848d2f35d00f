package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener implements TalsaRen.ILemonLoginCheckListener {
    final TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable outer;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String msg;

    TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener(TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable outer, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String msg) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.msg = msg;
    }

    public void oncomplete(int code) {
        DLog.i("ElteLioLemonLoginCenterTwice", "二次登陆=====thread id : " + Thread.currentThread().getId()
                + "   thread name : " + Thread.currentThread().getName());
        if (code == 0) {
            ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceAccountRealnameRunnable(this, context, data, lemonloginCenterListener, this.code, msg));
        }
    }
}
