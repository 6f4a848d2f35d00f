/*
 * Handles a tap that moves the user to phone-number login. It records a breakpoint event, asks the
 * shared TalsaRen handler to close whichever login dialogs are set, and then opens the phone login
 * screen on the UI thread. The context must be an Activity, since it is cast for that last step.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.quavoto.authorization.TalsaRenLemonLogin;

class LoginViewClickListener implements View.OnClickListener {

	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	LoginViewClickListener(Context context,
			TalsaRen.ILemonLoginCenterListener ilemonLoginCenterListener) {
		this.context = context;
		this.lemonloginCenterListener = ilemonLoginCenterListener;

	}

	@Override
	public void onClick(View v) {

		TalsaRenBreakPoint.getInstance(context).startBreakPoint(
				"SDK_LOGINVIEW_ MOBILE _CLICK");
		// Each set dialog is passed to the handler in its own what 2 message rather than being
		// dismissed here, and a null field is skipped.
		if (TalsaRenLemonLogin.dialogLogin != null) {
	       	
			Message msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenLemonLogin.dialogLogin;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		if (TalsaRenLemonLoginCenterTwice.dialog != null) {
	       	
			Message msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		// The runnable receives this listener and the login-center listener, and it is posted only
		// after both close messages have been sent.
		DLog.i("ElteLioLemonLoginCenterTwice", "二次登录进入手机账号登录界面。");
		((Activity) context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceOpenPhoneLoginRunnable(this,
				context, lemonloginCenterListener));

	}
}
