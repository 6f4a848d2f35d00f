package com.quavoto.authorization;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;

 class TalsaRenLemonSinaHttpAuthorizationObjectActivationListener
  implements TalsaRen.ILemonRegCodeListener
{
  final Runnable owner;
  private final Context context;
  private final String uid;
  private final String access_token;
  private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
  private final int code;
  private final String message;

  TalsaRenLemonSinaHttpAuthorizationObjectActivationListener(Runnable owner, Context context, String uid, String access_token, TalsaRen.ILemonLoginCenterListener lemon_loginlistener, int code, String message)
  {
    this.owner = owner;
    this.context = context;
    this.uid = uid;
    this.access_token = access_token;
    this.lemon_loginlistener = lemon_loginlistener;
    this.code = code;
    this.message = message;
  }

  public void oncomplete(int resultCode, String resultMessage)
  {
    if (resultCode == 0)
    {
      TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _LOGIN");
      if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
        ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")))
      {
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
          ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        ITeaAgent.getInstance(context).setRegister("sina");
        TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _REGIST");
      }
      if (TalsaRen.db.select_lemonaccount().getCount() == 0)
      {
        Message loginCenterMsg = new Message();
        loginCenterMsg.what = 2;
        loginCenterMsg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
        TalsaRen.TalsaRenHandler.sendMessage(loginCenterMsg);
      }
      else if (TalsaRen.db.select_lemonaccount().getCount() != 0)
      {
        Message loginCenterTwiceMsg = new Message();
        loginCenterTwiceMsg.what = 2;
        loginCenterTwiceMsg.obj = TalsaRenLemonLoginCenterTwice.dialog;
        TalsaRen.TalsaRenHandler.sendMessage(loginCenterTwiceMsg);
      }
      if (TalsaRenLemonRegist.dialogRegist != null)
      {
        Message registMsg = new Message();
        registMsg.what = 2;
        registMsg.obj = TalsaRenLemonRegist.dialogRegist;
        TalsaRen.TalsaRenHandler.sendMessage(registMsg);
      }
      if (TalsaRenLemonBindAccount.dialogBindAccount != null)
      {
        Message bindAccountMsg = new Message();
        bindAccountMsg.what = 2;
        bindAccountMsg.obj = TalsaRenLemonBindAccount.dialogBindAccount;
        TalsaRen.TalsaRenHandler.sendMessage(bindAccountMsg);
      }
      if (TalsaRenLemonLogin.dialogLogin != null)
      {
        Message loginMsg = new Message();
        loginMsg.what = 2;
        loginMsg.obj = TalsaRenLemonLogin.dialogLogin;
        TalsaRen.TalsaRenHandler.sendMessage(loginMsg);
      }
      if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
      {
        TalsaRen.db.insert_lemonaccount_pwd("sinaweibo", TalsaRenAdstrack.show_name, uid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      else
      {
        TalsaRen.db.updateLemonData("sinaweibo", TalsaRenAdstrack.show_name, uid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0)
      {
        TalsaRen.db.insert_lemonaccount_pwdTwice("sinaweibo", TalsaRenAdstrack.show_name, uid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      else
      {
        TalsaRen.db.updateLemonDataTwice("sinaweibo", TalsaRenAdstrack.show_name, uid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      lemon_loginlistener.onComplete("sina", code, message, TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);
      return;
    }
    lemon_loginlistener.onComplete("sina", -1, message, TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);
  }
}
