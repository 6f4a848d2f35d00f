/*
 * Runnable posted to the UI thread after a successful login reply; it runs the login check against
 * the mobile number stored in TalsaRenLemonUserVariables and hands the outcome to a
 * LoginCheckListener.
 */
package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class LoginCheckRunnable implements Runnable {
    final LoginRequestListener parent;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;

    LoginCheckRunnable(LoginRequestListener parent, Context context, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message) {
        this.parent = parent;
        this.context = context;
        this.data = data;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // LoginRequestListener sets LOGIN_AUTH_MOBILE from the reply's mobile field before posting
        // this runnable.
        TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new LoginCheckListener(this, context, data, lemonloginCenterListener, this.code, this.message));
    }
}
