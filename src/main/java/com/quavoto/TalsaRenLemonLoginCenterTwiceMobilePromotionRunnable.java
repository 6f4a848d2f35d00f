package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

//推广员身份
class TalsaRenLemonLoginCenterTwiceMobilePromotionRunnable implements Runnable {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener outer;

TalsaRenLemonLoginCenterTwiceMobilePromotionRunnable(TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener parent, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener listener) {
this.outer = parent;
this.context = context;
this.code = code;
this.message = message;
this.data = data;
this.lemonloginCenterListener = listener;
}

@Override
public void run() {
TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context, "mobile", this.code, this.message, this.data, this.lemonloginCenterListener);
DLog.i("ElteLioLemonLoginCenterTwice", "【手机账号注册】- 推广员return");
}
}
