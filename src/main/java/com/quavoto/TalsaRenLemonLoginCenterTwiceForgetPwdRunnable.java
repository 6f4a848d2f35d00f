package com.quavoto;

import android.content.Context;

class TalsaRenLemonLoginCenterTwiceForgetPwdRunnable implements Runnable {
	final TalsaRenLemonLoginCenterTwiceForgetPwdClickListener outer;
	private final Context context;

	TalsaRenLemonLoginCenterTwiceForgetPwdRunnable(final TalsaRenLemonLoginCenterTwiceForgetPwdClickListener owner, final Context context) {
		outer = owner;
		this.context = context;
	}

	public void run() {

		TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
	}
}
