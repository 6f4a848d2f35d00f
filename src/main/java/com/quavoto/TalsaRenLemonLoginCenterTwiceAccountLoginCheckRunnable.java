package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable implements Runnable {
    final TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener outer;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String msg;

    TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable(TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener outer, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String msg) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.msg = msg;
    }

    public void run() {
        DLog.i("ElteLioLemonLoginCenterTwice", "runable=====thread id : " + Thread.currentThread().getId() + "   thread name : " + Thread.currentThread().getName());
        TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener(this, this.context, this.data, this.lemonloginCenterListener, this.code, this.msg));
    }
}
