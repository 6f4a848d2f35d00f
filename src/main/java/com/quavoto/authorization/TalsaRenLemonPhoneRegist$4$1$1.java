package com.quavoto.authorization;

class TalsaRenLemonPhoneRegist$4$1$1
        implements Runnable
{
    final TalsaRenLemonPhoneRegist$4$1 parent;

    TalsaRenLemonPhoneRegist$4$1$1(TalsaRenLemonPhoneRegist$4$1 parent)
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
