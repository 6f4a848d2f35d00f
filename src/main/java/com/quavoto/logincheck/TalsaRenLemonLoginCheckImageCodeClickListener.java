package com.quavoto.logincheck;

import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.KEY;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.URL;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.dialogLoginCheckImg;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.runnable;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis.SAFE_CODE;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonLoginCheckImageCodeClickListener implements View.OnClickListener {

	private final Context context;
	
	TalsaRenLemonLoginCheckImageCodeClickListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		//获取图片验证码
		Bundle b = new Bundle();
		b.putString("mob_id", SAFE_CODE);
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, b, "POST", 0, new TalsaRen.IRequestListener() {
			
			@Override
			public void onMalformedURLException(MalformedURLException e) {
				
			}
			
			@Override
			public void onIOException(IOException e) {
				
			}
			
			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				
			}
			
			@Override
			public void onComplete(int code, String msg, String data) {
				DLog.i("ElteLioLemonLoginCheck", "图片验证码： code : "+code+" msg : "+msg+" data : "+data);
				if (code == 0) {
					try {
						JSONObject jsonObject =  new JSONObject(data);
						String imgUrl = jsonObject.getString("url");
						String imgKey = jsonObject.getString("key");
						URL = imgUrl;
						KEY = imgKey;
						new Thread(runnable).start();
					} catch (JSONException e) {
						TalsaRenExceptionUtil.handle(e);
					}
				}				
			}
		});
		Runnable showAlertRunnable = new Runnable() {
			public void run() {
				if (dialogLoginCheckImg != null) {
					dialogLoginCheckImg.show();
				}
			}
		};
		((Activity) context).runOnUiThread(showAlertRunnable);
	}
}
