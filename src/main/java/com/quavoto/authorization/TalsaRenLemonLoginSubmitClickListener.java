package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonLoginSubmitClickListener implements View.OnClickListener {
	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonLoginSubmitClickListener(Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.context = context;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}

	@Override
	public void onClick(View v) {
		TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK");
		
		// 取登陆信息
		final String username = TalsaRenLemonLogin.edtLoginAccount.getText().toString().trim();
		final String userpwd = TalsaRenLemonLogin.edtLoginPassword.getText().toString().trim();
		//Adstrack 使用     点击登录按钮后赋值
		TalsaRenAdstrack.login_username = username;
		TalsaRenAdstrack.login_userpwd = userpwd;
		// 判断用户信息
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(userpwd)) {
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
			Bundle params = new Bundle();
			params.putString("username", username);
			params.putString("password", userpwd);
			// Get the imei/mac of the device
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				params.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				params.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			params.putString("mac", TalsaRenLemonClientVariables.MAC);
			// Package information
			params.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			params.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			params.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			params.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);		
			params.putString("sdk_version", "3.30.39");
			params.putString("device_model", System.getProperties().getProperty("http.agent"));
			params.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_LOGIN_URL, params, "POST", 1, new TalsaRen.IRequestListener() {

				@Override
				public void onComplete(int status, String message, String response) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					if (status == 0) { // 请求成功
						try {
							Message msg = new Message();
							//设置 发送18 秒 的消息。。。。
							msg.what = 12;
							TalsaRen.TalsaRenHandler.sendMessageDelayed(msg, 18000);
							DLog.i("ElteLioLemonLoginCenterLogin", "开始发送18秒延迟消息。。。");
							JSONObject json = TalsaRenJsonUtil.parseJson(response);
							String userId = json.getString("user_id");
							String sign = json.getString("sign");
							int real_name = json.getInt("real_name");
							TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json.optString("isCanPromotion");
							String is_regster = json.optString("is_regster");
							DLog.i("ElteLioLemonLoginCenterLogin", "real_name="+real_name);
							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userId;
							TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = sign;
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = response;
							TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
							TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
							TalsaRenAdstrack.show_name = username;
							TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
							int twoConfirm = json.optInt("twoConfirm");
							String mobile = json.optString("mobile");
							TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
							TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
							if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
								DLog.i("ElteLioLemonLoginCenterLogin", "弹出推广员界面.....");
								//显示推广员界面
								((Activity) context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										//弹出推广员界面
										new PromotionRunnable(context,status,message,lemonloginCenterListener).run();
									}
								});
							}
							
							DLog.i("ElteLioLemonLoginCenterLogin", "main=====thread id : "+Looper.getMainLooper().getThread().getId()+"   thread name : "+Looper.getMainLooper().getThread().getName());
							DLog.i("ElteLioLemonLoginCenterLogin", "son=====thread id : "+Thread.currentThread().getId()+"   thread name : "+Thread.currentThread().getName());
							((Activity) context).runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									DLog.i("ElteLioLemonLoginCenterLogin", "runable=====thread id : "+Thread.currentThread().getId()+"   thread name : "+Thread.currentThread().getName());
									//二次登陆查询 
									TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
										
										@Override
										public void oncomplete(int checkStatus) {
											DLog.i("ElteLioLemonLoginCenterLogin", "二次登陆=====thread id : "+Thread.currentThread().getId()+"   thread name : "+Thread.currentThread().getName());	
											if (checkStatus == 0) {
												((Activity) context).runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														//实名认证、激活码, 通过后保存账号并回调
														new RealnameRunnable(context, response, username, userpwd,
																lemonloginCenterListener, status, message).run();
													}
												});
										}
											
										}
									});
									
								}
							});
						} catch (Exception e) {
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							DLog.i("ElteLioLemonLoginCenterLogin", ":Parse Json error:" + e.getMessage());
						}
					} else {
						TalsaRenMyToast.showMessage(context, message);
					}
				}

				@Override
				public void onIOException(IOException e) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					lemonloginCenterListener.onComplete("longtu",-2,e.getMessage(),"");

				}

				@Override
				public void onFileNotFoundException(FileNotFoundException e) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					lemonloginCenterListener.onComplete("longtu",-3,e.getMessage(),"");

				}

				@Override
				public void onMalformedURLException(MalformedURLException e) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					lemonloginCenterListener.onComplete("longtu",-4,e.getMessage(),"");

				}

			});
		} else {
			TalsaRenMyToast.showMessage(context,TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_name_is_null"));
		}
	}

}
