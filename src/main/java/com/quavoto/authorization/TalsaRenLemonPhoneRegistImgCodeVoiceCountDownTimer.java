package com.quavoto.authorization;

import android.os.CountDownTimer;

class TalsaRenLemonPhoneRegistImgCodeVoiceCountDownTimer
        extends CountDownTimer
{
    final TalsaRenLemonPhoneRegistImgCodeVoiceCountdownRunnable parent;

    TalsaRenLemonPhoneRegistImgCodeVoiceCountDownTimer(TalsaRenLemonPhoneRegistImgCodeVoiceCountdownRunnable parent,
                                        long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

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
}
