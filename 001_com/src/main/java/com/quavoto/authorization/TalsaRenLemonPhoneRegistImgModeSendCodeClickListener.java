package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

class TalsaRenLemonPhoneRegistImgModeSendCodeClickListener
  implements View.OnClickListener
{
  private final Context context;
  
  TalsaRenLemonPhoneRegistImgModeSendCodeClickListener(Context context)
  {
    this.context = context;
  }
  
  public void onClick(View v)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册-图片验证码】点了短信验证码");
    if ((TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum != null) && (TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum.getText().toString().length() < 11))
    {
      TalsaRenMyToast.showMessage(this.context, "请输入正确格式的手机号码");
      return;
    }
    if (TalsaRenLemonPhoneRegist.etPhoneRegist2Img != null)
    {
      String imgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegist2Img.getText().toString().trim();
      if (TextUtils.isEmpty(imgIdentifyCode))
      {
        DLog.i("ElteLioLemonPhoneRegist", "图形验证码不正确");
        TalsaRenMyToast.showMessage(this.context, "请输入正确的图形验证码");
        return;
      }
    }
    TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setSelected(false);
    TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setClickable(false);
    Runnable runnable = new TalsaRenLemonPhoneRegist$8$1(this);
    ((Activity)this.context).runOnUiThread(runnable);
    
    Bundle params = new Bundle();
    params.putString("phoneNum", TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum.getText().toString());
    params.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
    params.putString("code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    params.putString("validn", TalsaRenLemonPhoneRegist.etPhoneRegist2Img.getText().toString().trim());
    params.putString("mac", TalsaRenLemonClientVariables.MAC);
    params.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
    if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
      params.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
    } else {
      params.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
    }
    params.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
    params.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
    params.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
    params.putString("sdk_version", "3.30.39");
    params.putString("device_model", System.getProperties().getProperty("http.agent"));
    
    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND, params, "POST", 0, new TalsaRenLemonPhoneRegistImgModeSendCodeRequestListener(this, this.context));
  }
}
