package com.quavoto;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.quavoto.authorization.TalsaRenLemonPhoneRegist;

class TalsaRenLemonLoginCenterTwiceOpenPhoneLoginRunnable implements Runnable {
	final LoginViewClickListener outer;
	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonLoginCenterTwiceOpenPhoneLoginRunnable(final LoginViewClickListener owner, final Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		outer = owner;
		this.context = context;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}

	public void run() {
		
		TalsaRenLemonPhoneRegist.TalsaRenLemonphoneregist(context,lemonloginCenterListener);
	}
}
