/*
 * Handles the result of the activation-code check that ends an account login. On success it
 * records login (and, when flagged, registration) events and hands both login dialogs to the
 * shared handler. It then stores the username, password and user id in two account tables and
 * reports success to the caller's listener. On failure it reports -1. It reads the user id and
 * register flag from the static fields of TalsaRenLemonUserVariables, so an earlier step must have
 * filled them before this callback runs.
 */
package com.quavoto.authorization;

import android.content.Context;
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

class ActivationCodeListener implements TalsaRen.ILemonRegCodeListener {
	private final Context context;
	private final String username;
	private final String userpwd;
	private final TalsaRen.ILemonLoginCenterListener listener;
	/**
	 * Code and message from the earlier login response; they are passed on as they are and never
	 * replaced by this callback's own values.
	 */
	private final int code;
	private final String message;
	private final String data;

	ActivationCodeListener(Context context,
			String username, String userpwd,
			TalsaRen.ILemonLoginCenterListener listener, int code,
			String message, String data) {
		this.context = context;
		this.username = username;
		this.userpwd = userpwd;
		this.listener = listener;
		this.code = code;
		this.message = message;
		this.data = data;
	}

	/**
	 * The parameter message hides the field, so both outcomes report this.message from
	 * construction. The Acode argument only picks the branch and is never passed on.
	 */
	public void oncomplete(int Acode, String message) {
		DLog.i(
				"ElteLioLemonLoginCenterLogin",
				"激活码" + "=====thread id : "
						+ Thread.currentThread().getId()
						+ "   thread name : "
						+ Thread.currentThread().getName());
		if (Acode == 0) {
			TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
			
			// The user id is reported only when it is non-empty. A login with no stored id still
			// closes the dialogs and saves the account.
			if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
				ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}
			
			// The register flag must be exactly "1" for the registration events to fire. A null
			// flag is checked first, so it counts as a plain login instead of throwing.
			if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER!=null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")){
				if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
				ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				}
				ITeaAgent.getInstance(context).setRegister("longtu");
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
			}
			
			
			// A fresh Message is built for each dialog because an Android Message that is already
			// queued cannot be sent again. Both the login dialog and the login-center dialog go
			// out with what = 2.
			Message msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenLemonLogin.dialogLogin;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
			msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
			
			TalsaRenAdstrack.show_name=username;
			// The else-if tests the exact negation, so exactly one of insert or update runs for
			// the first table.
			if(TalsaRen.db.isHaveLemonColumn(
					TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
				TalsaRen.db.insert_lemonaccount_pwd(
						"lemon", username,
						username, userpwd,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}
			
			
			else if(!TalsaRen.db.isHaveLemonColumn(
					TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
				TalsaRen.db.updateLemonData("lemon",
						username, username, userpwd,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}
			// The second table gets an insert when its query returns no rows, and an update
			// otherwise.
			if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
				TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username, username, userpwd,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}else{
				TalsaRen.db.updateLemonDataTwice("lemon", username, username, userpwd,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}
			listener.onComplete("longtu", code, this.message,
					data);
		} else {
			// Any Acode other than 0 ends here with code -1 and the "login" tag, and nothing is
			// saved.
			listener.onComplete("login", -1, this.message,
					data);
		}
	}
}
