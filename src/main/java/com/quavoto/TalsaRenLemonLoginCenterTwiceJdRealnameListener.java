package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceJdRealnameListener implements TalsaRen.ILemonRealnameListener {
    final TalsaRenLemonLoginCenterTwice$15$7$3$1$1 this$5;
    private final Context val$context;
    private final String val$data;
    private final TalsaRen.ILemonLoginCenterListener val$listener;
    private final int val$code;
    private final String val$message;

    TalsaRenLemonLoginCenterTwiceJdRealnameListener(TalsaRenLemonLoginCenterTwice$15$7$3$1$1 outer, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.this$5 = outer;
        this.val$context = context;
        this.val$data = data;
        this.val$listener = listener;
        this.val$code = code;
        this.val$message = message;
    }

    public void oncomplete(int resultCode, String resultMessage, String resultData) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + resultMessage);
        if (resultCode == 0) {
            ((Activity) this.val$context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$7$3$1$1$1$1(this, this.val$data, this.val$context, this.val$listener, this.val$code, this.val$message));
        }
    }
}
