package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonPhoneRegistAccountPromotionRunnable
  implements Runnable
{
  final TalsaRen.IRequestListener parent;
  private final Context context;
  private final int code;
  private final String message;
  private final String data;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  
  TalsaRenLemonPhoneRegistAccountPromotionRunnable(TalsaRen.IRequestListener parent, Context context, int code, String message, String data, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
  {
    this.parent = parent;
    this.context = context;
    this.code = code;
    this.message = message;
    this.data = data;
    this.lemonloginCenterListener = lemonloginCenterListener;
  }
  
  @Override
  public void run()
  {
    TalsaRenLemonPromotion.TalsaRenLemonPromotion(this.context, "login", this.code, this.message, this.data, this.lemonloginCenterListener);
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册】- 推广员return");
  }
}
