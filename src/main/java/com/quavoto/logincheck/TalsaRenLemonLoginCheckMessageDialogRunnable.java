package com.quavoto.logincheck;

import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.btnSend;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.dialogLoginCheckImg;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.imgCode;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.mobile;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheck.timer;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis.SAFE_CODE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonLoginCheckMessageDialogRunnable implements Runnable {
	
	private final int code;
	private final Context context;
	private final String message;
	
	TalsaRenLemonLoginCheckMessageDialogRunnable(int code, Context context, String message) {
		this.code = code;
		this.context = context;
		this.message = message;
	}
	
	public void run() {
		if (code != 134) {
			if (btnSend != null && timer != null) {
				btnSend.setSelected(true);
				btnSend.setClickable(true);
				btnSend.setText("发送验证码");
				timer.cancel();
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				if (code == 133 || code == 147) {
					if (btnSend != null && timer != null) {
						btnSend.setSelected(true);
						btnSend.setClickable(true);
						btnSend.setText("发送验证码");
						timer.cancel();
					}
				}else if (code == 134 || code == 333) {
					TalsaRenMyToast.showMessage(context, "等待接听语音验证码");
       	    		Bundle b2 = new Bundle();
       	    		b2.putString("phoneNum", mobile);
       	    		b2.putString("code", SAFE_CODE);
       	    		b2.putString("validn", imgCode);
       	    		b2.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
       	    		b2.putString("mac",TalsaRenLemonClientVariables.MAC);
       	    		b2.putString("ip",TalsaRenUtil.getLocalIpAddress(context));
       	    		if (TalsaRenUtil.getLocalDeviceId(context) != null) {
       	    			b2.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
					} else {
						b2.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
					}
       	    		b2.putString("union_id",TalsaRenLemonClientVariables.UNION_ID);
       	    		b2.putString("child_union_id",TalsaRenLemonClientVariables.UNION_SUB_ID);
       	    		b2.putString("game_code",TalsaRenLemonClientVariables.GAMECODE);
       	    		b2.putString("sdk_version","3.30.39");
       	    		b2.putString("device_model", System.getProperties().getProperty("http.agent"));
       	    		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND_VOICE, b2, "POST", 0, new TalsaRen.IRequestListener() {
						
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
							if (code == 0) {
								DLog.i("ElteLioLemonLoginCheck", msg);	
								Runnable showAlertRunnable2 = new Runnable() {
									public void run() {
										if (dialogLoginCheckImg != null && dialogLoginCheckImg.isShowing()) {
											dialogLoginCheckImg.dismiss();
										}
									}
								};
								((Activity) context).runOnUiThread(showAlertRunnable2);
								TalsaRenMyToast.showMessage(context, msg);
							} else if(code == 150){
								DLog.i("ElteLioLemonLoginCheck", msg);
								TalsaRenMyToast.showMessage(context, msg);
							} else {
								DLog.i("ElteLioLemonLoginCheck", msg);
								TalsaRenMyToast.showMessage(context, msg);
							}
						}
					});
				}
			}
		});
		if (code != 133 && code != 147) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (btnSend != null && timer != null) {
						btnSend.setSelected(true);
						btnSend.setClickable(true);
						btnSend.setText("发送验证码");
						timer.cancel();
					}
				}
			});
		}
		AlertDialog alert = builder.create();
	    alert.show();
	}
}
