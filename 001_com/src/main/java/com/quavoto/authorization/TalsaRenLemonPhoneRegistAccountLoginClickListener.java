package com.quavoto.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonPhoneRegistAccountLoginClickListener implements View.OnClickListener{
	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonPhoneRegistAccountLoginClickListener(Context context, TalsaRen.ILemonLoginCenterListener listener) {
		this.context = context;
		this.lemonloginCenterListener = listener;
	}

	public void onClick(View v) {	
		final String username = TalsaRenLemonPhoneRegist.etPhoneRegistLTAccount.getText().toString();
		final String password = TalsaRenLemonPhoneRegist.etPhoneRegistLTPassword.getText().toString();
		if(TextUtils.isEmpty(username)||TextUtils.isEmpty(password)){
			TalsaRenMyToast.showMessage(context, "请输入正确的账号信息");
		}else{

			Bundle parameters = new Bundle(); 
			parameters.putString("username", username);
			parameters.putString("password", password);
			parameters.putString("mobile", TalsaRenLemonPhoneRegist.mobile);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			if(TalsaRenUtil.getLocalDeviceId(context) != null){
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			}else{
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2, parameters, "POST", 1, new TalsaRen.IRequestListener(){

				@Override
				public void onComplete(final int code, final String message, final String data) {

					DLog.i("ElteLioLemonPhoneRegist", "code: "+ code + " message: " + message + " data: " + data);
					if(code!=0){
						TalsaRenMyToast.showMessage(context,message);
					}
					if(code ==0){
						((Activity) context).runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							public void run() {
								TalsaRenLemonPhoneRegist.rlPhoneRegistPassword.setVisibility(View.GONE);
								TalsaRenLemonPhoneRegist.rlPhoneRegistMessage.setVisibility(View.GONE);
								TalsaRenLemonPhoneRegist.llPhoneRegistICashPay.setVisibility(View.VISIBLE);
							}
						});	
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						Message msg=new Message();
						msg.what=12;
						TalsaRen.TalsaRenHandler.sendMessageDelayed(msg,18000);
						DLog.i("ElteLioLemonPhoneRegist", "开始发送18秒延迟消息。。。");
						JSONObject jsonObject;
						try {
							jsonObject = TalsaRenJsonUtil.parseJson(data);

							String userid = jsonObject.getString("user_id");
							String token = jsonObject.getString("sign");
							TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
							String is_regster = jsonObject.optString("is_regster");
							int real_name = jsonObject.getInt("real_name");

							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
							TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
							TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER= is_regster;
							TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
							TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
							int twoConfirm = jsonObject.optInt("twoConfirm");
							TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = jsonObject.optString("mobile");
							TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
						} catch (Exception e) {
							DLog.i("ElteLioLemonPhoneRegist", ":Parse Json error:" + e.getMessage());
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						}
						if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
							DLog.i("ElteLioLemonPhoneRegist", "弹出推广员界面.....");
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									TalsaRenAdstrackDialog promotionDialog = new TalsaRenAdstrackDialog(context, message, data, 2,lemonloginCenterListener);
									promotionDialog.show();
								}
							});

						}
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								TalsaRenRealNameAuthDialog realNameAuthDialog = new TalsaRenRealNameAuthDialog(context, data, username,  password,lemonloginCenterListener, code, message);
								realNameAuthDialog.show();
							}
						});

					}

				}

				@Override
				public void onMalformedURLException(MalformedURLException e) {

				}

				@Override
				public void onIOException(IOException e) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					TalsaRenMyToast.showMessage(context, e.toString());
				}

				@Override
				public void onFileNotFoundException(FileNotFoundException e) {

				}
			});
		}

	}
}
