package com.quavoto;

import android.content.Context;

import com.quavoto.authorization.TalsaRenLemonLogin;

//重新打开登录界面
class TalsaRenLemonLoginCenterTwice$15$6$1 implements Runnable {

private final Context context;
final TalsaRenLemonLoginCenterTwice$15$6 outer;

TalsaRenLemonLoginCenterTwice$15$6$1(TalsaRenLemonLoginCenterTwice$15$6 parent, Context context) {
this.outer = parent;
this.context = context;
}

@Override
public void run() {
TalsaRenLemonLogin.TalsaRenLemonlogin(this.context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
}
}
