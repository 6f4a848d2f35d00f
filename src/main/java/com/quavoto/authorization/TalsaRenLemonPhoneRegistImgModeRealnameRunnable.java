package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonPhoneRegistImgModeRealnameRunnable
  implements Runnable
{
  final TalsaRenLemonPhoneRegistImgModeLoginCheckListener owner;
  private final Context context;
  private final String data;
  private final String message;
  private final String username;
  private final TalsaRen.ILemonLoginCenterListener listener;
  private final int code;
  
  TalsaRenLemonPhoneRegistImgModeRealnameRunnable(TalsaRenLemonPhoneRegistImgModeLoginCheckListener owner, Context context, String data, String message, String username, TalsaRen.ILemonLoginCenterListener listener, int code)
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
    TalsaRenLemonRealName.TalsaRenLemonrealname(this.context, "mobile", this.data, new TalsaRenLemonPhoneRegistImgModeRealnameListener(this, this.context, this.data, this.message, this.username, this.listener, this.code));
  }
}
