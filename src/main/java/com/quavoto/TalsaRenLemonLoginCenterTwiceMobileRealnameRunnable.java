package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.authorization.TalsaRenLemonRealName;

//实名认证
class TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable implements Runnable {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final com.quavoto.TalsaRenLemonLoginCenterTwiceMobileLoginCheckListener  outer;

TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable(com.quavoto.TalsaRenLemonLoginCenterTwiceMobileLoginCheckListener parent, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
outer = parent;
this.context = context;
this.data = data;
this.lemonloginCenterListener = listener;
this.code = code;
this.message = message;
}

@Override
public void run() {
TalsaRenLemonRealName.TalsaRenLemonrealname(this.context, "mobile", this.data,
new TalsaRenLemonLoginCenterTwiceMobileRealnameListener(this, this.context, this.data, this.lemonloginCenterListener, this.code, this.message));
}
}
