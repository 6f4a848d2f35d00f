/*
 * Reacts to a tap on the bind button of the login list: records a click event, closes the shared
 * login dialog, then opens registration or one of two bind screens, chosen by mode flags, each
 * reporting back through the login center's shared listener.
 */
package com.quavoto;

import android.content.Context;
import android.view.View;

import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.quavoto.authorization.TalsaRenLemonBindAccount;
import com.quavoto.authorization.TalsaRenLemonBindAccountRealname;
import com.quavoto.authorization.TalsaRenLemonRegist;

/**
 * 游客帐号转正-去绑定 类
 *
 */
class TalsaRenLemonLoginCenterTwiceBindListener implements View.OnClickListener {
	final TalsaRenLemonLoginCenterTwiceAccountListHandler outer;
	private final Context context;

	TalsaRenLemonLoginCenterTwiceBindListener(TalsaRenLemonLoginCenterTwiceAccountListHandler outer, Context context) {
		this.outer = outer;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_BIND_CLICK");
		// The dialog is a static field of the login view, so it is closed before the next screen
		// opens.
		TalsaRenLemonLoginCenterTwice.dialog.dismiss();
		if (QuavoToMode.SDK_CODE_MODE) {
			TalsaRenLemonRegist.TalsaRenLemonRegist(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
		} else {
		    // Reached only when code mode is off; the real-name flag then picks which bind screen
		    // opens.
		    if(QuavoToMode.SDK_REALNAME_MODE){
		        TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context,
                        TalsaRenLemonLoginCenter.ilemonLoginCenterListener, "", "bind");
		    }else{
		        TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context,
                        TalsaRenLemonLoginCenter.ilemonLoginCenterListener, "", "bind");
		    }
			
		}
	}
}
