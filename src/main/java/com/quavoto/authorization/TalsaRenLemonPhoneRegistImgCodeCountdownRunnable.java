package com.quavoto.authorization;

import android.os.CountDownTimer;

class TalsaRenLemonPhoneRegistImgCodeCountdownRunnable
        implements Runnable
{
    final TalsaRenLemonPhoneRegistImgCodeCheckRequestListener parent;

    TalsaRenLemonPhoneRegistImgCodeCountdownRunnable(TalsaRenLemonPhoneRegistImgCodeCheckRequestListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        TalsaRenLemonPhoneRegist.btPhoneRegistSend.setSelected(false);
        TalsaRenLemonPhoneRegist.btPhoneRegistSend.setClickable(false);
        TalsaRenLemonPhoneRegist.timer = new CountDownTimer(60000L, 1000L)
        {
            public void onTick(long millisUntilFinished)
            {
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setText(millisUntilFinished / 1000L +
                                "s");
            }

            public void onFinish()
            {
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setSelected(true);
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setClickable(true);
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setText("发送验证码");
            }
        };
        TalsaRenLemonPhoneRegist.timer.start();
    }
}
