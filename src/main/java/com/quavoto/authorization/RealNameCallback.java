/*
 * Receives the outcome of a real-name check and, only when its code is 0, posts a call on the UI
 * thread to DialogHotUtil.setResultForJD, passing the login code, message, data and listener
 * captured when this object was built.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class RealNameCallback implements TalsaRen.ILemonRealnameListener {
    final TalsaRenLemonJDHttpAuthorizationObject$4$2$1$1 outer;
    private final Context context;
    private final String data;
    private final String uid;
    private final String accessToken;
    private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
    private final int code;
    private final String message;

    RealNameCallback(TalsaRenLemonJDHttpAuthorizationObject$4$2$1$1 o, Context context, String s, String s1, String s2, TalsaRen.ILemonLoginCenterListener listener, int i, String s3) {
        outer = o;
        this.context = context;

        this.data = s;
        this.uid = s1;
        this.accessToken = s2;
        this.lemonLoginListener = listener;
        this.code = i;
        this.message = s3;
    }

    @Override
    public void oncomplete(int Rcode, String Rmessage, String Rdata) {
        DLog.i("ElteLioJDHttpObject","【实名认证】.... "+ Rmessage);
        // A nonzero Rcode is only logged, so no listener is called from this method in that case.
        if(Rcode==0){
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The stored code, message and data from construction are passed on, not the
                    // Rcode, Rmessage and Rdata received by this callback.
                    DialogHotUtil.setResultForJD(context, code, message, data,
                            lemonLoginListener);
                }
            });
        }
    }
}
