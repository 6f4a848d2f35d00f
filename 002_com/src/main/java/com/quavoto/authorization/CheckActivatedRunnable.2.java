package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class CheckActivatedRunnable implements Runnable
{
    private final String data;
    private final Context context;
    private final String unionid;
    private final String access_token;
    private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
    private final int code;
    private final String message;
    final RealNameListener outer;

    CheckActivatedRunnable(RealNameListener outer, String data, Context context, String unionid, String access_token, TalsaRen.ILemonLoginCenterListener lemon_loginlistener, int code, 
            String message)
    {
        this.outer = outer;
        this.data = data;
        this.context = context;
        this.unionid = unionid;
        this.access_token = access_token;
        this.lemon_loginlistener = lemon_loginlistener;
        this.code = code;
        this.message = message;
    }

    public void run()
    {
        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new RegCodeListener(this, context, unionid, access_token, lemon_loginlistener, code, message));
    }
}
