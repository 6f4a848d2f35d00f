package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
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
import com.quavoto.util.TalsaRenLemonGetUserInfoFromWechat;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

class TalsaRenLemonWechatHttpAuthorizationObjectAutoBindListener
  implements TalsaRen.IRequestListener
{
  private final Context context;
  private final String unionid;
  private final String accessToken;

  TalsaRenLemonWechatHttpAuthorizationObjectAutoBindListener(Context context, String unionid, String accessToken) {
    this.context = context;
    this.unionid = unionid;
    this.accessToken = accessToken;
  }

  @Override
  public void onComplete(final int code, final String message, final String data)
  {
    DLog.i("ElteLioWechatHttpObject", "code : " + code + " message : " + message + " data : " + data);
    if (code != 0)
    {
      TalsaRenMyToast.showMessage(this.context, message);
    }

    if (code == 0) {
      TalsaRenMyToast.showMessage(this.context, message);
      Runnable runnable = new TalsaRenLemonWechatHttpAuthorizationObjectCloseBindDialogRunnable(this);
      ((Activity)this.context).runOnUiThread(runnable);

      TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
      final Map<String, String> userinfo = TalsaRenLemonGetUserInfoFromWechat.talsarenGetUserFromWechat(this.unionid, this.accessToken);
      DLog.i("ElteLioWechatHttpObject", "用户信息：" + userinfo.size() + "  " + userinfo.toString());
      final String nick = userinfo.get("nick");
      final String gender = userinfo.get("gender");
      final String headimgurl = userinfo.get("headimgurl");
      TalsaRenAdstrack.show_name = nick;
      Log.e("ElteLioWechatHttpObject", "nick:" + nick);
      Log.e("ElteLioWechatHttpObject", "gender:" + gender);
      Log.e("ElteLioWechatHttpObject", "headimgurl:" + headimgurl);
      String newData1 = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
      String newData2 = TalsaRenJsonUtil.addKey(newData1, "nickname", nick);
      String newData = TalsaRenJsonUtil.addKey(newData2, "sex", gender);
      TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = newData;
      TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "wechat";

      TalsaRenBreakPoint.getInstance(TalsaRenLemonWechatHttpAuthorizationObject.payContent).startBreakPoint("SDK_LOGINVIEW_REGIST");

      if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
      {
        ITrackingIO.getInstance(TalsaRenLemonWechatHttpAuthorizationObject.payContent).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }

      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")))
      {
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
        {
          ITrackingIO.getInstance(TalsaRenLemonWechatHttpAuthorizationObject.payContent).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }

        ITeaAgent.getInstance(this.context).setRegister("wechat");
      }

      if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
        TalsaRen.db.insert_lemonaccount_pwd("wechat", TalsaRenAdstrack.show_name, this.unionid, this.accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      else
      {
        TalsaRen.db.updateLemonData("wechat", TalsaRenAdstrack.show_name, this.unionid, this.accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }

      if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0)
      {
        TalsaRen.db.insert_lemonaccount_pwdTwice("wechat", TalsaRenAdstrack.show_name, this.unionid, this.accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      else
      {
        TalsaRen.db.updateLemonDataTwice("wechat", TalsaRenAdstrack.show_name, this.unionid, this.accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
    }
  }

  @Override
  public void onMalformedURLException(MalformedURLException message) {}

  @Override
  public void onIOException(IOException message) {}

  @Override
  public void onFileNotFoundException(FileNotFoundException message) {}
}
