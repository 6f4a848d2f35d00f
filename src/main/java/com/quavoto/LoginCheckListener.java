/*
 * Receives the result of the login check started by LoginCheckRunnable and, only on success, moves
 * the flow on to real-name verification on the UI thread.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

class LoginCheckListener implements TalsaRen.ILemonLoginCheckListener {
    final LoginCheckRunnable parent;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;

    LoginCheckListener(LoginCheckRunnable parent, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message) {
        this.parent = parent;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void oncomplete(int code) {
        // The argument is the check result and shadows the field of the same name; this.code and
        // this.message still carry the original login reply forward. Any non-zero result ends the
        // chain here.
        if (code == 0) {
            //登录校验返回0之后，进行实名认证
            ((Activity) context).runOnUiThread(new RealnameRunnable(this, context, data, lemonloginCenterListener, this.code, this.message));
        }
    }
}
