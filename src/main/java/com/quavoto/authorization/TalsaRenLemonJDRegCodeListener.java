/*
 * Completes a sign-in once activation checking reports back; it is used on the real-name path in
 * place of the inline listener in JD_autoRegist. On success it records login and, when
 * LOGIN_AUTH_ISREGISTER is "1", registration events. It sends what=2 messages with the open
 * dialogs to TalsaRen.TalsaRenHandler, writes the account into both account tables, and then calls
 * the login listener. The fields hold the registration reply and identity captured before the
 * real-name step.
 */
package com.quavoto.authorization;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;

class TalsaRenLemonJDRegCodeListener implements TalsaRen.ILemonRegCodeListener {
	private final Context context;
	private final String uid;
	private final String access_token;
	private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
	private final int code;
	private final String message;
	private final String data;

	TalsaRenLemonJDRegCodeListener(Context context, String uid,
			String access_token, TalsaRen.ILemonLoginCenterListener lemonLoginListener, int code, String message,
			String data) {
		this.context = context;
		this.uid = uid;
		this.access_token = access_token;
		this.lemonLoginListener = lemonLoginListener;
		this.code = code;
		this.message = message;
		this.data = data;
	}

	/**
	 * Acode 0 is the only success value. Any other value skips tracking and storage and reports -1
	 * together with the stored message and data.
	 */
	public void oncomplete(int Acode, String msg) {
		if (Acode == 0) {
			TalsaRenBreakPoint.getInstance(this.context).startBreakPoint(
					"SDK_LOGINVIEW_UNION_JD _LOGIN");
			// The tracking calls read TalsaRenLemonUserVariables when this callback runs, and are
			// skipped when LOGIN_AUTH_USERID is empty.
			if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
				ITrackingIO.getInstance(this.context)
						.setLoginSuccessBusiness(
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}

			if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null
					&& TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER
							.equals("1")) {
				if (!TextUtils
						.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
					ITrackingIO
							.getInstance(this.context)
							.setRegisterWithAccountID(
									TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				}
				ITeaAgent.getInstance(context).setRegister("jd");
				TalsaRenBreakPoint.getInstance(this.context).startBreakPoint(
						"SDK_LOGINVIEW_UNION_JD _REGIST");
			}
			// Exactly one login-center message is sent: dialogLoginCenter when the account table
			// is empty, otherwise TalsaRenLemonLoginCenterTwice.dialog. The count is read before
			// this method writes the account.
			if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
				Message msg2 = new Message();
				msg2.what = 2;
				msg2.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
				TalsaRen.TalsaRenHandler.sendMessage(msg2);
			} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
				Message msg3 = new Message();
				msg3.what = 2;
				msg3.obj = TalsaRenLemonLoginCenterTwice.dialog;
				TalsaRen.TalsaRenHandler.sendMessage(msg3);
			}

			// The register, bind and login dialogs are each sent in a what=2 message only when
			// their static reference is not null.
			if (TalsaRenLemonRegist.dialogRegist != null) {
				Message msg4 = new Message();
				msg4.what = 2;
				msg4.obj = TalsaRenLemonRegist.dialogRegist;
				TalsaRen.TalsaRenHandler.sendMessage(msg4);
			}

			if (TalsaRenLemonBindAccount.dialogBindAccount != null) {
				Message msg5 = new Message();
				msg5.what = 2;
				msg5.obj = TalsaRenLemonBindAccount.dialogBindAccount;
				TalsaRen.TalsaRenHandler.sendMessage(msg5);
			}

			if (TalsaRenLemonLogin.dialogLogin != null) {
				Message msg6 = new Message();
				msg6.what = 2;
				msg6.obj = TalsaRenLemonLogin.dialogLogin;
				TalsaRen.TalsaRenHandler.sendMessage(msg6);
			}

			// isHaveLemonColumn selects insert or update for the first table. The second table
			// gets an insert only while it has no rows and an update otherwise. Both writes use
			// the show_name stored by the token step.
			if (TalsaRen.db.isHaveLemonColumn(
					TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
				TalsaRen.db
						.insert_lemonaccount_pwd("jd",
								TalsaRenAdstrack.show_name, this.uid,
								this.access_token,
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			} else {
				TalsaRen.db
						.updateLemonData("jd",
								TalsaRenAdstrack.show_name, this.uid,
								this.access_token,
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}

			if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
				TalsaRen.db
						.insert_lemonaccount_pwdTwice("jd",
								TalsaRenAdstrack.show_name, this.uid,
								this.access_token,
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			} else {
				TalsaRen.db
						.updateLemonDataTwice("jd",
								TalsaRenAdstrack.show_name, this.uid,
								this.access_token,
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}

			// Reports the stored registration code, not Acode. On the real-name path this is
			// 10023, so a successful sign-in reaches the caller as 10023 with the server message
			// and raw reply.
			this.lemonLoginListener.onComplete("jd", this.code, this.message, this.data);
		} else {
			this.lemonLoginListener.onComplete("jd", -1, this.message, this.data);
		}
	}
}
