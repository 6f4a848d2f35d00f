/*
 * Runnable that, on a pool thread, calls TalsaRenLemonLogin.TalsaRenLemonlogin with its context
 * and TalsaRenLemonLoginCenter's static listener.
 */
package com.quavoto.authorization;

import android.content.Context;

import com.quavoto.TalsaRenLemonLoginCenter;

class TalsaRenLemonFastLoginLoginTask implements Runnable {
	private final  Context context;
	
	TalsaRenLemonFastLoginLoginTask(Context context) {
		this.context=context;
	}

	public void run() {
		TalsaRenLemonLogin.TalsaRenLemonlogin(this.context,
				TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
	}

}
