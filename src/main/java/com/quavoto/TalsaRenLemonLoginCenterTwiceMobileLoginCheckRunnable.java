package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

//登录检测
class TalsaRenLemonLoginCenterTwiceMobileLoginCheckRunnable  implements Runnable {

private final String data;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
final TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener outer;

TalsaRenLemonLoginCenterTwiceMobileLoginCheckRunnable(TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener parent, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
outer = parent;
this.context = context;
this.data = data;
this.lemonloginCenterListener = listener;
this.code = code;
this.message = message;
}

@Override
public void run() {
TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE,
new TalsaRenLemonLoginCenterTwiceMobileLoginCheckListener(this, this.context, this.data, this.lemonloginCenterListener, this.code, this.message));
}
}
