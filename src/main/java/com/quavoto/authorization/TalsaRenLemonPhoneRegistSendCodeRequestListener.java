package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 发送验证码接口回调
 *
 */
class TalsaRenLemonPhoneRegistSendCodeRequestListener implements TalsaRen.IRequestListener {
	final TalsaRenLemonPhoneRegistSendCodeClickListener parent;
	private final Context context;

	TalsaRenLemonPhoneRegistSendCodeRequestListener(TalsaRenLemonPhoneRegistSendCodeClickListener parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onMalformedURLException(MalformedURLException ex) {}

	@Override
	public void onIOException(IOException ex) {}

	@Override
	public void onFileNotFoundException(FileNotFoundException ex) {}

	@Override
	public void onComplete(int code, String message, String data) {
		DLog.i("ElteLioLemonPhoneRegist", "code: "+code+"\nmessage: "+message+"\ndata: "+data);

		if (code == 0) {
			TalsaRenMyToast.showMessage(context, message);

			Runnable runnable = new Runnable() {

				@SuppressWarnings("static-access")
				@Override
				public void run() {
					TalsaRenLemonPhoneRegist.btPhoneRegistSend.setSelected(false);
					TalsaRenLemonPhoneRegist.btPhoneRegistSend.setClickable(false);
					/*计时器*/
					TalsaRenLemonPhoneRegist.timer = new CountDownTimer(60000L, 1000L) {

						@Override
						public void onTick(long millisUntilFinished) {
							TalsaRenLemonPhoneRegist.btPhoneRegistSend.setText(millisUntilFinished / 1000L + "s");
						}

						@Override
						public void onFinish() {
							TalsaRenLemonPhoneRegist.btPhoneRegistSend.setSelected(true);
							TalsaRenLemonPhoneRegist.btPhoneRegistSend.setClickable(true);
							TalsaRenLemonPhoneRegist.btPhoneRegistSend.setText("发送验证码");
						}
					};
					TalsaRenLemonPhoneRegist.timer.start();
				}
			};

			((Activity) context).runOnUiThread(runnable);
		}else if(code == 151) {
			Bundle parameters = new Bundle();
			parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0, new TalsaRenLemonPhoneRegistSendCodeImgCodeRequestListener(this));

			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (TalsaRenLemonPhoneRegist.dialogPhoneRegistImg != null) {
						TalsaRenLemonPhoneRegist.etPhoneRegistContent_Img.setText("");
						TalsaRenLemonPhoneRegist.dialogPhoneRegistImg.show();
					}
				}
			});
		}else {
			TalsaRenMyToast.showMessage(context, message);
		}
	}
}
