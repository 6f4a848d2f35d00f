package com.quavoto.authorization;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;

class TalsaRenLemonPhoneRegistImgModeRegCodeListener
  implements TalsaRen.ILemonRegCodeListener
{
  final TalsaRenLemonPhoneRegistImgModeCheckActivatedRunnable owner;
  private final Context context;
  private final String message;
  private final String username;
  private final TalsaRen.ILemonLoginCenterListener listener;
  private final int code;
  private final String data;
  
  TalsaRenLemonPhoneRegistImgModeRegCodeListener(TalsaRenLemonPhoneRegistImgModeCheckActivatedRunnable owner, Context context, String message, String username, TalsaRen.ILemonLoginCenterListener listener, int code, String data)
  {
    this.owner = owner;
    this.context = context;
    this.message = message;
    this.username = username;
    this.listener = listener;
    this.code = code;
    this.data = data;
  }
  
  @Override
  public void oncomplete(int activateCode, String activateMessage)
  {
    if (activateCode == 0)
    {
      TalsaRenMyToast.showMessage(this.context, this.message);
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
      Message phoneRegistMsg = new Message();
      phoneRegistMsg.what = 2;
      phoneRegistMsg.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegist;
      TalsaRen.TalsaRenHandler.sendMessage(phoneRegistMsg);
      if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
        TalsaRen.db.insert_lemonaccount_pwd("mobile", TalsaRenAdstrack.show_name, this.username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      } else {
        TalsaRen.db.updateLemonData("mobile", TalsaRenAdstrack.show_name, this.username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
        TalsaRen.db.insert_lemonaccount_pwdTwice("mobile", TalsaRenAdstrack.show_name, this.username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      } else {
        TalsaRen.db.updateLemonDataTwice("mobile", TalsaRenAdstrack.show_name, this.username, TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      this.listener.onComplete("mobile", this.code, this.message, this.data);
    }
    else
    {
      this.listener.onComplete("mobile", -1, this.message, this.data);
    }
  }
}
