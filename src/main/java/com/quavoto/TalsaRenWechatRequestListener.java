/*
 * Handles the response to a WeChat login request. On a non-zero code it shows the message and
 * reports failure. On code 0 it parses the JSON payload into the static login fields of
 * TalsaRenLemonUserVariables, queues a delayed handler message and may show the promotion screen.
 * It then chains login check, real-name verification and activation on the UI thread, each step
 * starting only when the previous one returns 0. After activation succeeds it records tracking
 * events, saves the account in two database tables and reports success. The three exception
 * callbacks dismiss the progress dialog and report codes -2, -3 and -4.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.authorization.TalsaRenLemonRealName;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * 微信请求状态监听
 */
class TalsaRenWechatRequestListener implements TalsaRen.IRequestListener {

	/**
	 * Log tag used by every DLog call in this listener.
	 */
	private static final String LONGTU_GAME_LOGIN_CENTER = "ElteLioLemonLoginCenterTwice";

	/**
	 * The context is later cast to Activity for runOnUiThread, so it must be an Activity or the
	 * success path throws ClassCastException.
	 */
	public TalsaRenWechatRequestListener( Context context,
										   TalsaRen.ILemonLoginCenterListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onComplete(final int code, final String message, final String data) {
		// The progress dialog is dismissed first, whatever the code.
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

		// The two branches test code != 0 and code == 0, so exactly one of them runs; failures are
		// reported with empty data.
		if (code != 0) {
			TalsaRenMyToast.showMessage(context, message);
			listener.onComplete("wechat", code, message, "");
		}

		if (code == 0) {

			// Starts at -1; optInt below yields 0 when twoConfirm is absent, so -1 survives only
			// if parsing fails first.
			int twoConfirm = -1;

			try {
				
				/*============发18秒延迟消息start============*/
				
				Message msg = new Message();
				// The message with what 12 goes to the shared handler 18 * 1000 = 18000 ms later;
				// it is sent before the JSON is parsed, so it stays queued even when parsing
				// fails.
				msg.what = 12;
				TalsaRen.TalsaRenHandler.sendMessageDelayed(msg, 18*1000);
				// 开始发送18秒延迟消息
				DLog.i(LONGTU_GAME_LOGIN_CENTER, "开始发送18秒延迟消息。。。");
				
				/*============发18秒延迟消息end============*/
			
				
				JSONObject json_data = new JSONObject(data);
				// getString and getInt throw JSONException when user_id, sign or real_name is
				// missing, which lands in the catch and reports -1; the optString keys fall back
				// to an empty string instead.
				String userid = json_data.getString("user_id");
				String token = json_data.getString("sign");
				String isCanPromotion = json_data.optString("isCanPromotion");
				int real_name = json_data.getInt("real_name");
				String is_regster = json_data.optString("is_regster");//是否注册
				
				// Logs the parsed real_name value under this listener's tag before it is stored.
				DLog.i(LONGTU_GAME_LOGIN_CENTER,"real_name="+real_name);

				/*============保存免密登录参数start============*/
				
				TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
				// These static fields are the shared login state; the promotion test and every
				// later callback read them rather than the local variables.
				TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
				TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
				TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
				TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
				TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = isCanPromotion;
				TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "wechat";
				// Read here because its value is kept both in the local twoConfirm and in
				// LOGIN_AUTH_TWOCONFIRM.
				twoConfirm = json_data.optInt("twoConfirm");
				TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json_data.optString("mobile");
				TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;						
				
				/*============保存免密登录参数end============*/

			} catch (Exception e) {
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				DLog.i(LONGTU_GAME_LOGIN_CENTER, ":Parse Json error:"+ e.getMessage());
				TalsaRenExceptionUtil.handle(e);
				// A parse failure reports -1 with the exception message and returns before any
				// promotion or login-check work is queued.
				listener.onComplete("wechat", -1, e.getMessage(), "");
				return;
			}

			/*============弹出推广员界面start============*/
			
			if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION!=null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")){
				// The promotion task is posted in addition to the login chain below, not instead
				// of it; both go onto the UI thread queue in this order.
				DLog.i(LONGTU_GAME_LOGIN_CENTER,"弹出推广员界面.....");	
				((Activity) context).runOnUiThread(new TalsaRenWechatPromotionTask(context, code, message, data, listener));

			}
			
			/*============弹出推广员界面end============*/	

			((Activity) context).runOnUiThread(new Runnable() {
				// The login check receives the mobile number saved from the payload, which is
				// empty when the payload has no mobile key.
				public void run() {

					/*============登录检测============*/
					
					TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context,TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
						
						@Override
						public void oncomplete(int Lcode) {
							
							// Only Lcode 0 moves on to real-name verification, which receives the
							// raw login data.
							if(Lcode==0){								
								((Activity) context).runOnUiThread(new Runnable() {
									public void run() {
					
										/*============实名认证============*/
												
										TalsaRenLemonRealName.TalsaRenLemonrealname(context, "wechat", data,
												new TalsaRen.ILemonRealnameListener() {

													@Override
													public void oncomplete(int Rcode,
															String Rmessage, String Rdata) {
														
														// Logs the real-name verification message whatever
														// its code.
														DLog.i(LONGTU_GAME_LOGIN_CENTER,"【实名认证】.... "+Rmessage);
														
														// Only Rcode 0 moves on to the activation check.
														if(Rcode==0){		
															
															((Activity) context)
																	.runOnUiThread(new Runnable() {
																		public void run() {

																			/*============激活接口============*/
																			
																			TalsaRenCheckActivated.TalsaRenCheckActivated(data,
																					new TalsaRen.ILemonRegCodeListener() {
																						
																						@Override
																						public void oncomplete(int Acode,String msg) {
															
																							// Acode 0 means activated; any other value goes to
																							// the else branch and reports -1.
																							if(Acode==0){

																								// 打点
																								TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
																								// 登录打点
												
																								if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																									// Login tracking is skipped when the saved user id
																									// is null or empty.
																									ITrackingIO.getInstance(context)
																											.setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								}
																								
																								/*============注册埋点start============*/
																								 
																								 if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
																									 // Registration events fire only when is_regster is
																									 // exactly "1"; the account-id registration call also
																									 // needs a non-empty user id, while the other two
																									 // events do not.
																									 if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {																								 
																										ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																									 }
												
																									 // Records a registration event for the wechat login
																									 // type.
																									 ITeaAgent.getInstance(context).setRegister("wechat");
									
																									 // Adds a registration breakpoint next to the login
																									 // breakpoint recorded above.
																									 TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
																								 }													
																								/*============注册埋点end============*/

																								// 保存账号到数据库表
																								DLog.i(LONGTU_GAME_LOGIN_CENTER,
																								"【微信账号注册】- 保存帐号到数据库表1");

																				
																								// When isHaveLemonColumn returns true for this user
																								// id a new row is inserted; otherwise the existing
																								// row is updated with the same fields.
																								if (TalsaRen.db
																										.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																									TalsaRen.db.insert_lemonaccount_pwd(
																											"wechat", TalsaRenLemonLoginCenterTwice.person_nick,
																											TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd,
																											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								} else {
																									TalsaRen.db.updateLemonData("wechat",
																											TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name,
																											TalsaRenLemonLoginCenterTwice.person_pwd,
																											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								}
												
																								// Logs that the first account table has been
																								// written.
																								DLog.i(LONGTU_GAME_LOGIN_CENTER,
																								"【微信账号注册】- 保存帐号到数据库表2");
																							
																								// 第2份数据库
																								Cursor Cur = TalsaRen.db.select_lemonaccountTwice(); // 账号
																								// The second table is handled by row count instead
																								// of user id: an empty cursor means insert, any rows
																								// mean update.
																								if (Cur.getCount() == 0) {
																									TalsaRen.db
																											.insert_lemonaccount_pwdTwice(
																													"wechat", TalsaRenLemonLoginCenterTwice.person_nick,
																													TalsaRenLemonLoginCenterTwice.person_name,
																													TalsaRenLemonLoginCenterTwice.person_pwd,
																													TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								} else {
																									TalsaRen.db.updateLemonDataTwice(
																											"wechat", TalsaRenLemonLoginCenterTwice.person_nick,
																											TalsaRenLemonLoginCenterTwice.person_name,
																											TalsaRenLemonLoginCenterTwice.person_pwd,
																											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								}
																								
																								// Success passes the original code (0), message and
																								// raw login data to the caller.
																								listener.onComplete("wechat",
																										code, message, data);
																								
																							}else{
																								
																								// Activation failure reports -1 but passes the
																								// original login message and data, not the
																								// activation msg.
																								listener.onComplete("wechat", -1, message, data);
																														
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
					});

					/*============登录检测============*/
				}
			});
		}

	}

	@Override
	public void onIOException(IOException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		// Each exception type maps to its own code: -2 for I/O errors.
		listener.onComplete("wechat", -2, e.getMessage(), "");
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		// -3 when a file is not found.
		listener.onComplete("wechat", -3, e.getMessage(), "");
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		// -4 when the URL is malformed.
		listener.onComplete("wechat", -4, e.getMessage(), "");
	}

	/**
	 * 回调接口
	 */
	private TalsaRen.ILemonLoginCenterListener listener;
	/**
	 * Used for toasts, tracking singletons and UI-thread posting.
	 */
	private Context context;

}
