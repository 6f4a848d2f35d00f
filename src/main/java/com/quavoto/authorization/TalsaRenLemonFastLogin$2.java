package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quavoto.TalsaRenLemonForgetPWD;

class TalsaRenLemonFastLogin$2 implements View.OnClickListener {
	private final Context context;

	TalsaRenLemonFastLogin$2(Context context) {
		this.context = context;
	}

	public void onClick(View v) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
			}
		});
	}
}
