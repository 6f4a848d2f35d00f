package com.quavoto.authorization;

import android.os.CountDownTimer;

class TalsaRenLemonPhoneRegist$4$1$3
  implements Runnable
{
  TalsaRenLemonPhoneRegist$4$1$3(TalsaRenLemonPhoneRegist$4$1 outer) {}
  
  public void run()
  {
    // Lock the send button and count down 60 seconds before it can be used again
    TalsaRenLemonPhoneRegist.btPhoneRegistSend.setSelected(false);
    TalsaRenLemonPhoneRegist.btPhoneRegistSend.setClickable(false);
    TalsaRenLemonPhoneRegist.timer = new TalsaRenLemonPhoneRegist$4$1$3$1(this, 60000L, 1000L);
    TalsaRenLemonPhoneRegist.timer.start();
  }
}
