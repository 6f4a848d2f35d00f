package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quavoto.TalsaRenLemonForgetPWD;

class TalsaRenLemonFastLoginForgetPwdClickListener implements View.OnClickListener {
	private final Context context;

	TalsaRenLemonFastLoginForgetPwdClickListener(Context context) {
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
