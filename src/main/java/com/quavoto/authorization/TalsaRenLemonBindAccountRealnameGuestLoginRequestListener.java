package com.quavoto.authorization;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonBindAccountRealnameGuestLoginRequestListener implements TalsaRen.IRequestListener {
	 private final TalsaRenLemonBindAccountRealnameClickListener owner;
	 private final String realname;
	 private final String idNum;
	 private final String username;
	 private final String userPwd;
	 private final Context context;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	TalsaRenLemonBindAccountRealnameGuestLoginRequestListener( final TalsaRenLemonBindAccountRealnameClickListener owner, final String realname, final String idNum, final String username, final String userPwd, final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.owner = owner;
		this.realname = realname;
		this.idNum = idNum;
		this.username = username;
		this.userPwd = userPwd;
		this.context = context;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}
	@Override
	public void onMalformedURLException(MalformedURLException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu",-4, e.getMessage(), "");
	}
	@Override
	public void onIOException(IOException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu",-2, e.getMessage(), "");
	}
	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu",-3, e.getMessage(), "");
	}

	@Override
	public void onComplete(final int code, final String message,
			final String data) {
		try {
			JSONObject dataObj = TalsaRenJsonUtil
					.parseJson(data);
			String userid = dataObj.getString("user_id");
			String tokenCoke = dataObj.getString("sign");
			String mobID = "";
			String url = TalsaRenLemonUrlsVariables.BIND_ACCOUNT;
			Bundle parameters = new Bundle();
			parameters.putString("realName",realname);
			parameters.putString("cardId",idNum);
			parameters.putString("username", username);
			parameters.putString("password", userPwd);
			DLog.i("ElteLioLemonBindAccountRealname","BIND-SDK_FASTLOGIN_MODE="+QuavoToMode.SDK_FASTLOGIN_MODE);				
			if (QuavoToMode.SDK_FASTLOGIN_MODE) {
				String db_type = null;
				String db_pwd = null;
				String db_userid = null;
				// the last stored fast-login id is sent as mob_id
				try {
					Cursor fast_login_cursor=TalsaRen.db.select_lemonaccount_Cursor_fast();
					DLog.i("ElteLioLemonBindAccountRealname","fast_login_cursor="+fast_login_cursor.getCount());
					for (int i = 0; i < fast_login_cursor.getCount(); i++){
						if (fast_login_cursor == null) {
							break;
						} else {				
							while (fast_login_cursor.moveToNext()) {
								int nameColumnIndex_type = fast_login_cursor.getColumnIndex("type");
								int nameColumnIndex_userid = fast_login_cursor.getColumnIndex("fastlogin_id");
								db_type = fast_login_cursor.getString(nameColumnIndex_type);
								db_userid = fast_login_cursor.getString(nameColumnIndex_userid);
								DLog.i("ElteLioLemonBindAccountRealname", "get fast_login_id="+db_userid);
							}
						}
					}
				} catch (Exception e) {
					TalsaRenExceptionUtil.handle(e);
				}
				DLog.i("ElteLioLemonBindAccountRealname", "db_userid=" + db_userid);
				parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
				parameters.putString("mob_id", db_userid);
				parameters.putString("expand_mark", "longtu");
			} else {
				if (TalsaRenUtil.getLocalDeviceId(context) != null) {
					mobID = TalsaRenUtil.getLocalDeviceId(context);
					parameters.putString("mob_id", TalsaRenUtil
							.getLocalDeviceId(context));
				} else {
					mobID = TalsaRenDeviceMessageUtil
							.getLocalMacAddress(context);
					parameters.putString("mob_id", TalsaRenDeviceMessageUtil
							.getLocalMacAddress(context));
				}
			}		
			
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				mobID = TalsaRenUtil.getLocalDeviceId(context);
				parameters.putString("udid", TalsaRenUtil
						.getLocalDeviceId(context));
			} else {
				mobID = TalsaRenDeviceMessageUtil
						.getLocalMacAddress(context);
				parameters.putString("udid", TalsaRenDeviceMessageUtil
						.getLocalMacAddress(context));
			}	

			parameters.putString("sign",
					tokenCoke);
			parameters.putString("product_id",
					TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id",
					TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id",
					TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code",
					TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version","3.30.39");
			parameters.putString("safe_code",TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
					
			TalsaRenAsyncRequest.asyncRequest(url, parameters, "POST",
					0, new TalsaRenLemonBindAccountRealnameBindRequestListener(this, context, username, userPwd, lemonloginCenterListener));	

		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			lemonloginCenterListener.onComplete("longtu",-1, e.getMessage(), "");
		}
	}
}
