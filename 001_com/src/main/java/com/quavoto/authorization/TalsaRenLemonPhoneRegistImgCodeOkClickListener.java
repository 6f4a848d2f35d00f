package com.quavoto.authorization;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

class TalsaRenLemonPhoneRegistImgCodeOkClickListener
  implements View.OnClickListener
{
  private final Context context;
  
  TalsaRenLemonPhoneRegistImgCodeOkClickListener(Context context)
  {
    this.context = context;
  }
  
  public void onClick(View v)
  {
    if (TextUtils.isEmpty(TalsaRenLemonPhoneRegist.etPhoneRegistContent_Img.getText().toString().trim()))
    {
      DLog.i("ElteLioLemonPhoneRegist", "图形验证码不正确");
      TalsaRenMyToast.showMessage(this.context, "请输入正确的图形验证码");
      return;
    }
    TalsaRenLemonPhoneRegist.mobile = TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim();
    Bundle params = new Bundle();
    
    params.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    
    params.putString("vcode", TalsaRenLemonPhoneRegist.etPhoneRegistContent_Img.getText().toString().trim());
    params.putString("mobile", TalsaRenLemonPhoneRegist.mobile);
    params.putString("key", TalsaRenLemonPhoneRegist.KEY);
    
    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, params, "POST", 0, new TalsaRenLemonPhoneRegistImgCodeCheckRequestListener(this, this.context));
  }
}
