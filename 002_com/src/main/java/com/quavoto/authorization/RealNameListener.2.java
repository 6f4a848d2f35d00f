package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class RealNameListener
    implements TalsaRen.ILemonRealnameListener
{

    RealNameListener(RealNameRunnable outer, final Context context, final String data, final String unionid, final String access_token, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener, final int code, final String message) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.unionid = unionid;
        this.access_token = access_token;
        this.lemon_loginlistener = lemon_loginlistener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void oncomplete(int Rcode, String Rmessage, String Rdata)
    {
        DLog.i("ElteLioWechatHttpObject", (new StringBuilder("\u3010\u5B9E\u540D\u8BA4\u8BC1\u3011.... ")).append(Rmessage).toString());
        if(Rcode == 0)
            ((Activity)this.context).runOnUiThread(new CheckActivatedRunnable(this, this.data, this.context, this.unionid, this.access_token, this.lemon_loginlistener, this.code, this.message));
    }

    private final Context context;
    private final String data;
    private final String unionid;
    private final String access_token;
    private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
    private final int code;
    private final String message;
    final RealNameRunnable outer;
}
