package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonPhoneRegistAccountRealnameRunnable
  implements Runnable
{
  final TalsaRenLemonPhoneRegistAccountLoginCheckListener parent;
  private final Context context;
  private final String data;
  private final String username;
  private final String password;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  private final String message;
  
  TalsaRenLemonPhoneRegistAccountRealnameRunnable(TalsaRenLemonPhoneRegistAccountLoginCheckListener parent, Context context, String data, String username, String password, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message)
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
    TalsaRenLemonRealName.TalsaRenLemonrealname(this.context, "mobile", this.data, new TalsaRenLemonPhoneRegistAccountRealnameListener(this, this.context, this.data, this.username, this.password, this.lemonloginCenterListener, this.code, this.message));
  }
}
