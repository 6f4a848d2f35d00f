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

class TalsaRenLemonPhoneRegistAccountRegCodeListener
  implements TalsaRen.ILemonRegCodeListener
{
  final TalsaRenLemonPhoneRegistAccountCheckActivatedRunnable parent;
  private final String username;
  private final Context context;
  private final String password;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  private final String message;
  private final String data;
  
  TalsaRenLemonPhoneRegistAccountRegCodeListener(TalsaRenLemonPhoneRegistAccountCheckActivatedRunnable parent, String username, Context context, String password, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message, String data)
  {
    this.parent = parent;
    this.username = username;
    this.context = context;
    this.password = password;
    this.lemonloginCenterListener = lemonloginCenterListener;
    this.code = code;
    this.message = message;
    this.data = data;
  }
  
  @Override
  public void oncomplete(int activateCode, String activateMessage)
  {
    if (activateCode == 0)
    {
      TalsaRenAdstrack.show_name = this.username;
      TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST");
      if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
        ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")))
      {
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
          ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        ITeaAgent.getInstance(this.context).setRegister("mobile");
      }
      if (TalsaRen.db.select_lemonaccount().getCount() == 0)
      {
        Message loginCenterMessage = new Message();
        loginCenterMessage.what = 2;
        loginCenterMessage.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
        TalsaRen.TalsaRenHandler.sendMessage(loginCenterMessage);
      }
      else if (TalsaRen.db.select_lemonaccount().getCount() != 0)
      {
        Message loginCenterTwiceMessage = new Message();
        loginCenterTwiceMessage.what = 2;
        loginCenterTwiceMessage.obj = TalsaRenLemonLoginCenterTwice.dialog;
        TalsaRen.TalsaRenHandler.sendMessage(loginCenterTwiceMessage);
      }
      Message phoneRegistMessage = new Message();
      phoneRegistMessage.what = 2;
      phoneRegistMessage.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegist;
      TalsaRen.TalsaRenHandler.sendMessage(phoneRegistMessage);
      if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
        TalsaRen.db.insert_lemonaccount_pwd("lemon", TalsaRenAdstrack.show_name, this.username, this.password, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      } else {
        TalsaRen.db.updateLemonData("lemon", TalsaRenAdstrack.show_name, this.username, this.password, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
        TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", TalsaRenAdstrack.show_name, this.username, this.password, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      } else {
        TalsaRen.db.updateLemonDataTwice("lemon", TalsaRenAdstrack.show_name, this.username, this.password, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      this.lemonloginCenterListener.onComplete("longtu", this.code, this.message, this.data);
    }
    else
    {
      this.lemonloginCenterListener.onComplete("longtu", -1, this.message, this.data);
    }
  }
}
