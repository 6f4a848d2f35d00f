package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonPhoneRegistImgModeLoginCheckRunnable
  implements Runnable
{
  final TalsaRenLemonPhoneRegistImgModeRegisterRequestListener owner;
  private final Context context;
  private final String data;
  private final String message;
  private final String username;
  private final TalsaRen.ILemonLoginCenterListener listener;
  private final int code;
  
  TalsaRenLemonPhoneRegistImgModeLoginCheckRunnable(TalsaRenLemonPhoneRegistImgModeRegisterRequestListener owner, Context context, String data, String message, String username, TalsaRen.ILemonLoginCenterListener listener, int code)
  {
    this.owner = owner;
    this.context = context;
    this.data = data;
    this.message = message;
    this.username = username;
    this.listener = listener;
    this.code = code;
  }
  
  @Override
  public void run()
  {
    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRenLemonPhoneRegistImgModeLoginCheckListener(this, this.context, this.data, this.message, this.username, this.listener, this.code));
  }
}
