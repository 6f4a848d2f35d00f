package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceMobileRealnameListener implements TalsaRen.ILemonRealnameListener {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final  com.quavoto.TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable  outer;

TalsaRenLemonLoginCenterTwiceMobileRealnameListener(com.quavoto.TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable parent, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
outer = parent;
this.context = context;
this.data = data;
this.lemonloginCenterListener = listener;
this.code = code;
this.message = message;
}

@Override
public void oncomplete(int Rcode, String RMessage, String Rdata) {
DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... "+RMessage);
if (Rcode == 0) { //实名认证成功
((Activity)this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceMobileActivationRunnable(this, this.data, this.context, this.lemonloginCenterListener, this.code, this.message));
}
}
}
