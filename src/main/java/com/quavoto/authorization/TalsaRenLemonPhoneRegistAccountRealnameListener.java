package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonPhoneRegistAccountRealnameListener
  implements TalsaRen.ILemonRealnameListener
{
  final TalsaRenLemonPhoneRegistAccountRealnameRunnable parent;
  private final Context context;
  private final String data;
  private final String username;
  private final String password;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  private final String message;
  
  TalsaRenLemonPhoneRegistAccountRealnameListener(TalsaRenLemonPhoneRegistAccountRealnameRunnable parent, Context context, String data, String username, String password, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message)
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
  public void oncomplete(int realnameCode, String realnameMessage, String realnameData)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【实名认证】.... " + realnameMessage);
    if (realnameCode == 0) {
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountCheckActivatedRunnable(this, this.data, this.username, this.context, this.password, this.lemonloginCenterListener, this.code, this.message));
    }
  }
}
