package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.promotion.TalsaRenLemonPromotion;

class TalsaRenLemonLoginCenterTwiceGuestPromotionRunnable  implements Runnable
{

	 private static final String TAG = "ElteLioLemonLoginCenterTwice";

	 final TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener outer;
	 private  final Context context;
	 private  final int finalCode;
	 private  final String finalMessage;
	 private  final String finalData;
	 private  final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
        TalsaRenLemonLoginCenterTwiceGuestPromotionRunnable(TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener outer,Context context,int finalCode1,String message1,String data1,TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
        {
        	this.outer = outer;
			this.context = context;
			finalCode = finalCode1;
			finalMessage = message1;
			finalData = data1;
			this.lemonloginCenterListener = lemonloginCenterListener;
        }

        public void run()
        {
	        TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, "guest", finalCode, finalMessage, finalData, lemonloginCenterListener);
            DLog.i(TAG, "【手机账号注册】- 推广员return");
        }
      
}
