package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonPhoneRegistImgModeRealnameListener
  implements TalsaRen.ILemonRealnameListener
{
  final TalsaRenLemonPhoneRegistImgModeRealnameRunnable owner;
  private final Context context;
  private final String data;
  private final String message;
  private final String username;
  private final TalsaRen.ILemonLoginCenterListener listener;
  private final int code;
  
  TalsaRenLemonPhoneRegistImgModeRealnameListener(TalsaRenLemonPhoneRegistImgModeRealnameRunnable owner, Context context, String data, String message, String username, TalsaRen.ILemonLoginCenterListener listener, int code)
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
  public void oncomplete(int realNameCode, String realNameMessage, String realNameData)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【实名认证】.... " + realNameMessage);
    if (realNameCode == 0)
    {
      ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistImgModeCheckActivatedRunnable(this, this.data, this.context, this.message, this.username, this.listener, this.code));
    }
  }
}
