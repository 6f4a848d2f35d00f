package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonPhoneRegistAccountLoginCheckRunnable
  implements Runnable
{
  final TalsaRen.IRequestListener parent;
  private final Context context;
  private final String data;
  private final String username;
  private final String password;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  private final String message;
  
  TalsaRenLemonPhoneRegistAccountLoginCheckRunnable(TalsaRen.IRequestListener parent, Context context, String data, String username, String password, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message)
  {
    this.parent = parent;
    this.context = context;
    this.data = data;
    this.username = username;
    this.password = password;
    this.lemonloginCenterListener = lemonloginCenterListener;
    this.code = code;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRenLemonPhoneRegistAccountLoginCheckListener(this, this.context, this.data, this.username, this.password, this.lemonloginCenterListener, this.code, this.message));
  }
}
