package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class PromotionRunnable implements Runnable
{
    private final Context context;
    private final int code;
    private final String message;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;

    PromotionRunnable(Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener lemon_loginlistener)
    {
        this.context = context;
        this.code = code;
        this.message = message;
        this.data = data;
        this.lemon_loginlistener = lemon_loginlistener;
    }

    public void run()
    {
        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "wechat", code, message, data, lemon_loginlistener);
        DLog.i("ElteLioWechatHttpObject", "\u3010\u624B\u673A\u8D26\u53F7\u6CE8\u518C\u3011- \u63A8\u5E7F\u5458return");
    }
}
