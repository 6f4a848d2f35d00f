package com.quavoto;

import android.content.Context;

import com.quavoto.authorization.TalsaRenLemonLogin;

class TalsaRenLemonLoginCenterTwice$15$2$3 implements Runnable
{

	 final TalsaRenLemonLoginCenterTwice$15$2 outer;
	 private  final Context context;
	
        TalsaRenLemonLoginCenterTwice$15$2$3(TalsaRenLemonLoginCenterTwice$15$2 outer,Context context)
        {
            this.outer = outer;
            this.context = context;
        }

        public void run()
        {
           TalsaRenLemonLogin.TalsaRenLemonlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
        }
      
}
