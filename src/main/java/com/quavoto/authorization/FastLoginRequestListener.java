/*
 * Handles the result of a guest quick-login request. On code 0 it parses the JSON body into the
 * static fields of TalsaRenLemonUserVariables and schedules a delayed message on the shared
 * handler. It then posts a promotion runnable, if allowed, and a success runnable to the UI
 * thread. Code 143 shows the server message and posts a failure runnable. Transport exceptions
 * become listener callbacks with negative codes. The context must be an Activity, because every
 * UI-thread post casts it.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class FastLoginRequestListener
  implements TalsaRen.IRequestListener
{
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener listener;
  
  FastLoginRequestListener(Context context, TalsaRen.ILemonLoginCenterListener listener)
  {
    this.context = context;
    this.listener = listener;
  }
  
  /**
   * Codes other than 0 and 143 only stop the progress dialog and log.
   */
  public void onComplete(int code, String message, String data)
  {
    // The dialog is stopped first, so it closes on every code, including ones with no branch
    // below.
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    DLog.i("ElteLioLemonLoginCenterLogin", "code :" + code + "  message:" + message);
    if (code == 143)
    {
      TalsaRenMyToast.showMessage(this.context, message);
      ((Activity)this.context).runOnUiThread(new FastLoginFailureRunnable(this, this.context));
    }
    if (code == 0)
    {
      // The invite dialog is handed to the handler only when it exists.
      if (TalsaRenLemonFastLogin.dialoginvite != null)
      {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = TalsaRenLemonFastLogin.dialoginvite;
        TalsaRen.TalsaRenHandler.sendMessage(msg);
      }
      // need_bind, user_id, sign and real_name are read with get calls and throw if missing; the
      // opt reads fall back to "" or 0. Fields are assigned as they are read, so after a failure
      // the earlier fields keep their new values and the rest keep their old ones.
      try
      {
        JSONObject json = TalsaRenJsonUtil.parseJson(data);
        String needBind = json.getString("need_bind");
        // For example "1" gives 1, while a non-numeric value throws NumberFormatException, which
        // is caught below.
        TalsaRenLemonUserVariables.LOGIN_AUTH_NEEDBIND = Integer.parseInt(needBind);
        String userId = json.getString("user_id");
        String token = json.getString("sign");
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json.optString("isCanPromotion");
        String isRegister = json.optString("is_regster");
        int realName = json.getInt("real_name");
        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userId;
        TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
        TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
        // FastLoginConfirmClickListener later compares this value with "1" to decide whether the
        // register steps run.
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = isRegister;
        // Uses the same prefix plus user id as the guest nickname written by
        // FastLoginConfirmClickListener.
        TalsaRenAdstrack.show_name = "游客" + userId;
        TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = realName;
        TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "guest";
        int twoConfirm = json.optInt("twoConfirm");
        TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json.optString("mobile");
        TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
      }
      catch (Exception e)
      {
        DLog.i("ElteLioLemonLoginCenterLogin", ":Parse Json error:" + e.getMessage());
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        ((Activity)this.context).runOnUiThread(new FastLoginFailureRunnable(this, this.context));
        // Returning here skips the delayed message and both runnables.
        return;
      }
      Message msg = new Message();
      msg.what = 12;
      // The message with what 12 is delayed by 18000 ms, 18 seconds, and is sent only after
      // parsing succeeds.
      TalsaRen.TalsaRenHandler.sendMessageDelayed(msg, 18000L);
      DLog.i("ElteLioLemonLoginCenterLogin", "开始发送18秒延迟消息。。。");
      // The promotion runnable is posted only for exactly "1". The success runnable is still
      // posted after it, so both run on the UI thread in that order.
      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")))
      {
        DLog.i("ElteLioLemonLoginCenterLogin", "弹出推广员界面.....");
        ((Activity)this.context).runOnUiThread(new FastLoginPromotionRunnable(this, this.context, code, message, data, this.listener));
      }
      ((Activity)this.context).runOnUiThread(new FastLoginSuccessRunnable(this, this.context, message, data, this.listener, code));
    }
    if (this.listener == null) {
      DLog.i("ElteLioLemonLoginCenterLogin", "lemonloginCenterListener is null");
    }
  }
  
  /**
   * Each exception maps to its own code: -3 here, -2 for IO and -4 for a malformed URL. Each
   * reports "guest", the exception message and empty data.
   */
  public void onFileNotFoundException(FileNotFoundException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.listener.onComplete("guest", -3, e.getMessage(), "");
  }
  
  public void onIOException(IOException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.listener.onComplete("guest", -2, e.getMessage(), "");
  }
  
  public void onMalformedURLException(MalformedURLException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.listener.onComplete("guest", -4, e.getMessage(), "");
  }
}
