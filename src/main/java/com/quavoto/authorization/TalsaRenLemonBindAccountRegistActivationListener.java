package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonBindAccountRegistActivationListener implements TalsaRen.ILemonRegCodeListener {
    final TalsaRenLemonBindAccountRegistRequestListener parent;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;
    private final String data;

    TalsaRenLemonBindAccountRegistActivationListener(final TalsaRenLemonBindAccountRegistRequestListener parent, final TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener, final int code, final String message, final String data) {
        this.parent = parent;
        this.lemonloginCenterListener = iLemonLoginCenterListener;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public void oncomplete(final int errorCode, final String errorText) {
        if (errorCode == 0) {
            lemonloginCenterListener.onComplete("longtu",code, message, data);
        } else {
            lemonloginCenterListener.onComplete("longtu",-1, message, data);
        }
    }
}
