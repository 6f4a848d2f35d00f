package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class TalsaRenLemonPhoneRegistImgCodeCancelClickListener
        implements View.OnClickListener
{
    private final Context context;

    TalsaRenLemonPhoneRegistImgCodeCancelClickListener(Context context)
    {
        this.context = context;
    }

    public void onClick(View v) {
        ((Activity)this.context).runOnUiThread(new Runnable()
        {
            public void run()
            {
                if ((TalsaRenLemonPhoneRegist.dialogPhoneRegistImg != null) &&
                        (TalsaRenLemonPhoneRegist.dialogPhoneRegistImg
                                .isShowing()))
                    TalsaRenLemonPhoneRegist.dialogPhoneRegistImg.dismiss();
            }
        });
    }
}
