package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talsaren.android.utils.TalsaRenBreakPoint;

class TalsaRenLemonLoginCenterTwiceForgetPwdClickListener implements View.OnClickListener {
	private final Context context;

	TalsaRenLemonLoginCenterTwiceForgetPwdClickListener(final Context context) {
		this.context = context;
	}
	
    public void onClick(final View v) {
    	TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
    	((Activity) context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceForgetPwdRunnable(this,context));
    }
}
