package com.quavoto;

import android.content.Context;

import com.quavoto.authorization.TalsaRenLemonLogin;

//重新打开登录界面
class TalsaRenLemonLoginCenterTwiceMobileRetryLoginRunnable implements Runnable {

private final Context context;
final TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener outer;

TalsaRenLemonLoginCenterTwiceMobileRetryLoginRunnable(TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener parent, Context context) {
this.outer = parent;
this.context = context;
}

@Override
public void run() {
TalsaRenLemonLogin.TalsaRenLemonlogin(this.context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
}
}
