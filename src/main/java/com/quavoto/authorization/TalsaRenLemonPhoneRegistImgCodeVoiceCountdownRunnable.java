package com.quavoto.authorization;

import android.os.CountDownTimer;

class TalsaRenLemonPhoneRegistImgCodeVoiceCountdownRunnable
  implements Runnable
{
  TalsaRenLemonPhoneRegistImgCodeVoiceCountdownRunnable(TalsaRenLemonPhoneRegistImgCodeCheckRequestListener outer) {}
  
  public void run()
  {
    // Lock the send button and count down 60 seconds before it can be used again
    TalsaRenLemonPhoneRegist.btPhoneRegistSend.setSelected(false);
    TalsaRenLemonPhoneRegist.btPhoneRegistSend.setClickable(false);
    TalsaRenLemonPhoneRegist.timer = new TalsaRenLemonPhoneRegistImgCodeVoiceCountDownTimer(this, 60000L, 1000L);
    TalsaRenLemonPhoneRegist.timer.start();
  }
}
