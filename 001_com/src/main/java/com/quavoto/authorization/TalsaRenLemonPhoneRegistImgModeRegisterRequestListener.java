package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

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

class TalsaRenLemonPhoneRegistImgModeRegisterRequestListener
  implements TalsaRen.IRequestListener
{
  final TalsaRenLemonPhoneRegistImgModeRegisterClickListener outer;
  private final Context context;
  private final String phoneNum;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final String username;
  
  TalsaRenLemonPhoneRegistImgModeRegisterRequestListener(TalsaRenLemonPhoneRegistImgModeRegisterClickListener outer, Context context, String phoneNum, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String username)
  {
    this.outer = outer;
    this.context = context;
    this.phoneNum = phoneNum;
    this.lemonloginCenterListener = lemonloginCenterListener;
    this.username = username;
  }
  
  public void onComplete(int code, String message, String data)
  {
    DLog.i("ElteLioLemonPhoneRegist", "code: " + code + " message: " + message);
    String user_name = "";
    if ((code != 0) && (code != 108)) {
      TalsaRenMyToast.showMessage(this.context, message);
    }
    if (code == 108)
    {
      TalsaRenLemonPhoneRegist.mobile = this.phoneNum;
      if ((TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow != null) && (message != null)) {
        TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow.setText(message);
      }
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistImgModeAccountDialogRunnable(this));
    }
    if (code == 0)
    {
      TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
      Message purchaseMsg = new Message();
      purchaseMsg.what = 12;
      TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg, 18000L);
      DLog.i("ElteLioLemonPhoneRegist", "开始发送18秒延迟消息。。。");
      try
      {
        JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
        user_name = this.phoneNum;
        String userid = jsonObject.getString("user_id");
        String token = jsonObject.getString("sign");
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
        String is_regster = jsonObject.optString("is_regster");
        int real_name = jsonObject.getInt("real_name");
        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
        TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
        TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
        TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
        TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "mobile";
        int twoConfirm = jsonObject.optInt("twoConfirm");
        String mobile = jsonObject.optString("mobile");
        TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
        TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
      }
      catch (Exception ex)
      {
        DLog.i("ElteLioLemonPhoneRegist", ":Parse Json error:" + ex.getMessage());
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
      }
      TalsaRenAdstrack.show_name = user_name;
      Log.e("ElteLioLemonPhoneRegist", "nick:" + user_name);
      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")))
      {
        DLog.i("ElteLioLemonPhoneRegist", "弹出推广员界面.....");
        ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistImgModePromotionRunnable(this, this.context, code, message, data, this.lemonloginCenterListener));
      }
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistImgModeLoginCheckRunnable(this, this.context, data, message, this.username, this.lemonloginCenterListener, code));
    }
  }
  
  public void onMalformedURLException(MalformedURLException ex) {}
  
  public void onIOException(IOException ex)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    TalsaRenMyToast.showMessage(this.context, ex.toString());
  }
  
  public void onFileNotFoundException(FileNotFoundException ex) {}
}
