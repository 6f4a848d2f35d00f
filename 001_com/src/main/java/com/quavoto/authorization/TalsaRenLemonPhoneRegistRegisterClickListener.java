package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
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

class TalsaRenLemonPhoneRegistRegisterClickListener implements View.OnClickListener{
	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonPhoneRegistRegisterClickListener(Context context, TalsaRen.ILemonLoginCenterListener listener) {
		this.context = context;
		this.lemonloginCenterListener = listener;
	}

	public void onClick(View v) {
		DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册】点了登录进入游戏");
		final String phoneNum = TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim();
		String msgIdentifyCode = TalsaRenLemonPhoneRegist.etPhoneRegistCode.getText().toString().trim();
		final String username = phoneNum;
		DLog.i("ElteLioLemonPhoneRegist", "phoneNum : " + phoneNum + " length: " + phoneNum.length());
		DLog.i("ElteLioLemonPhoneRegist", "TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM : " + TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM);
		if (phoneNum.length()<11) {
			TalsaRenMyToast.showMessage(context, "请输入正确格式的手机号码");
		}else if (TextUtils.isEmpty(msgIdentifyCode)) {
			TalsaRenMyToast.showMessage(context, "短信验证码错误");
		}else {
			Bundle parameters = new Bundle(); 

			parameters.putString("mobile", phoneNum);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("ifa", "");
			if(TalsaRenUtil.getLocalDeviceId(context) != null){
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			}else{
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			parameters.putString("realName", "");
			parameters.putString("cardId", "");
			parameters.putString("vcode", msgIdentifyCode);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_MOBILE_REG, parameters, "POST",1, new TalsaRen.IRequestListener(){

				@Override
				public void onComplete(final int code, final String message, final String data) {
					DLog.i("ElteLioLemonPhoneRegist", "code: "+ code + " message: " + message + " data: " + data);
					String user_name = "";
					if(code!=0 && code!=108){
						TalsaRenMyToast.showMessage(context,message);
					}
					if(code==108){
						TalsaRenLemonPhoneRegist.mobile = phoneNum;
						if(TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow != null){
							TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow.setText(message);	
						}

						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								TalsaRenLemonPhoneRegist.rlPhoneRegistMessage.setVisibility(View.GONE);
								TalsaRenLemonPhoneRegist.rlPhoneRegistPassword.setVisibility(View.VISIBLE);
								TalsaRenLemonPhoneRegist.llPhoneRegistBottomOne.setVisibility(View.VISIBLE);
								TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow.setVisibility(View.VISIBLE);
								TalsaRenLemonPhoneRegist.llLTInfoPhoneRegistBottom.setVisibility(View.GONE);
							}
						});
						if (TalsaRenLemonPhoneRegist.timer != null){
							TalsaRenLemonPhoneRegist.timer.cancel();
						}
					}
					if(code ==0){
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						if (TalsaRenLemonPhoneRegist.timer != null){
							TalsaRenLemonPhoneRegist.timer.cancel();
						}
						Message msg=new Message();
						msg.what=12;
						TalsaRen.TalsaRenHandler.sendMessageDelayed(msg,18000);
						DLog.i("ElteLioLemonPhoneRegist", "开始发送18秒延迟消息。。。");
						JSONObject jsonObject;
						try {
							jsonObject = TalsaRenJsonUtil.parseJson(data);
							user_name = phoneNum;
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
							TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "mobile";
							int twoConfirm = jsonObject.optInt("twoConfirm");
							TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = jsonObject.optString("mobile");
							TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;

						} catch (Exception e) {
							DLog.i("ElteLioLemonPhoneRegist", ":Parse Json error:" + e.getMessage());
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						}
						TalsaRenAdstrack.show_name = user_name;
						Log.e("ElteLioLemonPhoneRegist", "nick:"+user_name);
						if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
							DLog.i("ElteLioLemonPhoneRegist", "弹出推广员界面.....");
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									TalsaRenAdstrackDialog promotionDialog = new TalsaRenAdstrackDialog(context, message, data, 2, lemonloginCenterListener);
									promotionDialog.show();
								}
							});
						}

						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								TalsaRenRealNameAuthDialog realNameAuthDialog = new TalsaRenRealNameAuthDialog(context, data, message, username, lemonloginCenterListener, code);
								realNameAuthDialog.show();
							}
						});
					}

				}

				@Override
				public void onMalformedURLException(MalformedURLException e) {
					onRequestFailed(e);
				}

				@Override
				public void onIOException(IOException e) {
					onRequestFailed(e);
				}

				@Override
				public void onFileNotFoundException(FileNotFoundException e) {
					onRequestFailed(e);
				}
			});
		}

	}

	private void onRequestFailed(Exception e) {
		DLog.i("ElteLioLemonPhoneRegist", "request error:" + e.getMessage());
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		TalsaRenMyToast.showMessage(context, "网络连接失败，请稍后重试");
	}
}
