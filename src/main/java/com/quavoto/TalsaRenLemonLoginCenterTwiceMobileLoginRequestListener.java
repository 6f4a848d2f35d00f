package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener implements TalsaRen.IRequestListener {
private final Context context;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;

TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener parent, Context context, TalsaRen.ILemonLoginCenterListener listener) {
this.outer = parent;


this.context = context;
this.lemonloginCenterListener = listener;
}

@Override
public void onComplete(int code, String message, String data) {
DLog.i("ElteLioLemonLoginCenterTwice", "code : "+code+" message : "+message+" data : "+data);
TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
int twoConfirm = -1;

if (code != 0) {
  TalsaRenMyToast.showMessage(this.context, message);
}

//148 时重新打开登录界面
if (code == 148) {
  ((Activity)this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceMobileRetryLoginRunnable(this, this.context));
}

if (code == 0) {
  try {
	  Message purchaseMsg = new Message();
	  purchaseMsg.what = 12;
	  TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg, 18000);
	  DLog.i("ElteLioLemonLoginCenterTwice","开始发送18秒延迟消息。。。");
      JSONObject json_data = new JSONObject(data);
      String userid = json_data.getString("user_id");
      String token = json_data.getString("sign");
      String isCanPromotion = json_data.optString("isCanPromotion");
      int real_name = json_data.getInt("real_name");
            String is_regster = json_data.optString("is_regster");
      DLog.i("ElteLioLemonLoginCenterTwice", "real_name="+real_name);
      
      TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
      TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
      TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
      TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
            TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
      TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = isCanPromotion;
      TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "mobile";
      
      // 二次验证标志
      twoConfirm = json_data.optInt("twoConfirm");
      
      // 绑定的手机号码
      TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json_data.optString("mobile");
      TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
      
    } catch (Exception e) {
      TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
      DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
      TalsaRenExceptionUtil.handle(e);
    }
    
    // 请求推广员身份
    if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
      DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
      // 弹出推广员框
      ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceMobilePromotionRunnable(this, context, code, message, data, this.lemonloginCenterListener));
    }
    
    ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceMobileLoginCheckRunnable(this, context, data, this.lemonloginCenterListener, code, message));
  }
}

@Override
public void onIOException(IOException ex) {
TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
this.lemonloginCenterListener.onComplete("mobile", -2, ex.getMessage(), "");
}

@Override
public void onFileNotFoundException(FileNotFoundException ex) {
TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
this.lemonloginCenterListener.onComplete("mobile", -3, ex.getMessage(), "");
}

@Override
public void onMalformedURLException(MalformedURLException ex) {
TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
this.lemonloginCenterListener.onComplete("mobile", -4, ex.getMessage(), "");
}
}
