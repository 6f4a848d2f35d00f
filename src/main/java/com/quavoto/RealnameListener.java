/*
 * Receives the result of real-name verification and, only when it is 0, posts ActivateCodeRunnable
 * to the UI thread to continue with the activation-code check.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class RealnameListener implements TalsaRen.ILemonRealnameListener {
    final RealnameRunnable parent;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;

    RealnameListener(RealnameRunnable parent, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message) {
        this.parent = parent;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void oncomplete(int code, String message, String data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + message);
        // The parameters shadow the fields: code, message and data here are the verification
        // result, while this.data, this.code and this.message hold the original login reply. A
        // non-zero result only logs and ends the chain.
        if (code == 0) {
            ((Activity) context).runOnUiThread(new ActivateCodeRunnable(this, this.data, context, lemonloginCenterListener, this.code, this.message));
        }
    }
}
