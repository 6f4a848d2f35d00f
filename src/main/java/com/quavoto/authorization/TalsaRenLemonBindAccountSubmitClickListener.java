package com.quavoto.authorization;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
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

class TalsaRenLemonBindAccountSubmitClickListener implements View.OnClickListener {
	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final String type;

	TalsaRenLemonBindAccountSubmitClickListener(Context context, String type, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.context = context;
		this.type = type;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}

	public void onClick(View v) {
		TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(this.context);
		String username = TalsaRenLemonBindAccount.edtRegistAccount.getText().toString().trim();
		String userpwd = TalsaRenLemonBindAccount.edtRegistPassword.getText().toString().trim();
		String reuserpwd = TalsaRenLemonBindAccount.edtRegistRePassword.getText().toString().trim();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userpwd) || TextUtils.isEmpty(reuserpwd)) {
			TalsaRenMyToast.showMessage(this.context,
					TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(this.context, "talsaren_name_is_null"));
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			return;
		} else if (!userpwd.equals(reuserpwd)) {
			TalsaRenMyToast.showMessage(this.context,
					TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(this.context, "talsaren_pwd_isnot_same"));
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			return;
		}
		String mob_id;
		String db_userid;
		String db_pwd;
		String db_type;
		int i;
		int nameColumnIndex_type;
		int nameColumnIndex_userid;
		Bundle parameters;
		switch (this.type) {
		case "bind":
			parameters = new Bundle();
			mob_id = "";
			DLog.i("ElteLioLemonLoginCenterBindaccount", new StringBuilder("BIND-SDK_FASTLOGIN_MODE=").append(QuavoToMode.SDK_FASTLOGIN_MODE).toString());
			if (QuavoToMode.SDK_FASTLOGIN_MODE) {
				db_userid = null;
				db_pwd = null;
				db_type = null;
				try {
					Cursor account = TalsaRen.db.select_lemonaccount_Cursor_fast();
					DLog.i("ElteLioLemonLoginCenterBindaccount", new StringBuilder("fast_login_cursor=").append(account.getCount()).toString());
					for (i = 0; i < account.getCount(); i++) {
						if (account == null) {
							break;
						}
						while (account.moveToNext()) {
							nameColumnIndex_type = account.getColumnIndex("type");
							nameColumnIndex_userid = account.getColumnIndex("fastlogin_id");
							db_type = account.getString(nameColumnIndex_type);
							db_userid = account.getString(nameColumnIndex_userid);
							DLog.i("ElteLioLemonLoginCenterBindaccount", new StringBuilder("get fast_login_id=").append(db_userid).toString());
						}
					}
				} catch (Exception e) {
					TalsaRenExceptionUtil.handle(e);
				}
				DLog.i("ElteLioLemonLoginCenterBindaccount", new StringBuilder("db_userid=").append(db_userid).toString());
				parameters.putString("mob_id", db_userid);
				parameters.putString("expand_mark", "longtu");
				parameters.putString("sign", TalsaRenUtil.md5(new StringBuilder(String.valueOf(db_userid)).append(TalsaRenLemonClientVariables.GAMECODE).append(TalsaRenLemonClientVariables.KEY).toString()));
			} else if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
				mob_id = TalsaRenUtil.getLocalDeviceId(this.context);
				parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(this.context));
				parameters.putString("sign", TalsaRenUtil.md5(new StringBuilder(String.valueOf(mob_id)).append(TalsaRenLemonClientVariables.GAMECODE).append(TalsaRenLemonClientVariables.KEY).toString()));
			} else {
				mob_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context);
				parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
				parameters.putString("sign", TalsaRenUtil.md5(new StringBuilder(String.valueOf(mob_id)).append(TalsaRenLemonClientVariables.GAMECODE).append(TalsaRenLemonClientVariables.KEY).toString()));
			}
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
			if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
			} else {
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
			}
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("clientVersion", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters, "POST", 1,
					new TalsaRenLemonBindAccountGuestLoginRequestListener(this, username, userpwd, this.context, this.lemonloginCenterListener));
			return;
		case "regist":
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(this.context);
			Bundle parameters_regist = new Bundle();
			parameters_regist.putString("username", username);
			parameters_regist.putString("password", userpwd);
			if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
				parameters_regist.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
			} else {
				parameters_regist.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
			}
			parameters_regist.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters_regist.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters_regist.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters_regist.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters_regist.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters_regist.putString("v", "3.30.39");
			parameters_regist.putString("device_model", System.getProperties().getProperty("http.agent"));
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_REGIST_URL, parameters_regist, "POST", 1,
					new TalsaRenLemonBindAccountRegistRequestListener(this, this.context, username, userpwd, this.lemonloginCenterListener));
			return;
		default:
			return;
		}
	}
}
