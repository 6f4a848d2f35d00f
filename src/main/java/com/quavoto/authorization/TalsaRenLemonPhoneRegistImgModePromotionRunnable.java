package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonPhoneRegistImgModePromotionRunnable
  implements Runnable
{
  private final Context context;
  private final int code;
  private final String message;
  private final String data;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

  TalsaRenLemonPhoneRegistImgModePromotionRunnable(TalsaRenLemonPhoneRegistImgModeRegisterRequestListener outer, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
    this.context = context;
    this.code = code;
    this.message = message;
    this.data = data;
    this.lemonloginCenterListener = lemonloginCenterListener;
  }
  
  public void run()
  {
    TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "mobile", code, message, data, this.lemonloginCenterListener);
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册】- 推广员return");
  }
}
