package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonBindAccountRealnameBindActivationListener implements TalsaRen.ILemonRegCodeListener {
	 private final TalsaRenLemonBindAccountRealnameBindRequestListener owner;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	 private final int code;
	 private final String message;
	 private final String data;
	TalsaRenLemonBindAccountRealnameBindActivationListener( final TalsaRenLemonBindAccountRealnameBindRequestListener owner, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code, final String message, final String data) {
		this.owner = owner;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.code = code;
		this.message = message;
		this.data = data;
	}
	@Override
	public void oncomplete(int resultcode, String msg) {
		 if(resultcode== 0){
			 lemonloginCenterListener.onComplete("longtu",code, message, data);
         }else{
			 lemonloginCenterListener.onComplete("longtu",-1, message, data);
         }
	}
}
