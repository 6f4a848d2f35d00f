/*
 * Carries the real-name verification result back into the login chain. TalsaRenMyRunnable2 builds
 * it with the login values, and only result code 0 posts TalsaRenMyRunnable3 on the Activity's UI
 * thread to fetch ID-card info, bind, and report.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenSinaRealnameListener implements TalsaRen.ILemonRealnameListener {
	final TalsaRenLemonSinaHttpAuthorizationObject.TalsaRenMyRunnable2 outer;
	private  final Context context;
	private  final String data;
	private  final String uid;
	private  final String access_token;
	private  final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
	private  final int code;
	private  final String message;


	TalsaRenSinaRealnameListener(
			TalsaRenLemonSinaHttpAuthorizationObject.TalsaRenMyRunnable2 runnable, Context context, String data,String uid,String access_token, TalsaRen.ILemonLoginCenterListener lemon_loginlistener,int code,String message) {
        outer = runnable;
		this.context = context;
		this.data = data;
        this.uid=uid;
		this.access_token=access_token;
		this.lemon_loginlistener=lemon_loginlistener;
		this.code=code;
		this.message=message;
	}

	@Override
	public void oncomplete(int Rcode, String Rmessage, String Rdata) {
		DLog.i("ElteLioSinaHttpObject", "【实名认证】.... " + Rmessage);
		// Any other code only logs Rmessage, so the login listener gets no callback from this
		// path; context must be an Activity for the cast.
		if (Rcode == 0) {
			((Activity) context)
					.runOnUiThread(new TalsaRenLemonSinaHttpAuthorizationObject.TalsaRenMyRunnable3(data,context,uid,access_token,lemon_loginlistener,code,message));
		}
	}
};
