package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromWechat;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONObject;

class TalsaRenLemonWechatHttpAuthorizationObjectAutoRegistListener
  implements TalsaRen.IRequestListener
{
  private final String unionid;
  private final String accessToken;
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener loginListener;

  TalsaRenLemonWechatHttpAuthorizationObjectAutoRegistListener(String unionid, String accessToken, Context context, TalsaRen.ILemonLoginCenterListener loginListener) {
    this.unionid = unionid;
    this.accessToken = accessToken;
    this.context = context;
    this.loginListener = loginListener;
  }

  @Override
  public void onComplete(final int code, final String message, final String data)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    DLog.i("ElteLioWechatHttpObject", "code: " + code + "  msg: " + message);
    int twoConfirm = -1;
    if (code == 0) {
      try {
        final Message msgInvalid = new Message();
        msgInvalid.what = 12;
        TalsaRen.TalsaRenHandler.sendMessageDelayed(msgInvalid, 18000L);
        DLog.i("ElteLioWechatHttpObject", "开始发送18秒延迟消息。。。");

        JSONObject json_data = new JSONObject(data);

        final String userid = json_data.getString("user_id");
        final String token = json_data.getString("sign");
        TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");

        final String is_regster = json_data.optString("is_regster");
        final int real_name = json_data.getInt("real_name");
        DLog.i("ElteLioWechatHttpObject", "real_name=" + real_name);
        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
        TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
        TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
        TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;

        TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
        TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "wechat";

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
        twoConfirm = json_data.optInt("twoConfirm");
        TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json_data.optString("mobile");
        TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
      } catch (Exception e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

        DLog.i("ElteLioWechatHttpObject", ":Parse Json error:" + e.getMessage());
        TalsaRenExceptionUtil.handle(e);
      }

      if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")))
      {
        DLog.i("ElteLioWechatHttpObject", "弹出推广员界面.....");

        ((Activity)this.context).runOnUiThread(new PromotionRunnable(this.context, code, message, data, this.loginListener));
      }

      ((Activity)this.context).runOnUiThread(new TalsaRenLemonWechatHttpAuthorizationObjectLoginCheckRunnable(this, this.context, data, this.unionid, this.accessToken, this.loginListener, code, message));
    } else {
      TalsaRenMyToast.showMessage(this.context, message);
    }
  }

  @Override
  public void onIOException(IOException message) {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.loginListener.onComplete("wechat", -2, message.getMessage(), "");
  }

  @Override
  public void onFileNotFoundException(FileNotFoundException message)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.loginListener.onComplete("wechat", -3, message.getMessage(), "");
  }

  @Override
  public void onMalformedURLException(MalformedURLException message)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    this.loginListener.onComplete("wechat", -4, message.getMessage(), "");
  }
}
