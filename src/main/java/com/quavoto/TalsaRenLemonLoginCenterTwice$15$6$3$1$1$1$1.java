package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

//激活码校验
class TalsaRenLemonLoginCenterTwice$15$6$3$1$1$1$1 implements Runnable {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final  com.quavoto.TalsaRenLemonLoginCenterTwice$15$6$3$1$1$1  outer;

TalsaRenLemonLoginCenterTwice$15$6$3$1$1$1$1(com.quavoto.TalsaRenLemonLoginCenterTwice$15$6$3$1$1$1 parent, String data, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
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
new TalsaRenLemonLoginCenterTwice$15$6$3$1$1$1$1$1(this, context, lemonloginCenterListener, code, message, data));
}
}
