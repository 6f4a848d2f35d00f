/*
 * Runnable posted to the UI thread after the login check returns 0; it starts real-name
 * verification for the login payload, tagged "jd", and passes on a RealnameListener that carries
 * the original reply forward.
 */
package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.authorization.TalsaRenLemonRealName;

class RealnameRunnable implements Runnable {
    final LoginCheckListener parent;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;

    RealnameRunnable(LoginCheckListener parent, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message) {
        this.parent = parent;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // data goes both to the verification call and, unchanged, into the listener, so later
        // steps still report the original login payload.
        TalsaRenLemonRealName.TalsaRenLemonrealname(context, "jd", data, new RealnameListener(this, context, this.data, lemonloginCenterListener, this.code, this.message));
    }
}
