package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable implements Runnable {
    final /* synthetic */ TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener this$2;
    private final /* synthetic */ Context val$context;
    private final /* synthetic */ String val$data;
    private final /* synthetic */ TalsaRen.ILemonLoginCenterListener val$lemonloginCenterListener;
    private final /* synthetic */ int val$code;
    private final /* synthetic */ String val$msg;

    TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable(TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener this$2, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String msg) {
        this.this$2 = this$2;
        this.val$context = context;
        this.val$data = data;
        this.val$lemonloginCenterListener = lemonloginCenterListener;
        this.val$code = code;
        this.val$msg = msg;
    }

    public void run() {
        DLog.i("ElteLioLemonLoginCenterTwice", "runable=====thread id : " + Thread.currentThread().getId() + "   thread name : " + Thread.currentThread().getName());
        TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.val$context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener(this, this.val$context, this.val$data, this.val$lemonloginCenterListener, this.val$code, this.val$msg));
    }
}
