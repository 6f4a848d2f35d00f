/*
 * Runnable posted to the UI thread once real-name verification succeeds; it starts the
 * activation-code check for the saved login payload.
 */
package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class ActivateCodeRunnable implements Runnable {
    final RealnameListener parent;
    private final String data;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;

    ActivateCodeRunnable(RealnameListener parent, String data, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message) {
        this.parent = parent;
        this.data = data;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The listener gets the login code, message and payload captured at login, so
        // RegCodeListener can report them to the caller on success.
        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new RegCodeListener(this, context, lemonloginCenterListener, code, message, this.data));
    }
}
