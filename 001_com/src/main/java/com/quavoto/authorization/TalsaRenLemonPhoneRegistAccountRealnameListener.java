package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonPhoneRegistAccountRealnameListener implements TalsaRen.ILemonRealnameListener{
	final TalsaRenLemonPhoneRegistAccountRealnameRunnable outer;
	private final String username;
	private final String password;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final int code;
	private final String message;
	private final Context context;
	private final String data;

	TalsaRenLemonPhoneRegistAccountRealnameListener(TalsaRenLemonPhoneRegistAccountRealnameRunnable parent, Context context, String data,String username, String password ,TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message) {
		outer = parent;
		this.context = context;
		this.data = data;
		this.username = username;
		this.password = password;
		this.lemonloginCenterListener = lemonloginCenterListener;
		this.code = code;
		this.message = message;
	}

	public void oncomplete(int code, final String message, String data) {
		DLog.i("ElteLioLemonPhoneRegist", "【实名认证】.... "+ message);
		if(code == 0){
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {

					TalsaRenRegistDialog mobileLoginDialog = new TalsaRenRegistDialog(context,  TalsaRenLemonPhoneRegistAccountRealnameListener.this.data, username, password,  lemonloginCenterListener, TalsaRenLemonPhoneRegistAccountRealnameListener.this.code, TalsaRenLemonPhoneRegistAccountRealnameListener.this.message,"lemon","");
					mobileLoginDialog.show();
				}
			});
		}
	}
}
