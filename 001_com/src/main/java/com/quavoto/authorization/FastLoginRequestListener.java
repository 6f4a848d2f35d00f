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
  
  FastLoginRequestListener(Context paramContext, TalsaRen.ILemonLoginCenterListener paramILemonLoginCenterListener)
  {
    this.context = paramContext;
    this.listener = paramILemonLoginCenterListener;
  }
  
  public void onComplete(int paramInt, String paramString1, String paramString2)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    DLog.i("ElteLioLemonLoginCenterLogin", "code :" + paramInt + "  message:" + paramString1);
    if (paramInt == 143)
    {
      TalsaRenMyToast.showMessage(this.context, paramString1);
      ((Activity)this.context).runOnUiThread(new FastLoginFailureRunnable(this, this.context));
    }
    if (paramInt == 0)
    {
      if (TalsaRenLemonFastLogin.dialoginvite != null)
      {
        Message localMessage = new Message();
        localMessage.what = 2;
        localMessage.obj = TalsaRenLemonFastLogin.dialoginvite;
        TalsaRen.TalsaRenHandler.sendMessage(localMessage);
      }
      try
      {
        JSONObject localObject2 = TalsaRenJsonUtil.parseJson(paramString2);
        String localObject1 = localObject2.getString("need_bind");
        TalsaRenLemonUserVariables.LOGIN_AUTH_NEEDBIND = Integer.parseInt(localObject1);
        String str = localObject2.getString("user_id");
        String str2 = localObject2.getString("sign");
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = localObject2.optString("isCanPromotion");
        String isRegister = localObject2.optString("is_regster");
        int m = localObject2.getInt("real_name");
        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = str;
        TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = str2;
        TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = paramString2;
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = isRegister;
        TalsaRenAdstrack.show_name = "游客" + str;
        TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = m;
        TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "guest";
        int n = localObject2.optInt("twoConfirm");
        TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = localObject2.optString("mobile");
        TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = n;
      }
      catch (Exception localException)
      {
        DLog.i("ElteLioLemonLoginCenterLogin", ":Parse Json error:" + localException.getMessage());
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        ((Activity)this.context).runOnUiThread(new FastLoginFailureRunnable(this, this.context));
        return;
      }
      Message localMessage = new Message();
      localMessage.what = 12;
      TalsaRen.TalsaRenHandler.sendMessageDelayed(localMessage, 18000L);
      DLog.i("ElteLioLemonLoginCenterLogin", "开始发送18秒延迟消息。。。");
      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")))
      {
        DLog.i("ElteLioLemonLoginCenterLogin", "弹出推广员界面.....");
        ((Activity)this.context).runOnUiThread(new FastLoginPromotionRunnable(this, this.context, paramInt, paramString1, paramString2, this.listener));
      }
      ((Activity)this.context).runOnUiThread(new FastLoginSuccessRunnable(this, this.context, paramString1, paramString2, this.listener, paramInt));
    }
    if (this.listener == null) {
      DLog.i("ElteLioLemonLoginCenterLogin", "lemonloginCenterListener is null");
    }
  }
  
  public void onFileNotFoundException(FileNotFoundException paramFileNotFoundException)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.listener.onComplete("guest", -3, paramFileNotFoundException.getMessage(), "");
  }
  
  public void onIOException(IOException paramIOException)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.listener.onComplete("guest", -2, paramIOException.getMessage(), "");
  }
  
  public void onMalformedURLException(MalformedURLException paramMalformedURLException)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.listener.onComplete("guest", -4, paramMalformedURLException.getMessage(), "");
  }
}
