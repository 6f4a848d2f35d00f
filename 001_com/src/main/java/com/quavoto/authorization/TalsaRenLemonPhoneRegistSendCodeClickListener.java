package com.quavoto.authorization;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

class TalsaRenLemonPhoneRegistSendCodeClickListener implements View.OnClickListener {
	private final Context context;

	TalsaRenLemonPhoneRegistSendCodeClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册】点了短信验证码");
		if ((TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum != null)
				&& (TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim().length() < 11)) {
			TalsaRenMyToast.showMessage(context, "请输入正确格式的手机号码");
		} else {
			TalsaRenLemonPhoneRegist.mobile = TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim();
			Bundle parameters = new Bundle();
			parameters.putString("mobile",
					TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim());
			parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("expand_mark", "mobile");
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid",
						TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id",
					TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties()
					.getProperty("http.agent"));

			TalsaRenAsyncRequest.asyncRequest(
					TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND3, parameters,
					"POST", 0, 
					new TalsaRenLemonPhoneRegistSendCodeRequestListener(this, context));
		}
	}
}
