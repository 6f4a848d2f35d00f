package com.quavoto.authorization;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

class TalsaRenLemonPhoneRegistRegisterClickListener
  implements View.OnClickListener
{
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  
  TalsaRenLemonPhoneRegistRegisterClickListener(Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
  {
    this.context = context;
    this.lemonloginCenterListener = lemonloginCenterListener;
  }
  
  @Override
  public void onClick(View view)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册】点了登录进入游戏");
    String phoneNum = TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim();
    String msgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegistCode.getText().toString().trim();
    String username = phoneNum;
    DLog.i("ElteLioLemonPhoneRegist", "phoneNum : " + phoneNum + " length: " + phoneNum.length());
    DLog.i("ElteLioLemonPhoneRegist", "TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM : " + TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM);
    if (phoneNum.length() < 11)
    {
      TalsaRenMyToast.showMessage(this.context, "请输入正确格式的手机号码");
      return;
    }
    if (TextUtils.isEmpty(msgIdentifyCode))
    {
      TalsaRenMyToast.showMessage(this.context, "短信验证码错误");
      return;
    }
    Bundle parameters = new Bundle();
    parameters.putString("mobile", phoneNum);
    parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
    parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
    parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
    parameters.putString("ifa", "");
    // Fall back to the MAC address when no device id is available
    if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
      parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
    } else {
      parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
    }
    parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    parameters.putString("realName", "");
    parameters.putString("cardId", "");
    parameters.putString("vcode", msgIdentifyCode);
    parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
    parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
    parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
    parameters.putString("sdk_version", "3.30.39");
    parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
    parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_MOBILE_REG, parameters, "POST", 1, new TalsaRenLemonPhoneRegistRegisterRequestListener(this, this.context, phoneNum, this.lemonloginCenterListener, username));
  }
}
