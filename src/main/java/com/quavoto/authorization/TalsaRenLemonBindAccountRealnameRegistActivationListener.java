package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonBindAccountRealnameRegistActivationListener implements TalsaRen.ILemonRegCodeListener {
	 private final RegistRequestListener owner;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	 private final int code;
	 private final String message;
	 private final String data;
	TalsaRenLemonBindAccountRealnameRegistActivationListener( final RegistRequestListener owner, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code, final String message, final String data) {
		this.owner = owner;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.code = code;
		this.message = message;
		this.data = data;
	}
	@Override
	public void oncomplete(int resultcode, String msg) {
		DLog.i("ElteLioLemonBindAccountRealname", "TalsaRenLemonRegist.CheckActivatedCode:" + TalsaRenAdstrack.realname_year);
		 if(resultcode== 0){
			 lemonloginCenterListener.onComplete("longtu",code, message, data);
         }else{
			 lemonloginCenterListener.onComplete("longtu",-1, message, data);
         }
	}
}
