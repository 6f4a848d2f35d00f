/*
 * Runnable posted on reply code 148 that reopens login, passing the static listener from
 * TalsaRenLemonLoginCenter instead of the listener held by LoginRequestListener.
 */
package com.quavoto;

import android.content.Context;

import com.quavoto.authorization.TalsaRenLemonLogin;

class RetryLoginRunnable implements Runnable {
    final LoginRequestListener parent;
    private final Context context;

    RetryLoginRunnable(LoginRequestListener parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void run() {
        TalsaRenLemonLogin.TalsaRenLemonlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
    }
}
