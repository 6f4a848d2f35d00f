package com.quavoto.authorization;

class TalsaRenLemonPhoneRegistImgCodeDismissRunnable
        implements Runnable
{
    final TalsaRenLemonPhoneRegistImgCodeCheckRequestListener parent;

    TalsaRenLemonPhoneRegistImgCodeDismissRunnable(TalsaRenLemonPhoneRegistImgCodeCheckRequestListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        if ((TalsaRenLemonPhoneRegist.dialogPhoneRegistImg != null) &&
                (TalsaRenLemonPhoneRegist.dialogPhoneRegistImg
                        .isShowing()))
            TalsaRenLemonPhoneRegist.dialogPhoneRegistImg.dismiss();
    }
}
