package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonPhoneRegistSendCodeImgCodeRequestListener implements
		TalsaRen.IRequestListener {
	final TalsaRenLemonPhoneRegistSendCodeRequestListener outer;

	TalsaRenLemonPhoneRegistSendCodeImgCodeRequestListener(TalsaRenLemonPhoneRegistSendCodeRequestListener outer) {
		this.outer = outer;
	}

	public void onComplete(int code, String msg, String data) {
		DLog.i("ElteLioLemonPhoneRegist", "图片验证码： code : " + code + " msg : " + msg + " data : "
				+ data);
		if (code == 0) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				String url = jsonObject.getString("url");
				String key = jsonObject.getString("key");
				TalsaRenLemonPhoneRegist.URL = url;
				TalsaRenLemonPhoneRegist.KEY = key;

				new Thread(TalsaRenLemonPhoneRegist.runnable).start();
			} catch (JSONException e) {
				TalsaRenExceptionUtil.handle(e);
			}
		}
	}

	public void onIOException(IOException ie) {

	}

	public void onMalformedURLException(MalformedURLException me) {

	}

	public void onFileNotFoundException(FileNotFoundException fnfe) {

	}
}
