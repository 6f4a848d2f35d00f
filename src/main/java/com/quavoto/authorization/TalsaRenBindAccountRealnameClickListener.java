/*
 * Handles the submit click of the binding or real-name registration form: it reads the account,
 * password, real-name and ID fields held statically by TalsaRenLemonBindAccountRealname, validates
 * them, and sends one POST request whose endpoint and parameters depend on the type given at
 * construction. For "bind" it posts device identity and an MD5 sign to the fast-registration URL
 * and gives the entered credentials and real-name data to
 * TalsaRenBindAccountRealnameBindRequestListener. For "regist" it posts credentials and real-name
 * data to the registration URL and gives the response to
 * TalsaRenBindAccountRealnameRequestListener. Both listeners receive the caller's login-center
 * listener to report the outcome.
 */
package com.quavoto.authorization;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

class TalsaRenBindAccountRealnameClickListener implements View.OnClickListener {
	private final Context context;
	/**
	 * Chooses the request in onClick: only "bind" and "regist" send anything.
	 */
	private final String type;
	final private TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenBindAccountRealnameClickListener(Context context,
			String type,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener2) {
		this.context = context;
		this.type = type;
		this.lemonloginCenterListener = lemonloginCenterListener2;
	}

	@Override
	public void onClick(final View v) {
		// Recorded before any validation, so every click counts, including ones rejected below.
		TalsaRenBreakPoint.getInstance(context).startBreakPoint(
				"SDK_LOGINVIEW_REGIST_CLICK");

		final String username = TalsaRenLemonBindAccountRealname.edtRegistAccount.getText().toString()
				.trim();
		final String userpwd = TalsaRenLemonBindAccountRealname.edtRegistPassword.getText().toString()
				.trim();
		final String realname = TalsaRenLemonBindAccountRealname.edtRegistRealname.getText().toString()
				.trim();
		final String idnum = TalsaRenLemonBindAccountRealname.edtRegistNum.getText().toString().trim();
		// When TalsaRenUtil.isDefRealname reports true for the ID number, the click ends here and
		// shows no message of its own.
		if(TalsaRenUtil.isDefRealname(context, idnum)){
			return;
		}
		// Fields are trimmed first, so whitespace-only input counts as empty; an empty password
		// shows the same name-is-null message as an empty username.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userpwd)) {
			// 输入用户名为空
			TalsaRenMyToast.showMessage(context, TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(
							context, "talsaren_name_is_null"));
			return;
		}
		// The ID is checked after the credentials, so with both wrong only the credential message
		// appears.
		if (!TalsaRenUtil.personIdValidation(idnum)) {

			TalsaRenMyToast.showMessage(context, TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(
					context, "talsaren_idnum"));
			return;
		}
		// Keeps the four characters at indexes 6 to 9; for an ID number beginning "1101011990"
		// this gives "1990".
		TalsaRenAdstrack.realname_year = idnum.substring(6, 10);

		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
		if (type.equals("bind")) {
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
			
			String url = TalsaRenLemonUrlsVariables.API_FREGIST_URL;
			Bundle parameters = new Bundle();
			DLog.i("ElteLioLemonBindAccountRealname",
					"BIND-SDK_FASTLOGIN_MODE="
							+ QuavoToMode.SDK_FASTLOGIN_MODE);
			// In fast-login mode mob_id comes from the local fast-login table instead of the
			// device.
			if (QuavoToMode.SDK_FASTLOGIN_MODE) {
				String db_userid = null;
				try {
					// the last fast-login id stored in the local database is used as mob_id
					Cursor fast_login_cursor = TalsaRen.db
							.select_lemonaccount_Cursor_fast();
					DLog.i("ElteLioLemonBindAccountRealname",
							"fast_login_cursor=" + fast_login_cursor.getCount());
					// The inner while drains the cursor on the first outer pass, so db_userid ends
					// as the fastlogin_id of the last row; an empty table leaves it null.
					for (int i = 0; i < fast_login_cursor.getCount(); i++) {
						if (fast_login_cursor != null) {
							while (fast_login_cursor.moveToNext()) {
								int nameColumnIndex_type = fast_login_cursor
										.getColumnIndex("type");
								int nameColumnIndex_userid = fast_login_cursor
										.getColumnIndex("fastlogin_id");
								fast_login_cursor
										.getString(nameColumnIndex_type);
								db_userid = fast_login_cursor
										.getString(nameColumnIndex_userid);
								DLog.i("ElteLioLemonBindAccountRealname",
										"get fast_login_id=" + db_userid);
							}
						}
					}
				} catch (Exception e) {
					// A database failure is only handed to the exception util; the request still
					// goes out with whatever db_userid held.
					TalsaRenExceptionUtil.handle(e);
				}
				DLog.i("ElteLioLemonBindAccountRealname",
						"db_userid=" + db_userid);
				parameters.putString("mac",
						TalsaRenLemonClientVariables.MAC);
				parameters.putString("mob_id", db_userid);
				parameters.putString("expand_mark", "longtu");
				// The sign is the MD5 of mob_id, game code and key concatenated in that order, the
				// same scheme used in the device branch below.
				parameters.putString("sign",
						TalsaRenUtil.md5(db_userid
								+ TalsaRenLemonClientVariables.GAMECODE
								+ TalsaRenLemonClientVariables.KEY));
			} else {
				// Outside fast-login mode mob_id is the device id when available, otherwise the
				// MAC address.
				if (TalsaRenUtil.getLocalDeviceId(context) != null) {
					String mob_id = TalsaRenUtil
							.getLocalDeviceId(context);
					parameters
							.putString(
									"mob_id",
									TalsaRenUtil
											.getLocalDeviceId(context));
					parameters.putString("sign",
							TalsaRenUtil.md5(mob_id
									+ TalsaRenLemonClientVariables.GAMECODE
									+ TalsaRenLemonClientVariables.KEY));

				} else {
					String mob_id = TalsaRenDeviceMessageUtil
							.getLocalMacAddress(context);
					parameters
							.putString(
									"mob_id",
									TalsaRenDeviceMessageUtil
											.getLocalMacAddress(context));
					parameters.putString("sign", TalsaRenUtil
							.md5(mob_id
									+ TalsaRenLemonClientVariables.GAMECODE
									+ TalsaRenLemonClientVariables.KEY));
				}

			}
			parameters.putString("ip",
					TalsaRenUtil.getLocalIpAddress(context));
			// udid uses the same fallback: device id first, MAC address when it is null.
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				parameters.putString("udid",
						TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid",
						TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("product_id",
					TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id",
					TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id",
					TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code",
					TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			// Reads the http.agent system property, the default HTTP user-agent string.
			parameters.putString("device_model",System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code",
					TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			// The bind request carries no username, password, real name or ID; those go to the
			// bind listener for its later steps.
			TalsaRenAsyncRequest.asyncRequest(url, parameters, "POST",1,
					new TalsaRenBindAccountRealnameBindRequestListener(
							TalsaRenBindAccountRealnameClickListener.this,
							realname, idnum, username, userpwd,
							context, lemonloginCenterListener));
		} else if (type.equals("regist")) {
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
			String url = TalsaRenLemonUrlsVariables.API_REGIST_URL;
			Bundle parameters = new Bundle();
			// The registration request sends the entered real name, ID number, username and
			// password itself, with no sign parameter.
			parameters.putString("realName", realname);
			parameters.putString("cardId", idnum);
			parameters.putString("username", username);
			parameters.putString("password", userpwd);
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				parameters.putString("udid",
						TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid",
						TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("product_id",
					TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id",
					TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id",
					TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code",
					TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model",System.getProperties().getProperty("http.agent"));
			// Only username and password are passed on; the listener stores them locally once the
			// server accepts the registration.
			TalsaRenAsyncRequest.asyncRequest(url, parameters, "POST",1,
					new TalsaRenBindAccountRealnameRequestListener(
							TalsaRenBindAccountRealnameClickListener.this,
							context, username, userpwd,
							lemonloginCenterListener));
		}
	}
}
