package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class TalsaRenLemonPhoneRegistAccountCheckActivatedRunnable
  implements Runnable
{
  final TalsaRenLemonPhoneRegistAccountRealnameListener parent;
  private final String data;
  private final String username;
  private final Context context;
  private final String password;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  private final String message;
  
  TalsaRenLemonPhoneRegistAccountCheckActivatedRunnable(TalsaRenLemonPhoneRegistAccountRealnameListener parent, String data, String username, Context context, String password, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message)
  {
    this.parent = parent;
    this.data = data;
    this.username = username;
    this.context = context;
    this.password = password;
    this.lemonloginCenterListener = lemonloginCenterListener;
    this.code = code;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    TalsaRenCheckActivated.TalsaRenCheckActivated(this.data, new TalsaRenLemonPhoneRegistAccountRegCodeListener(this, this.username, this.context, this.password, this.lemonloginCenterListener, this.code, this.message, this.data));
  }
}
