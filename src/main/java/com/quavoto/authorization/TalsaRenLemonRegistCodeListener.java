/*
 * Forwards a registration result to the login-center listener under the tag "longtu". The code,
 * message and data are fixed at construction; the code is passed through when the activation check
 * returns 0, and replaced with -1 otherwise.
 */
package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonRegistCodeListener implements TalsaRen.ILemonRegCodeListener {
    @Override
    public void oncomplete(int acode, String amsg) {
        // The activation result only decides which code is reported; the message and data always
        // come from the earlier registration response.
        if (acode == 0) {
            lemonloginCenterListener.onComplete("longtu", code, message, data);
        } else {
            lemonloginCenterListener.onComplete("longtu", -1, message, data);
        }
    }

    private final String message, data;
    private final int code;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;


    public TalsaRenLemonRegistCodeListener(TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message, String data) {
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
