package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonBindAccountRegistRequestListener implements TalsaRen.IRequestListener
{
  final TalsaRenLemonBindAccountSubmitClickListener parent;
  private final Context context;
  private final String username;
  private final String userpwd;
  private final TalsaRen.ILemonLoginCenterListener loginCenterListener;

  TalsaRenLemonBindAccountRegistRequestListener(TalsaRenLemonBindAccountSubmitClickListener parent, Context context, String username, String userpwd, TalsaRen.ILemonLoginCenterListener loginCenterListener)
  {
    this.parent = parent;
    this.context = context;
    this.username = username;
    this.userpwd = userpwd;
    this.loginCenterListener = loginCenterListener;
  }
  
  public void onComplete(int code, String message, String data)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    if (code != 0) {
      TalsaRenMyToast.showMessage(this.context, message);
    }
    if (code == 0)
    {
      Message dismissMessage = new Message();
      dismissMessage.what = 2;
      dismissMessage.obj = TalsaRenLemonBindAccount.dialogBindAccount;
      TalsaRen.TalsaRenHandler.sendMessage(dismissMessage);
      Message delayedMessage = new Message();
      delayedMessage.what = 12;
      TalsaRen.TalsaRenHandler.sendMessageDelayed(delayedMessage, 18000L);
      DLog.i("ElteLioLemonLoginCenterBindaccount", "开始发送18秒延迟消息。。。");
      try
      {
        JSONObject json = TalsaRenJsonUtil.parseJson(data);
        String userId = json.getString("user_id");
        String token = json.getString("sign");
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json.optString("isCanPromotion");
        String isRegister = json.optString("is_regster");
        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userId;
        TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
        TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = isRegister;
        TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
        TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST");
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
          ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
          ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        ITeaAgent.getInstance(this.context).setRegister("longtu");
        if (TalsaRen.db.isHaveLemonColumn(userId)) {
          TalsaRen.db.insert_lemonaccount_pwd("lemon", this.username, this.username, this.userpwd, userId);
        } else if (!TalsaRen.db.isHaveLemonColumn(userId)) {
          TalsaRen.db.updateLemonData("lemon", this.username, this.username, this.userpwd, userId);
        }
        if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
          TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", this.username, this.username, this.userpwd, userId);
        } else {
          TalsaRen.db.updateLemonDataTwice("lemon", this.username, this.username, this.userpwd, userId);
        }
      }
      catch (Exception e)
      {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        DLog.i("ElteLioLemonLoginCenterBindaccount", ":Parse Json error:" + e.getMessage());
      }
      TalsaRenAdstrack.show_name = this.username;
    }
    if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")))
    {
      DLog.i("ElteLioLemonLoginCenterBindaccount", "弹出推广员界面.....");
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonBindAccountRegistPromotionRunnable(this, this.context, code, message, data, this.loginCenterListener));
    }
    else
    {
      TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonBindAccountRegistActivationListener(this, this.loginCenterListener, code, message, data));
    }
  }
  
  public void onFileNotFoundException(FileNotFoundException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.loginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
  }
  
  public void onIOException(IOException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.loginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
  }
  
  public void onMalformedURLException(MalformedURLException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.loginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
  }
}
