package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.activatecode.TalsaRenCheckActivated;

class TalsaRenLemonPhoneRegistImgModeCheckActivatedRunnable
  implements Runnable
{
  final TalsaRenLemonPhoneRegistImgModeRealnameListener owner;
  private final String data;
  private final Context context;
  private final String message;
  private final String username;
  private final TalsaRen.ILemonLoginCenterListener listener;
  private final int code;
  
  TalsaRenLemonPhoneRegistImgModeCheckActivatedRunnable(TalsaRenLemonPhoneRegistImgModeRealnameListener owner, String data, Context context, String message, String username, TalsaRen.ILemonLoginCenterListener listener, int code)
  {
    this.owner = owner;
    this.data = data;
    this.context = context;
    this.message = message;
    this.username = username;
    this.listener = listener;
    this.code = code;
  }
  
  @Override
  public void run()
  {
    TalsaRenCheckActivated.TalsaRenCheckActivated(this.data, new TalsaRenLemonPhoneRegistImgModeRegCodeListener(this, this.context, this.message, this.username, this.listener, this.code, this.data));
  }
}
