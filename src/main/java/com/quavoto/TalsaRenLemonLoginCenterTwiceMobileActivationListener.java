package com.quavoto;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

class TalsaRenLemonLoginCenterTwiceMobileActivationListener implements TalsaRen.ILemonRegCodeListener {
final  com.quavoto.TalsaRenLemonLoginCenterTwiceMobileActivationRunnable  outer;
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;
private final String data;

TalsaRenLemonLoginCenterTwiceMobileActivationListener(com.quavoto.TalsaRenLemonLoginCenterTwiceMobileActivationRunnable parent, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message, String data) {
outer = parent;
this.context = context;
this.lemonloginCenterListener = listener;
this.code = code;
this.message = message;
this.data = data;
}

@Override
public void oncomplete(int Acode, String msg) {
if (Acode == 0) {
TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
// 上报account_id
if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
}
// 注册上报
if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals(1+"")) {
if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
    ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
}
ITeaAgent.getInstance(this.context).setRegister("mobile");
TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST");
}
Message msg2 = new Message();
msg2.what = 2;
msg2.obj = TalsaRenLemonLoginCenterTwice.dialog;
TalsaRen.TalsaRenHandler.sendMessage(msg2);

if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
  TalsaRen.db.insert_lemonaccount_pwd("mobile", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
} else {
  TalsaRen.db.updateLemonData("mobile", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
}

if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
  TalsaRen.db.insert_lemonaccount_pwdTwice("mobile", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
} else {
  TalsaRen.db.updateLemonDataTwice("mobile", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
}
this.lemonloginCenterListener.onComplete("mobile", this.code, this.message, this.data);
} else {
this.lemonloginCenterListener.onComplete("mobile", -1, this.message, this.data);
}
}
}
