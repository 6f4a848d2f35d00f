package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

//激活码校验
class TalsaRenLemonLoginCenterTwiceMobileActivationRunnable implements Runnable {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final  com.quavoto.TalsaRenLemonLoginCenterTwiceMobileRealnameListener  outer;

TalsaRenLemonLoginCenterTwiceMobileActivationRunnable(com.quavoto.TalsaRenLemonLoginCenterTwiceMobileRealnameListener parent, String data, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
outer = parent;
this.data = data;
this.context = context;
this.lemonloginCenterListener = listener;
this.code = code;
this.message = message;
}

@Override
public void run() {
TalsaRenCheckActivated.TalsaRenCheckActivated(data,
new TalsaRenLemonLoginCenterTwiceMobileActivationListener(this, context, lemonloginCenterListener, code, message, data));
}
}
