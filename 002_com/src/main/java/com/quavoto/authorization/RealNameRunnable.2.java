package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

class RealNameRunnable
    implements Runnable
{
    private final Context context;
    private final String data;
    private final String unionid;
    private final String access_token;
    private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
    private final int code;
    private final String message;
    final CheckLoginListener outer;

    RealNameRunnable(CheckLoginListener outer, final Context context, final String data, final String unionid, final String access_token, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener, final int code, final String message) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.unionid = unionid;
        this.access_token = access_token;
        this.lemon_loginlistener = lemon_loginlistener;
        this.code = code;
        this.message = message;
    }

    public void run()
    {
        TalsaRenLemonRealName.TalsaRenLemonrealname(context, "wechat", TalsaRenLemonUserVariables.LOGIN_AUTH_DATA, new RealNameListener(this, context, data, unionid, access_token, lemon_loginlistener, code, message));
    }
}
