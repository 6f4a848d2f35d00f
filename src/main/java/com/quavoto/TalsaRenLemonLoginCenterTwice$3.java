package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talsaren.android.utils.TalsaRenBreakPoint;

class TalsaRenLemonLoginCenterTwice$3 implements View.OnClickListener {
	private final Context context;

	TalsaRenLemonLoginCenterTwice$3(final Context context) {
		this.context = context;
	}
	
    public void onClick(final View v) {
    	TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
    	((Activity) context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$3$1(this,context));
    }
}
