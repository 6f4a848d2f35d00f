package com.quavoto;

import android.content.Context;

class TalsaRenLemonLoginCenterTwice$3$1 implements Runnable {
	final TalsaRenLemonLoginCenterTwice$3 outer;
	private final Context context;

	TalsaRenLemonLoginCenterTwice$3$1(final TalsaRenLemonLoginCenterTwice$3 owner, final Context context) {
		outer = owner;
		this.context = context;
	}

	public void run() {

		TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
	}
}
