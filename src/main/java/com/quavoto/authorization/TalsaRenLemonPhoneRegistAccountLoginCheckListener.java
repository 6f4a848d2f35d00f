package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonPhoneRegistAccountLoginCheckListener
  implements TalsaRen.ILemonLoginCheckListener
{
  final TalsaRenLemonPhoneRegistAccountLoginCheckRunnable parent;
  private final Context context;
  private final String data;
  private final String username;
  private final String password;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  private final String message;
  
  TalsaRenLemonPhoneRegistAccountLoginCheckListener(TalsaRenLemonPhoneRegistAccountLoginCheckRunnable parent, Context context, String data, String username, String password, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message)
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
  public void oncomplete(int loginCheckCode)
  {
    if (loginCheckCode == 0) {
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountRealnameRunnable(this, this.context, this.data, this.username, this.password, this.lemonloginCenterListener, this.code, this.message));
    }
  }
}
