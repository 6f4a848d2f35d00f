package com.quavoto.authorization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonLoginVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.QuavoToMode;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonFastLoginGuestLoginRequestListener implements TalsaRen.IRequestListener {
	private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonFastLoginGuestLoginRequestListener(Context context,
			TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.context = context;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}

	public void onComplete(final int code, final String message,
			final String data) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		DLog.i("ElteLioLemonLoginCenterLogin",
				"code :" + code + "  message:" + message);
		if (code == 143) {
			TalsaRenMyToast.showMessage(context, message);
			((Activity) context).runOnUiThread(new TalsaRenLemonFastLoginLoginTask(context));
		}
		if (code == 0) {
			if (TalsaRenLemonFastLogin.dialoginvite != null) {
				Message m = new Message();
				m.what = 2;
				m.obj = TalsaRenLemonFastLogin.dialoginvite;
				TalsaRen.TalsaRenHandler.sendMessage(m);
			}
			try {
				JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
				String need_bind = jsonObject.getString("need_bind");
				TalsaRenLemonUserVariables.LOGIN_AUTH_NEEDBIND = Integer
						.parseInt(need_bind);
				String userid = jsonObject.getString("user_id");
				String token = jsonObject.getString("sign");
				TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
				String is_regster = jsonObject.optString("is_regster");
				int real_name = jsonObject.getInt("real_name");
				TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
				TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
				TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
				TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
				TalsaRenAdstrack.show_name = "游客" + userid;
				TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
				TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "guest";
				int twoConfirm = jsonObject.optInt("twoConfirm");
				TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = jsonObject
						.optString("mobile");
				TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
			} catch (Exception e) {
				DLog.i("ElteLioLemonLoginCenterLogin",
						":Parse Json error:" + e.getMessage());
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				((Activity) context).runOnUiThread(new TalsaRenLemonFastLoginLoginTask(context));
				return;
			}
			Message message11 = new Message();
			message11.what = 12;
			TalsaRen.TalsaRenHandler.sendMessageDelayed(message11, 18000);
			DLog.i("ElteLioLemonLoginCenterLogin",
					"开始发送18秒延迟消息。。。");
			if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null
					&& TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION
							.equals("1")) {
				DLog.i("ElteLioLemonLoginCenterLogin",
						"弹出推广员界面.....");
				((Activity) context)
						.runOnUiThread(new TalsaRenLemonFastLoginPromotionTask(
								context, code, message, data,
								lemonloginCenterListener));
			}
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						TalsaRenLemonLoginCheck
								.TalsaRenLemonLoginCheck(
										context,
										TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE,
										new TalsaRen.ILemonLoginCheckListener() {
											public void oncomplete(
													int Lcode) {
												int need_bind;
												if (Lcode == 0) {
													need_bind = TalsaRenLemonUserVariables.LOGIN_AUTH_NEEDBIND;
													if (need_bind == 0) {
														TalsaRenMyToast
																.showMessage(
																		context,
																		message);
														TalsaRenLemonLogin
																.TalsaRenLemonlogin(
																		context,
																		TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
													} else if (need_bind == 1) {
														((Activity) context)
																.runOnUiThread(new Runnable() {
																	public void run() {
																		TalsaRenLemonRealName.TalsaRenLemonrealname(
																				context,
																				"guest",
																				data,
																				new TalsaRen.ILemonRealnameListener() {
																					public void oncomplete(
																							int Rcode,
																							final String Rmessage,
																							String Rdata) {
																						if (Rcode == 0) {
																							((Activity) context).runOnUiThread(new Runnable() {
																								public void run() {
																									TalsaRenCheckActivated
																											.TalsaRenCheckActivated(
																													data, 
																													new TalsaRen.ILemonRegCodeListener() {
																														public void oncomplete(
																																int Acode,
																																String msg) {
																															if (Acode == 0) {
																																((Activity) context)
																																		.runOnUiThread(new Runnable() {
																																			public void run() {
																																				AlertDialog.Builder builder = new AlertDialog.Builder(
																																						context);
																																				builder.setMessage(
																																						message)
																																						.setCancelable(
																																								false)
																																						.setPositiveButton(
																																								"确定",
																																								new DialogInterface.OnClickListener() {
																																									public void onClick(
																																											DialogInterface dialog,
																																											int which) {
																																										Message m = new Message();
																																										m.what = 2;
																																										m.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
																																										TalsaRen.TalsaRenHandler
																																												.sendMessage(m);
																																										DLog.i("ElteLioLemonLoginCenterLogin",
																																												"【实名认证】.... "
																																														+ Rmessage);
																																										TalsaRenBreakPoint
																																												.getInstance(
																																														context)
																																												.startBreakPoint(
																																														"SDK_LOGINVIEW_QUICK_LOGIN");
																																										if (!TextUtils
																																												.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																																											ITrackingIO
																																													.getInstance(
																																															context)
																																													.setLoginSuccessBusiness(
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_USERID); // 跟踪快速登录账号ID
																																										}
																																										if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null
																																												&& TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER
																																														.equals("1")) {
																																											if (!TextUtils
																																													.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																																												ITrackingIO
																																														.getInstance(
																																																context)
																																														.setRegisterWithAccountID(
																																																TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																																											}
																																											ITeaAgent
																																													.getInstance(
																																															context)
																																													.setRegister(
																																															"guest");
																																											TalsaRenBreakPoint
																																													.getInstance(
																																															context)
																																													.startBreakPoint(
																																															"SDK_LOGINVIEW_QUICK_REGIST");
																																										}
																																										String REALPASSWORD = "游客"
																																												+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID;
																																										if (!TalsaRen.db
																																												.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																																											TalsaRen.db
																																													.updateLemonData(
																																															"guest",
																																															REALPASSWORD,
																																															"guest",
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																																										} else {
																																											TalsaRen.db
																																													.insert_lemonaccount_pwd(
																																															"guest",
																																															REALPASSWORD,
																																															"guest",
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																																											DLog.i("ElteLioLemonLoginCenterLogin",
																																													"isSaveFastLoginInfo:"
																																															+ (TalsaRen.db
																																																	.isHaveLemonFastLogin("fastlogin") && QuavoToMode.SDK_FASTLOGIN_MODE
																																																	.booleanValue()));
																																											if (TalsaRen.db
																																													.isHaveLemonFastLogin("fastlogin")
																																													&& QuavoToMode.SDK_FASTLOGIN_MODE == true) {
																																												TalsaRen.db
																																														.insert_lemonaccount_fastlogin(
																																																"fastlogin",
																																																TalsaRenLemonLoginVariables.FASTLOGIN_ID);
																																											}
																																										}
																																										if (TalsaRen.db
																																												.select_lemonaccountTwice()
																																												.getCount() == 0) {
																																											TalsaRen.db
																																													.insert_lemonaccount_pwdTwice(
																																															"guest",
																																															REALPASSWORD,
																																															"guest",
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																																										} else {
																																											TalsaRen.db
																																													.updateLemonDataTwice(
																																															"guest",
																																															REALPASSWORD,
																																															"guest",
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN,
																																															TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																																										}
																																										lemonloginCenterListener
																																												.onComplete(
																																														"guest",
																																														code,
																																														message,
																																														data);
																																									}
																																								});
																																				AlertDialog alert = builder
																																						.create();
																																				alert.show();
																																			}
																																		});
																															} else {
																																lemonloginCenterListener
																																		.onComplete(
																																				"guest",
																																				-1,
																																				message,
																																				data);
																															}
																														}
																													});
																								}
																							});
																						}
																					}
																				});
																	}
																});
													}
												}
											}
										});
					}
				});
		}
		if (lemonloginCenterListener == null) {
			DLog.i("ElteLioLemonLoginCenterLogin",
					"lemonloginCenterListener is null");
		}
	}

	public void onIOException(final IOException exception) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("guest", -2,
				exception.getMessage(), "");
	}

	public void onFileNotFoundException(final FileNotFoundException exception) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("guest", -3,
				exception.getMessage(), "");
	}

	public void onMalformedURLException(final MalformedURLException exception) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("guest", -4,
				exception.getMessage(), "");
	}
}
