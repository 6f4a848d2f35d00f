package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener implements TalsaRen.ILemonLoginCheckListener {
    final /* synthetic */ TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable this$3;
    private final /* synthetic */ Context val$context;
    private final /* synthetic */ String val$data;
    private final /* synthetic */ TalsaRen.ILemonLoginCenterListener val$lemonloginCenterListener;
    private final /* synthetic */ int val$code;
    private final /* synthetic */ String val$msg;

    TalsaRenLemonLoginCenterTwiceAccountLoginCheckListener(TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable this$3, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String msg) {
        this.this$3 = this$3;
        this.val$context = context;
        this.val$data = data;
        this.val$lemonloginCenterListener = lemonloginCenterListener;
        this.val$code = code;
        this.val$msg = msg;
    }

    public void oncomplete(int code) {
        DLog.i("ElteLioLemonLoginCenterTwice", "二次登陆=====thread id : " + Thread.currentThread().getId()
                + "   thread name : " + Thread.currentThread().getName());
        if (code == 0) {
            ((Activity)val$context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceAccountRealnameRunnable(this, val$context, val$data, val$lemonloginCenterListener, val$code, val$msg));
        }
    }
}
