package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonPhoneRegistImgCodeCheckRequestListener
  implements TalsaRen.IRequestListener
{
  private final Context context;

  TalsaRenLemonPhoneRegistImgCodeCheckRequestListener(TalsaRenLemonPhoneRegistImgCodeOkClickListener outer, Context context) {
    this.context = context;
  }

  public void onComplete(int code, String message, String data)
  {
    DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\n" + 
      "message: " + message + "\n" + 
      "data: " + data);
    Runnable runnable;
    if (code == 0)
    {
    	TalsaRenMyToast.showMessage(this.context, message);
        ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistImgCodeDismissRunnable(this));
        runnable = new TalsaRenLemonPhoneRegistImgCodeCountdownRunnable(this);
    	((Activity)this.context).runOnUiThread(runnable);
    } else if (code == 134) {
    	DLog.i("ElteLioLemonPhoneRegist","进入code=134");
      runnable = new TalsaRenLemonPhoneRegistImgCodeVoiceCountdownRunnable(this);
      ((Activity)this.context).runOnUiThread(runnable);
      TalsaRenLemonPhoneRegist.showMsg(message,code);
    } else
    {
    	TalsaRenMyToast.showMessage(this.context, message);
    }
  }

  public void onMalformedURLException(MalformedURLException e) {
  }

  public void onIOException(IOException e) {
  }

  public void onFileNotFoundException(FileNotFoundException e) {
  }
}
