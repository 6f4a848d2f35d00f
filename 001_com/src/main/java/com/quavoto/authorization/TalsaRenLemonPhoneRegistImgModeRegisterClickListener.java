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
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  
  TalsaRenLemonPhoneRegistImgModeRegisterClickListener(Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
  {
    this.context = context;
    this.lemonloginCenterListener = lemonloginCenterListener;
  }
  
  public void onClick(View v)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册-图片验证码】点了登录进入游戏");
    String imgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegist2Img.getText().toString().trim();
    String phoneNum = TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum.getText().toString();
    String msgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegist2Code.getText().toString();
    String username = phoneNum;
    if (TalsaRenLemonPhoneRegist.etPhoneRegist2Img != null) {
      if (TextUtils.isEmpty(imgIdentifyCode))
      {
        DLog.i("ElteLioLemonPhoneRegist", "图形验证码不正确");
        TalsaRenMyToast.showMessage(this.context, "请输入正确的图形验证码");
        return;
      }
    }
    if ((phoneNum.length() >= 11) && ((phoneNum.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM)) || (!msgIdentifyCode.equals(TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT))))
    {
      Bundle params = new Bundle();
      params.putString("phoneNum", phoneNum);
      params.putString("verifyCode", msgIdentifyCode);
      params.putString("code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
      params.putString("validn", imgIdentifyCode);
      params.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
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
      
      params.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
      TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST, params, "POST", 1, new TalsaRenLemonPhoneRegistImgModeRegisterRequestListener(this, this.context, phoneNum, this.lemonloginCenterListener, username));
      return;
    }
    TalsaRenMyToast.showMessage(this.context, "请输入正确格式的手机号码");
  }
}
