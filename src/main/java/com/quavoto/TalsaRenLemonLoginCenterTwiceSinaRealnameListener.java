package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceSinaRealnameListener implements TalsaRen.ILemonRealnameListener {
    final /* synthetic */ TalsaRenLemonLoginCenterTwice$15$3$2$1$1 this$4;
    private final /* synthetic */ Context val$context;
    private final /* synthetic */ String val$data;
    private final /* synthetic */ TalsaRen.ILemonLoginCenterListener val$lemonloginCenterListener;
    private final /* synthetic */ int val$code;
    private final /* synthetic */ String val$msg;

    TalsaRenLemonLoginCenterTwiceSinaRealnameListener(TalsaRenLemonLoginCenterTwice$15$3$2$1$1 this$4, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String msg) {
        this.this$4 = this$4;
        this.val$context = context;
        this.val$data = data;
        this.val$lemonloginCenterListener = lemonloginCenterListener;
        this.val$code = code;
        this.val$msg = msg;
    }

    public void oncomplete(int code, String msg, String data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + msg);
        if (code == 0) {
            ((Activity)val$context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$3$2$1$1$1$1(this, val$data, val$context, val$lemonloginCenterListener, val$code, val$msg));
        }
    }
}
