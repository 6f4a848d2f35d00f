package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonBindAccountRealnameRegistActivationListener implements TalsaRen.ILemonRegCodeListener {
	private static final String TAG = "ElteLioLemonBindAccountRealname";
	final TalsaRenLemonBindAccountRealname$2$2 owner;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	 private final int code;
	 private final String message;
	 private final String data;

	TalsaRenLemonBindAccountRealnameRegistActivationListener(final TalsaRenLemonBindAccountRealname$2$2 owner,final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener,final int code,final String message,final String data) {
		 this.owner = owner;
		 this.lemonloginCenterListener=lemonloginCenterListener;
		 this.code=code;
		 this.message=message;
		 this.data=data;
	}
	public void oncomplete(int Acode, String msg) {
		DLog.i(TAG, "TalsaRenLemonRegist.CheckActivatedCode:"+TalsaRenAdstrack.realname_year);
		
		if (Acode==0) {
			this.lemonloginCenterListener.onComplete("longtu", code, message, data);	
		}else {
			this.lemonloginCenterListener.onComplete("longtu", -1, this.message, this.data);																
		}

	}
}
