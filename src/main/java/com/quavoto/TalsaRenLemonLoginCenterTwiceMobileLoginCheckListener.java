package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

//登录检测
class TalsaRenLemonLoginCenterTwiceMobileLoginCheckListener implements TalsaRen.ILemonLoginCheckListener {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final TalsaRenLemonLoginCenterTwiceMobileLoginCheckRunnable outer;

TalsaRenLemonLoginCenterTwiceMobileLoginCheckListener(TalsaRenLemonLoginCenterTwiceMobileLoginCheckRunnable parent, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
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
((Activity)this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable(this, this.context, this.data, this.lemonloginCenterListener, this.code, this.message));
}
}
}
