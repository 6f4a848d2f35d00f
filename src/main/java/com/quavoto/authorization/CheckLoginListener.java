/*
 * Login-check callback in the WeChat registration flow: when the check returns 0, it posts a
 * RealnameRunnable on the UI thread. It passes along the registration data, credentials, listener
 * and original code and message captured at construction.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

class CheckLoginListener
    implements TalsaRen.ILemonLoginCheckListener
{
    private final Context context;
    private final String data;
    private final String unionid;
    private final String access_token;
    private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
    private final int code;
    private final String message;

    CheckLoginListener(final Context context, final String data, final String unionid, final String access_token, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener, final int code, final String message) {
        this.context = context;
        this.data = data;
        this.unionid = unionid;
        this.access_token = access_token;
        this.lemon_loginlistener = lemon_loginlistener;
        this.code = code;
        this.message = message;
    }
    
    @Override
    public void oncomplete(int Lcode)
    {
        // Any non-zero Lcode ends the flow here without notifying the listener; context must be an
        // Activity for the cast.
        if (Lcode == 0) {
            ((Activity)context).runOnUiThread(new RealnameRunnable(this, context, data, unionid, access_token, lemon_loginlistener, code, message));
        }
    }
}
