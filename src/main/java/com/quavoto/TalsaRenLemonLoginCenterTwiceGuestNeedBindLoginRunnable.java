package com.quavoto;

import android.content.Context;

import com.quavoto.authorization.TalsaRenLemonLogin;

class TalsaRenLemonLoginCenterTwiceGuestNeedBindLoginRunnable implements Runnable
{

	 final TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener outer;
	 private  final Context context;
	
        TalsaRenLemonLoginCenterTwiceGuestNeedBindLoginRunnable(TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener outer,Context context)
        {
            this.outer = outer;
            this.context = context;
        }

        public void run()
        {
           TalsaRenLemonLogin.TalsaRenLemonlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
        }
      
}
