package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonPhoneRegistSendCodeRequestListener implements
		TalsaRen.IRequestListener {
	final TalsaRenLemonPhoneRegistSendCodeClickListener outer;
	private final Context context;

	TalsaRenLemonPhoneRegistSendCodeRequestListener(TalsaRenLemonPhoneRegistSendCodeClickListener outer,
			Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void onComplete(int code, final String msg, final String data) {
		DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\n" + "message: " + msg + "\n"
				+ "data: " + data);
		if (code == 0) {
			TalsaRenMyToast.showMessage(context, msg);
			Runnable showActions = new TalsaRenLemonPhoneRegist$11$1$1(this);
			((Activity) context).runOnUiThread(showActions);
		} else if (code == 151) {
			// 获取图片验证码
			Bundle parameters = new Bundle();
			parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			TalsaRenAsyncRequest.asyncRequest(
					TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE,
					parameters, "POST", 0,
					new TalsaRenLemonPhoneRegistSendCodeImgCodeRequestListener(this));
			((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegist$11$1$3(this));
		} else {
			TalsaRenMyToast.showMessage(context, msg);
		}
	}

	@Override
	public void onIOException(IOException ie) {
	}

	@Override
	public void onMalformedURLException(MalformedURLException me) {
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException fnfe) {
	}
}
