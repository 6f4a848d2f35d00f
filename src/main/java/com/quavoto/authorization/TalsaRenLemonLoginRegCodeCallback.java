/*
 * Completes the login chain after the activation-code step. On success it records tracking events,
 * asks the shared handler to close the login dialog and the login center dialog, and saves the
 * credentials to the account tables. It then reports to the caller's listener with the code,
 * message and data carried from the mobile check. On failure it reports "login" with -1.
 */
package com.quavoto.authorization;

import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;

import android.content.Context;

class TalsaRenLemonLoginRegCodeCallback implements TalsaRen.ILemonRegCodeListener {

private final String data;
private final Context context;
private final String username;
private final String userpwd;
private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
private final int code;
private final String message;

TalsaRenLemonLoginRegCodeCallback(final Context context, final String data, final String username, final String userpwd, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, final int code, final String message)
{
	super();
	this.context = context;
	this.data = data;
	this.username = username;
	this.userpwd = userpwd;
	this.lemonloginCenterListener = lemonloginCenterListener;
	this.code = code;
	this.message = message;
}

@Override
public void oncomplete(int httpCode, String data) {
	DLog.i("ElteLioLemonLoginCenterLogin",
			"激活码=====thread id : " + Thread.currentThread().getId()
					+ "   thread name : "
					+ Thread.currentThread().getName());
	if (httpCode == 0) {
		TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");

		// Login-success tracking is sent only when a user id has been set in the shared user
		// variables.
		if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
			ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		}
		// A registration is recorded only when the flag is exactly "1". A null flag or any other
		// value skips both registration events.
		if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) {
			if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER
					.equals("1")) {
				if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
					ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				}
				ITeaAgent.getInstance(context).setRegister("longtu");
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
			}
		}

		//统一换到 TalsaRenHandler中 去处理.
		Message msg = new Message();
		// This message closes the account login dialog, read through the static field on
		// TalsaRenLemonLogin.
		msg.what = 2;
		msg.obj = TalsaRenLemonLogin.dialogLogin;
		TalsaRen.TalsaRenHandler.sendMessage(msg);

		// A second message closes the login center dialog as well, so both screens are gone before
		// the listener is called.
		Message msg2 = new Message();
		msg2.what = 2;
		msg2.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
		TalsaRen.TalsaRenHandler.sendMessage(msg2);
		//登陆成功后，首页的name.
		TalsaRenAdstrack.show_name=username;

		// When isHaveLemonColumn returns true for the user id a new row is inserted, otherwise the
		// existing data is updated. The username is passed for both name arguments.
		if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
			TalsaRen.db.insert_lemonaccount_pwd("lemon", username,
					(username), userpwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		} else if (!TalsaRen.db
				.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
			TalsaRen.db.updateLemonData("lemon", username, (username),
					userpwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		}

		// The second account table is written separately: a row is inserted when it is empty,
		// otherwise it is updated.
		if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
			TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username,
					(username), userpwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		}else{
			TalsaRen.db.updateLemonDataTwice("lemon", username, (username),
					userpwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		}

		// this.data is the mobile-check data stored in the field, not the data parameter of this
		// method, which shadows it. The code and message also come from the mobile check.
		lemonloginCenterListener.onComplete(
				"longtu", this.code, this.message, this.data);

	} else {
		// On failure the type is "login" and the code is forced to -1, while the message and data
		// are still the ones carried from the mobile check. No dialog is closed.
		lemonloginCenterListener.onComplete(
				"login", -1, this.message, this.data);
	}
}
}
