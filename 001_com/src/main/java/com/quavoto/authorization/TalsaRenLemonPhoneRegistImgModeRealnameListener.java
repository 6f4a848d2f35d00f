package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonPhoneRegistImgModeRealnameListener
  implements TalsaRen.ILemonRealnameListener
{
  final TalsaRenLemonPhoneRegistImgModeRealnameRunnable outer;
  private final Context context;
  private final String data;
  private final String message;
  private final String username;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
  private final int code;
  
  TalsaRenLemonPhoneRegistImgModeRealnameListener(TalsaRenLemonPhoneRegistImgModeRealnameRunnable outer, Context context, String data, String message, String username, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code)
  {
    this.outer = outer;
    this.context = context;
    this.data = data;
    this.message = message;
    this.username = username;
    this.lemonloginCenterListener = lemonloginCenterListener;
    this.code = code;
  }
  
  public void oncomplete(int Rcode, String Rmessage, String Rdata)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【实名认证】.... " + Rmessage);
    if (Rcode == 0) {
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistImgModeCheckActivatedRunnable(this, this.data, this.context, this.message, this.username, this.lemonloginCenterListener, this.code));
    }
  }
}
