package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonBindAccountRealnameGuestLoginRequestListener implements TalsaRen.IRequestListener {
	private static final String TAG = "ElteLioLemonBindAccountRealname";
	final TalsaRenLemonBindAccountRealname$2 owner;
	 private final String realname;
	 private final String idnum;
	 private final String username;
	 private final String userpwd;
	 private final Context context;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonBindAccountRealnameGuestLoginRequestListener(
			 final TalsaRenLemonBindAccountRealname$2 owner2,
			 final String realname, final String idnum,
			 final String username, final String userpwd,
			 final Context context,
			 final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		 this.owner = owner2;
		 this.realname=realname;
		 this.idnum=idnum;
		 this.username=username;
		 this.userpwd=userpwd;
		this.context=context;
		this.lemonloginCenterListener=lemonloginCenterListener;
	}

	
	public void onFileNotFoundException(FileNotFoundException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
	}
	public void onIOException(IOException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
	}
	public void onMalformedURLException(MalformedURLException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
	}
	
	public void onComplete(final int code, final String message, final String data) {
		try {
			final JSONObject jsonObject = TalsaRenJsonUtil
					.parseJson(data);
			// 返回数据须包含user_id
			jsonObject.getString("user_id");
			final String accesstoken = jsonObject.getString("sign");

			Bundle bundle = new Bundle();
			bundle.putString("realName",realname);
			bundle.putString("cardId",idnum);
			bundle.putString("username", username);
			bundle.putString("password", userpwd);
			
			DLog.i(TAG, "BIND-SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
			
			// 快速登陆
			if (QuavoToMode.SDK_FASTLOGIN_MODE) {
					 String db_userid = null;
					 try {
						 Cursor fast_login_cursor =TalsaRen.db.select_lemonaccount_Cursor_fast();
						 DLog.i(TAG, "fast_login_cursor=" + fast_login_cursor.getCount());
						 for (int i = 0; i < fast_login_cursor.getCount(); i++) {
							 if (fast_login_cursor!=null) {
								 while (fast_login_cursor.moveToNext()) {
										 // 获取列的索引值
										 int nameColumnIndex_type = fast_login_cursor.getColumnIndex("type");
										 int nameColumnIndex_userid = fast_login_cursor.getColumnIndex("fastlogin_id");
		
										 // 根据索引取值
										 fast_login_cursor.getString(nameColumnIndex_type);
										 String nameDb_userid = fast_login_cursor.getString(nameColumnIndex_userid);
										 db_userid = nameDb_userid;	
										 DLog.i(TAG, "get fast_login_id=" + db_userid);
								   }	
							 }
						 }										
				    } catch (Exception e) {
				    	TalsaRenExceptionUtil.handle(e);
				    	
				    } 
					 DLog.i(TAG, "db_userid=" + db_userid);
					bundle.putString("mac", TalsaRenLemonClientVariables.MAC);
					bundle.putString("mob_id",db_userid);
					bundle.putString("expand_mark", "longtu");
				} else {				
					// 获取设备Id去通讯
					if (TalsaRenUtil.getLocalDeviceId(context)!=null) {
						TalsaRenUtil.getLocalDeviceId(context);
						bundle.putString("mob_id",
								TalsaRenUtil.getLocalDeviceId(context));
					}else {
						TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
						bundle.putString("mob_id",
								TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
					}
				}
				if (TalsaRenUtil.getLocalDeviceId(context)!=null) {
					TalsaRenUtil.getLocalDeviceId(context);
					bundle.putString("udid",
							TalsaRenUtil.getLocalDeviceId(context));
				}else {
					TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
					bundle.putString("udid",
							TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
				}
			
					
			bundle.putString("sign", accesstoken);
			
		    bundle.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		    bundle.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		    bundle.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		    bundle.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);	
		    bundle.putString("sdk_version", "3.30.39");
		    bundle.putString("safe_code",TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			
			// 进行绑定账号联网请求
			TalsaRenAsyncRequest.asyncRequest(
					TalsaRenLemonUrlsVariables.BIND_ACCOUNT, bundle,
					"POST", 0, new TalsaRen.IRequestListener() {
						// 请求成功
						public void onComplete(final int code, final String message, final String data) {
							// 隐藏正在请求等待框
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							final TalsaRen.ILemonLoginCenterListener ilemonloginCenterListener = lemonloginCenterListener;
							if (code == 0) {
								 Message msg = new Message();
								 msg.what = 2;
								 msg.obj = TalsaRenLemonBindAccountRealname.dialogBindAccount;
								 TalsaRen.TalsaRenHandler.sendMessage(msg);
								 
				      		  Message msgpaymet = new Message();
				      		  msgpaymet.what = 12;
				      		  TalsaRen.TalsaRenHandler.sendMessageDelayed(msgpaymet, 18000);
				      		  DLog.i(TAG, "开始发送18秒延迟消息。。。");
							} else {
								TalsaRenMyToast.showMessage(context,
										message);
							}
							try {
								final JSONObject json = TalsaRenJsonUtil
										.parseJson(data);
								final String userid = json.getString("user_id");
								final String token = json.getString("sign");
								TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json.optString("isCanPromotion");
								final String is_regster = json.optString("is_regster");
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
								TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
								TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
								TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
								TalsaRenAdstrack.show_name = username;
								TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
								// 二次确认及绑定手机号
								int twoConfirm = json.optInt("twoConfirm");
								String mobile = json.optString("mobile");
								TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
								TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;

								// 注册打点
								TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
								
								// 登录成功统计
								if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
									ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								}
								// 统计注册
								if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER!=null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
									if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
										ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
									}
									ITeaAgent.getInstance(context).setRegister("longtu");
								}								
								// 保存数据
							      if(TalsaRen.db.isHaveLemonColumn(userid)){
									TalsaRen.db.insert_lemonaccount_pwd("lemon", username, username, userpwd, userid);
									}else if(!TalsaRen.db.isHaveLemonColumn(userid)){
									TalsaRen.db.updateLemonData("lemon", username, username, userpwd, userid);
									}
									if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
									TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username, username, userpwd, userid);									
									} else{
										TalsaRen.db.updateLemonDataTwice("lemon", username, username, userpwd, userid);
									}
							} catch (Exception e) {
								// 隐藏正在请求等待框
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								DLog.i(TAG,
										":Parse Json error:" + e.getMessage());
							}
							
							//推广员添加
							if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION!=null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
								DLog.i(TAG,"弹出推广员界面.....");
								((Activity) context).runOnUiThread(new Runnable() {	
									public void run() {
										TalsaRenLemonAddPromoter.showUseManual(context, code, message, data, ilemonloginCenterListener);
									}
								});
							}
							
							//检查激活码服务器激活是否过期
							TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRen.ILemonRegCodeListener() {												
							public void oncomplete(int Acode, String msg) {
						                     DLog.i(TAG, "TalsaRenLemonRegist.CheckActivatedCode:"+TalsaRenAdstrack.realname_year);
											
											if (Acode==0) {
												lemonloginCenterListener.onComplete("longtu", code, message, data);	
											}else {
												lemonloginCenterListener.onComplete("longtu", -1, message, data);																
											}
	
										}
									});																										
						}

						// IOException
						public void onIOException(IOException e) {
							// 隐藏正在请求等待框
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							final IOException error2 = e;
							lemonloginCenterListener.onComplete(
									"longtu", -2,
									error2.getMessage(), "");
						}

						// FileNotFoundException
						public void onFileNotFoundException(
								FileNotFoundException e) {
							// 隐藏正在请求等待框
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

							final FileNotFoundException error1 = e;
							lemonloginCenterListener.onComplete(
									"longtu", -3,
									error1.getMessage(), "");
						}

						// MalformedURLException
						public void onMalformedURLException(
								MalformedURLException e) {
							// 隐藏正在请求等待框
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							final MalformedURLException error = e;
							lemonloginCenterListener.onComplete(
									"longtu", -4,
									error.getMessage(), "");
						}
					});
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			lemonloginCenterListener.onComplete("longtu", -1, e.getMessage(), "");
		}
	}
	  	
	
	
	
}
