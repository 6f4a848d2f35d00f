package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

//登录检测
class TalsaRenLemonLoginCenterTwice$15$6$3$1 implements TalsaRen.ILemonLoginCheckListener {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final TalsaRenLemonLoginCenterTwice$15$6$3 outer;

TalsaRenLemonLoginCenterTwice$15$6$3$1(TalsaRenLemonLoginCenterTwice$15$6$3 parent, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
outer = parent;
this.context = context;
this.data = data;
this.lemonloginCenterListener = listener;
this.code = code;
this.message = message;
}

@Override
public void oncomplete(int Lcode) {
if (Lcode == 0) { //检测通过
((Activity)this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$6$3$1$1(this, this.context, this.data, this.lemonloginCenterListener, this.code, this.message));
}
}
}
