/*
 * Runs the QQ login follow-up chain: a login check keyed on the shared mobile number, then
 * real-name verification, then an activation check, each step started from the previous step's
 * callback. The real-name and activation steps are posted to the UI thread of the Activity passed
 * in. Only when all three return 0 does it record analytics events, send the login dialog to the
 * shared handler, save the account into both account tables and report success to the listener. An
 * activation failure reports -1, while a non-zero login-check or real-name result ends the chain
 * without calling the listener.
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
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.authorization.TalsaRenLemonRealName;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

/**
 * qq登录检测
 */
class TalsaRenQqLoginCheckTask implements Runnable {

	/**
	 * Log tag with the same value as in the WeChat listener and promotion task of this package.
	 */
	private static final String LONGTU_GAME_LOGIN_CENTER = "ElteLioLemonLoginCenterTwice";

	/**
	 * Keeps the caller's outcome (code, message, data) so it can be forwarded unchanged on
	 * success; context must be an Activity, since every later step casts it to post work to the UI
	 * thread.
	 */
	public TalsaRenQqLoginCheckTask(Context context, String data,
									 TalsaRen.ILemonLoginCenterListener listener, int code, final String message) {
		this.context = context;
		this.data = data;
		this.listener = listener;
		this.code = code;
		this.message = message;
	}

	/**
	 * run() does nothing after issuing the login-check call; all later work happens inside the
	 * nested callbacks.
	 */
	public void run() {
		/*============登录检测============*/
		
		TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context,TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
		
			@Override
			public void oncomplete(int Lcode) {
					
				// Any non-zero login-check result stops here: real-name, activation and the
				// listener are all skipped.
				if(Lcode==0){								
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
		
							/*============实名认证============*/
									
							TalsaRenLemonRealName.TalsaRenLemonrealname(context, "qq", data,
									new TalsaRen.ILemonRealnameListener() {

										@Override
										public void oncomplete(int Rcode,
												String Rmessage, String Rdata) {
											
											// The real-name message is logged whatever the result;
											// only Rcode 0 goes on to activation.
											DLog.i(LONGTU_GAME_LOGIN_CENTER,"【实名认证】.... "+Rmessage);
											
											if(Rcode==0){		
												
												((Activity) context)
														.runOnUiThread(new Runnable() {
															public void run() {

																/*============激活接口============*/
																
																TalsaRenCheckActivated.TalsaRenCheckActivated(data,
																		new TalsaRen.ILemonRegCodeListener() {
																			
																			@Override
																			public void oncomplete(int Acode,String msg) {
												
																				// Acode 0 is the only success path; it records
																				// analytics, hands off the dialog, saves the account
																				// and forwards the stored code.
																				if(Acode==0){

																					// 打点
																					TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
																					// 登录打点
													
																					if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																						// Login-success tracking needs a user id, so an
																						// empty or null LOGIN_AUTH_USERID skips only this
																						// call.
																						ITrackingIO.getInstance(context)
																								.setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																					}
																					
																					/*============注册埋点start============*/
																					 
																					 if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
																						 // Registration events fire only when
																						 // LOGIN_AUTH_ISREGISTER is exactly "1"; the
																						 // account-id call also needs a non-empty user id,
																						 // while the two events after it do not.
																						 if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {																								 
																							ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																						 }
													
																						 ITeaAgent.getInstance(context).setRegister("qq");
										
																						 TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
																					 }													
																					/*============注册埋点end============*/

																					// 关闭登录框
																					Message msg2 = new Message();
																					// what 2 with TalsaRenLemonLoginCenterTwice.dialog
																					// as obj goes to the shared TalsaRenHandler, so the
																					// dialog is dealt with on that handler's thread
																					// rather than inside this callback.
																					msg2.what = 2;
																					msg2.obj = TalsaRenLemonLoginCenterTwice.dialog;
																					TalsaRen.TalsaRenHandler.sendMessage(msg2);

																					// 保存账号到数据库表
																					if (TalsaRen.db
																							.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																						// A true isHaveLemonColumn for the user id leads to
																						// an insert, false to an update; both write type
																						// "qq" with the nick, name and pwd held in
																						// TalsaRenLemonLoginCenterTwice's static fields.
																						TalsaRen.db.insert_lemonaccount_pwd(
																								"qq", TalsaRenLemonLoginCenterTwice.person_nick,
																								TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																					} else {
																						TalsaRen.db.updateLemonData("qq",
																								TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name,
																								TalsaRenLemonLoginCenterTwice.person_pwd,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																					}
																				
																					// 第2份数据库
																					Cursor Cur = TalsaRen.db.select_lemonaccountTwice(); // 账号
																					// The second table takes an insert only when its
																					// query returns zero rows; with one or more rows the
																					// stored data is updated instead.
																					if (Cur.getCount() == 0) {
																						TalsaRen.db
																								.insert_lemonaccount_pwdTwice(
																										"qq", TalsaRenLemonLoginCenterTwice.person_nick,
																										TalsaRenLemonLoginCenterTwice.person_name,
																										TalsaRenLemonLoginCenterTwice.person_pwd,
																										TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																					} else {
																						TalsaRen.db.updateLemonDataTwice(
																								"qq", TalsaRenLemonLoginCenterTwice.person_nick,
																								TalsaRenLemonLoginCenterTwice.person_name,
																								TalsaRenLemonLoginCenterTwice.person_pwd,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																					}
																					
																					// Success forwards the code, message and data given
																					// to the constructor, not Acode or msg.
																					listener.onComplete("qq",
																							code, message, data);
																					
																				}else{
																					// Activation failure keeps the original message and
																					// data but replaces the code with -1.
																					listener.onComplete("qq", -1, message, data);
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

	/**
	 * Set once in the constructor and read from the callbacks, which run after run() has returned.
	 */
	Context context;
	String data;
	TalsaRen.ILemonLoginCenterListener listener;
	int code;
	String message;
}
