package com.quavoto.logincheck;

import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.KEY;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.URL;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.btnSend;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.dialogLoginCheckImg;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.edtLoginCheckImg;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.runnable;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.timer;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis.SAFE_CODE;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonLoginCheckSmsCodeClickListener implements View.OnClickListener {
	
	private final String mobile;
	private final Context context;

	TalsaRenLemonLoginCheckSmsCodeClickListener(String mobile, Context context) {
		this.mobile = mobile;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		Bundle b= new Bundle();
		b.putString("mobile", mobile);
		b.putString("mob_id", SAFE_CODE);
		b.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		b.putString("expand_mark", "mobile");
		b.putString("mac",TalsaRenLemonClientVariables.MAC);
    	b.putString("ip",TalsaRenUtil.getLocalIpAddress(context));
    	if (TalsaRenUtil.getLocalDeviceId(context) != null) {
    		b.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
		} else {
			b.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
    	b.putString("union_id",TalsaRenLemonClientVariables.UNION_ID);
    	b.putString("child_union_id",TalsaRenLemonClientVariables.UNION_SUB_ID);
    	b.putString("game_code",TalsaRenLemonClientVariables.GAMECODE);
    	b.putString("sdk_version","3.30.39");
    	b.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND3, b, "POST", 0, new TalsaRen.IRequestListener() {
			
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
				DLog.i("ElteLioLemonLoginCheck", "code: "+code+"\n"
												+"message: "+msg+"\n"
												+"data: "+data);
				if(code == 0){
					//发送成功
					TalsaRenMyToast.showMessage(context, msg);
					Runnable showAlertRunnable = new Runnable() {
						public void run() {
							btnSend.setSelected(false);
							btnSend.setClickable(false);
							//开启计时器
							timer = new CountDownTimer(60000, 1000) {
								public void onTick(long millisUntilFinished) {
									btnSend.setText(new StringBuilder().append(millisUntilFinished/1000).append("s后重发").toString());
								}
								//计时结束
								public void onFinish() {
									btnSend.setSelected(true);
									btnSend.setClickable(true);
									btnSend.setText("发送验证码");
								}
							};
							timer.start();
						}
					};
					((Activity) context).runOnUiThread(showAlertRunnable);
				}else if(code == 151){//弹出对话框，输入验证码
					//获取图片验证码
					Bundle b1 = new Bundle();
					b1.putString("mob_id", SAFE_CODE);
					TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, b1, "POST", 0, new TalsaRen.IRequestListener() {
						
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
								edtLoginCheckImg.setText("");
								dialogLoginCheckImg.show();
							}
						}
					};
					((Activity) context).runOnUiThread(showAlertRunnable);
				}else {
					TalsaRenMyToast.showMessage(context, msg);
				}
			}
		}); 
	}
}
