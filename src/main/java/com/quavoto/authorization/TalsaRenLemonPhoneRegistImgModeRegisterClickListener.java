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

class TalsaRenLemonPhoneRegistImgModeRegisterClickListener
  implements View.OnClickListener
{
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener listener;
  
  TalsaRenLemonPhoneRegistImgModeRegisterClickListener(Context context, TalsaRen.ILemonLoginCenterListener listener)
  {
    this.context = context;
    this.listener = listener;
  }
  
  @Override
  public void onClick(View view)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册-图片验证码】点了登录进入游戏");
    String imgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegist2Img.getText().toString().trim();
    String phoneNum = TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum.getText().toString();
    String msgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegist2Code.getText().toString();
    String username = phoneNum;
    if ((TalsaRenLemonPhoneRegist.etPhoneRegist2Img != null) && (TextUtils.isEmpty(imgIdentifyCode)))
    {
      DLog.i("ElteLioLemonPhoneRegist", "图形验证码不正确");
      TalsaRenMyToast.showMessage(this.context, "请输入正确的图形验证码");
      return;
    }
    if ((phoneNum.length() >= 11) && ((phoneNum.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM)) || (!msgIdentifyCode.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT))))
    {
      Bundle parameters = new Bundle();
      parameters.putString("phoneNum", phoneNum);
      parameters.putString("verifyCode", msgIdentifyCode);
      parameters.putString("code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
      parameters.putString("validn", imgIdentifyCode);
      parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
      parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
      parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
      if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
        parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
      } else {
        parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
      }
      parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
      parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
      parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
      parameters.putString("sdk_version", "3.30.39");
      parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
      parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
      TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST, parameters, "POST", 1, new TalsaRenLemonPhoneRegistImgModeRegisterRequestListener(this, this.context, phoneNum, this.listener, username));
    }
    else
    {
      TalsaRenMyToast.showMessage(this.context, "请输入正确格式的手机号码");
    }
  }
}
