/*
 * Runs QQ authorization through the Tencent SDK and uses the returned openid and access token for
 * either a server-side login/registration or an account bind, chosen by the type string given to
 * the constructor. Building an instance starts authorization at once. The hosting activity must
 * forward onActivityResult here so the SDK can deliver its result to mListener. In "login" mode,
 * QQ_autoRegist posts the credentials, stores the reply in the static TalsaRenLemonUserVariables
 * fields, and merges QQ profile data into LOGIN_AUTH_DATA. It then chains login check, real-name
 * and activation steps before reporting to the caller's listener; "bind" mode calls QQ_autoBind
 * instead.
 */
package com.quavoto.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.promotion.TalsaRenLemonPromotion;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromQQ;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ第三方登陆
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonQQHttpAuthorizationObject {
	/**
	 * Log tag for the Log calls; the DLog calls below pass the same literal directly rather than
	 * this constant.
	 */
	private static final String TAG = "ElteLioQQHttpObject";

	/**
	 * Static, so each new instance overwrites it; QQLogin, the callbacks and the login flow all
	 * use the activity stored by the most recent constructor.
	 */
	static Activity payContent;

	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	static private String newData = "";
	/**
	 * 判断是否是登陆或绑定调用的qq方法
	 */
	private String mtype = null;

	/**
	 * Created anew for each authorization in QQLogin with the app's QQ key; onActivityResult goes
	 * through the static Tencent method, not this field.
	 */
	private Tencent mTencent; // qq本对象

	/**
	 * Final receiver of the login flow's result; "bind" mode never reports to it.
	 */
	private TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener;

	/**
	 * Stores the activity, listener and mode, then starts authorization immediately. A type of
	 * "login" or "bind" selects what success does; any other value, null included, makes success
	 * and failure report nothing to the listener.
	 */
	public TalsaRenLemonQQHttpAuthorizationObject(Activity context,
			String type,
			TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
		payContent = context;
		lemonLoginCenterListener = lemon_loginListener;
		mtype = type;

		// Called last so mtype and the listener are already set when any SDK callback reads them.
		QQLogin();
	}

	private void QQLogin() {
		Log.e("openSDK_LOG", "QQ Autoh start！");

		mTencent = Tencent.createInstance(TalsaRenAdstrack.qq_key,
				payContent);
		// An existing valid session is logged out first, so the SDK runs a new authorization and
		// returns fresh credentials instead of keeping the old session; both branches request the
		// "all" scope.
		if (!mTencent.isSessionValid()) {

			mTencent.login(payContent, "all", mListener);
		} else {
			mTencent.logout(payContent);
			mTencent.login(payContent, "all", mListener);
		}
	}

	/**
	 * One callback object serves both the login call and onActivityResult; each of its methods
	 * stops the progress dialog, and failures reach the listener only in "login" mode.
	 */
	private IUiListener mListener = new IUiListener() {
		@Override
		public void onComplete(Object response) { // 授权成功
			// A null response returns here without stopping the progress dialog or notifying
			// anyone.
			if (null == response) {

				return;
			}
			// The cast assumes the SDK hands back a JSONObject; any other type throws
			// ClassCastException.
			JSONObject jsonResponse = (JSONObject) response;

			Log.e(TAG, "授权成功：" + jsonResponse.toString());
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			try {
				// getString throws JSONException when access_token or openid is absent; the catch
				// below only logs it, so the listener is not called on that path.
				String access_token = jsonResponse.getString("access_token");
				String openid = jsonResponse.getString("openid");

				if (mtype != null) {
					if (mtype.equals("login")) {
						QQ_autoRegist(payContent, openid, access_token,
								lemonLoginCenterListener);
					} else if (mtype.equals("bind")) {
						// QQ_autoBind also reads the user id, mob id and token of an already
						// logged-in user from TalsaRenLemonUserVariables.
						QQ_autoBind(payContent, openid, access_token);
					}
				}

			} catch (JSONException e) {
				TalsaRenExceptionUtil.handle(e);
			}
		}

		@Override
		public void onError(UiError e) {
			Log.e(TAG, "授权失败" + "errorCode：" + e.errorCode + "  errorMessage:"
					+ e.errorMessage + "   errorDetail:" + e.errorDetail
					+ " \r\nstr:" + e.toString());
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			if (mtype != null) {
				if (mtype.equals("login")) {
					// Error and cancel both report code -1 with empty data; only the message text
					// tells them apart.
					lemonLoginCenterListener.onComplete("qq", -1,
							"Authorization error.", "");
				}
			}

		}

		@Override
		public void onCancel() {
			Log.e(TAG, "授权取消");
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			if (mtype != null) {
				if (mtype.equals("login")) {
					lemonLoginCenterListener.onComplete("qq", -1,
							"Authorization cancel.", "");
				}
			}
		}

	};
	

	/**
	 * Registers or logs in the QQ user on the server, then walks the callback chain promotion,
	 * login check, real name, activation. Every end of the chain that reaches lemon_loginlistener
	 * uses "qq" as the first argument.
	 */
	private void QQ_autoRegist(final Context context, final String openid,
			final String access_token,
			final TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
		Bundle parameters = new Bundle();
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		// mob_id and openid both carry the QQ openid.
		parameters.putString("mob_id", openid);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("access_token", access_token);
		parameters.putString("openid", openid);
		parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "qq");
		// The device id is fetched twice; when it is null the MAC address from
		// TalsaRenDeviceMessageUtil is sent as udid instead.
		if(TalsaRenUtil.getLocalDeviceId(context)!=null){
		parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
		}else{
			parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}		
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sdk_version", "3.30.39");
		// The sign is an MD5 of openid, GAMECODE and KEY joined in that order; for openid "A",
		// game code "g" and key "k" the input is "Agk".
		parameters.putString("sign", TalsaRenUtil.md5(openid + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		// The "http.agent" system property holds the default HTTP user agent string and may be
		// null.
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL,
				parameters, "POST", 1, new TalsaRen.IRequestListener() {

			@Override
			public void onComplete(final int code, final String message,
					final String data) {
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				DLog.i("ElteLioQQHttpObject", "code: " + code + "  msg: "
						+ message);
				// Only code 0 continues the flow; any other code is shown as a toast and passed on
				// unchanged with empty data.
				if (code == 0) {

					try {
						// Posts a message with what 12 to TalsaRenHandler 18000 ms (18 s) later;
						// it is queued before parsing, so it is still delivered if the parse below
						// fails.
						Message purchaseMsg = new Message();
						purchaseMsg.what = 12;
						TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg,
								18000L);
						DLog.i("ElteLioQQHttpObject", "开始发送18秒延迟消息。。。");
						JSONObject json_data = new JSONObject(data);
						// user_id, sign and real_name use get* and throw when missing;
						// isCanPromotion, is_regster, twoConfirm and mobile use opt*, which give
						// "" or 0 instead.
						String userid = json_data.getString("user_id");
					
						String token = json_data.getString("sign");
						TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");// 推广员标识
						String is_regster = json_data.optString("is_regster");
						int real_name = json_data.getInt("real_name");
						DLog.i("ElteLioQQHttpObject", "real_name="
								+ real_name);
						// 静默登录参数保存

						TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
						TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
						// Holds the raw response for now; it is replaced further down with a copy
						// that also carries the QQ profile fields.
						TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
						TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
						TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
						TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "qq";

						int twoConfirm = json_data.optInt("twoConfirm");
						String mobile = json_data.optString("mobile");
						TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE=mobile;
					
						TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
						

					} catch (Exception e) {
						// A parse failure reports -1 with the exception message and returns. Any
						// static fields assigned before the failing line keep their new values.
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						DLog.i("ElteLioQQHttpObject", ":Parse Json error:"
								+ e.getMessage());
						TalsaRenExceptionUtil.handle(e);
						lemon_loginlistener.onComplete("qq", -1, e.getMessage(), "");
						return;
					}

					// 获取QQ用户信息
					Map<String, String> map = TalsaRenLemonGetUserInfoFromQQ
							.talsarenGetUserFromQQ(openid, access_token);

					// The profile map is returned directly by the fetch, so the network round trip
					// finishes before any UI work below is queued.
					DLog.i("ElteLioQQHttpObject", "用户信息：" + map.size()
							+ "  " + map.toString());
					String nick = map.get("nick");
					String gender = map.get("gender");
					String headimgurl = map.get("headimgurl");
					// The nickname becomes show_name, which later goes to each TalsaRen.db insert
					// and update call.
					TalsaRenAdstrack.show_name=nick;
					Log.e(TAG, "nick:" + nick);
					Log.e(TAG, "gender:" + gender);
					Log.e(TAG, "headimgurl:" + headimgurl);

					// Each addKey call returns a new JSON string, so the three calls chain. A
					// response {"user_id":"7"} ends up also holding headImg, nickname and sex, and
					// that final string is what LOGIN_AUTH_DATA keeps for the real-name step and
					// the listener.
					String newData1 = TalsaRenJsonUtil.addKey(data, "headImg",
							headimgurl);
					String newData2 = TalsaRenJsonUtil.addKey(newData1,
							"nickname", nick);
					TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = TalsaRenJsonUtil.addKey(newData2,
							"sex", gender);

					// Not an early exit: the login-check runnable below is scheduled whether or
					// not promotion opens. Promotion also receives the raw response data, not the
					// enriched copy.
					if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null
							&& TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {// 返回可以申请推广员
						DLog.i("ElteLioQQHttpObject",
								"弹出推广员界面.....");
						((Activity) context).runOnUiThread((new Runnable() {

							@Override
							public void run() {
								TalsaRenLemonPromotion.TalsaRenLemonPromotion(context,
										"qq", code, message, data,
										lemon_loginlistener);

								DLog.i("ElteLioQQHttpObject", "【手机账号注册】- 推广员return");

							}
						}));

					}
				

					((Activity) context).runOnUiThread((new Runnable() {

						@Override
						public void run() {

							// 登陆检察
							TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context,
									TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE,
									new TalsaRen.ILemonLoginCheckListener() {

										@Override
										public void oncomplete(int checkCode) {

											// Only checkCode 0 moves on to real-name; other values
											// end the chain without calling lemon_loginlistener.
											if (checkCode == 0) {

												((Activity) context).runOnUiThread((new Runnable() {

													@Override
													public void run() {
														// 【实名认证】
														TalsaRenLemonRealName.TalsaRenLemonrealname(
																context,
																"qq",
																TalsaRenLemonUserVariables.LOGIN_AUTH_DATA,
																new TalsaRen.ILemonRealnameListener() {

																	@Override
																	public void oncomplete(
																			int realnameCode,
																			String realnameMessage,
																			String realnameData) {
																		DLog.i("ElteLioQQHttpObject",
																				"【实名认证】.... "+realnameMessage);

																		// As with the login check, a non-zero realnameCode
																		// stops here and reports nothing.
																		if (realnameCode == 0) {

																			((Activity) context).runOnUiThread(new Runnable() {

																				@Override
																				public void run() {
																					// The activation check gets the original response
																					// string captured by this callback, not the enriched
																					// LOGIN_AUTH_DATA.
																					TalsaRenCheckActivated
																							.TalsaRenCheckActivated(
																									data,
																									new TalsaRen.ILemonRegCodeListener() {

																										@Override
																										public void oncomplete(
																												int activateCode,
																												String msg) {
																											// Success path; any other activateCode reports -1
																											// with the registration response's message and the
																											// enriched data.
																											if (activateCode == 0) {

																												TalsaRenBreakPoint
																														.getInstance(context)
																														.startBreakPoint(
																																"SDK_LOGINVIEW_UNION_QQ _LOGIN");
																												// Login tracking is skipped when the user id is null
																												// or empty.
																												if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
																												ITrackingIO.getInstance(context).setLoginSuccessBusiness(
																												TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																											
																													// is_regster "1" marks a newly created account,
																													// which is also recorded as a registration in
																													// ITrackingIO and ITeaAgent and with a separate
																													// breakpoint label.
																													if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null
																															&& TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
																														
																														if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
			                                                                                                                            ITrackingIO.getInstance(context)
																														.setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);	
																														ITeaAgent.getInstance(context).setRegister("qq");
																														TalsaRenBreakPoint
																														.getInstance(context)
																														.startBreakPoint(
																																"SDK_LOGINVIEW_UNION_QQ _REGIST");
																													}

																													// Exactly one of the two login-center dialogs is
																													// posted as what 2: the first for a zero count from
																													// select_lemonaccount, else the second, after the
																													// count is queried again.
																													if (TalsaRen.db
																															.select_lemonaccount()
																															.getCount() == 0) {
																														Message handlerMsg = new Message();
																														handlerMsg.what = 2;
																														handlerMsg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
																														TalsaRen.TalsaRenHandler
																																.sendMessage(handlerMsg);

																													} else {
																														if (TalsaRen.db
																																.select_lemonaccount()
																																.getCount() != 0) {
																															// 执行第二次登陆
																															Message handlerMsg = new Message();
																															handlerMsg.what = 2;
																															handlerMsg.obj = TalsaRenLemonLoginCenterTwice.dialog;
																															TalsaRen.TalsaRenHandler
																																	.sendMessage(handlerMsg);
																														}

																													}
                                                                                                                     
																													// Each of these three static dialogs that is
																													// non-null is also posted as what 2, so one pass can
																													// queue several messages.
																													if (TalsaRenLemonRegist.dialogRegist != null) {
																														Message handlerMsg = new Message();
																														handlerMsg.what = 2;
																														handlerMsg.obj = TalsaRenLemonRegist.dialogRegist;
																														TalsaRen.TalsaRenHandler
																																.sendMessage(handlerMsg);
																													}
																													if (TalsaRenLemonBindAccount.dialogBindAccount != null) {
																														Message handlerMsg = new Message();
																														handlerMsg.what = 2;
																														handlerMsg.obj = TalsaRenLemonBindAccount.dialogBindAccount;
																														TalsaRen.TalsaRenHandler
																																.sendMessage(handlerMsg);
																													}
																													if (TalsaRenLemonLogin.dialogLogin != null) {
																														Message handlerMsg = new Message();
																														handlerMsg.what = 2;
																														handlerMsg.obj = TalsaRenLemonLogin.dialogLogin;
																														TalsaRen.TalsaRenHandler
																																.sendMessage(handlerMsg);
																													}
																												

																													// isHaveLemonColumn picks between
																													// insert_lemonaccount_pwd and updateLemonData; both
																													// take the same five values: "qq", nickname, openid,
																													// token, user id.
																													if (TalsaRen.db
																															.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {

																														// 插入第一次登陆数据库
																														TalsaRen.db
																																.insert_lemonaccount_pwd(
																																		"qq",
																																		TalsaRenAdstrack.show_name,
																																		openid,
																																		access_token,
																																		TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																													} else {
																														// 更新第一次登陆数据
																														TalsaRen.db
																																.updateLemonData(
																																		"qq",
																																		TalsaRenAdstrack.show_name,
																																		openid,
																																		access_token,
																																		TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																													}

																													// The second set of stored credentials depends on
																													// the row count from select_lemonaccountTwice rather
																													// than on the user id.
																													if (TalsaRen.db
																															.select_lemonaccountTwice()
																															.getCount() == 0) {
																														// 插入第二次登陆数据库
																														TalsaRen.db
																																.insert_lemonaccount_pwdTwice(
																																		"qq",
																																		TalsaRenAdstrack.show_name,
																																		openid,
																																		access_token,
																																		TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																													} else {
																														// 更新第二次登陆数据
																														TalsaRen.db
																																.updateLemonDataTwice(
																																		"qq",
																																		TalsaRenAdstrack.show_name,
																																		openid,
																																		access_token,
																																		TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																													}

																													// Success passes on the server's own code, which is
																													// 0 on this path, and its message, together with the
																													// profile-enriched data.
																													lemon_loginlistener
																															.onComplete(
																																	"qq",
																																	code,
																																	message,
																																	TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);
																												
																											} else {
																												lemon_loginlistener
																														.onComplete(
																																"qq",
																																-1,
																																message,
																																TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);

																											}

																										}
																									});
																				}
																			});

																		}

																	}
																});

													}
												}));

											}
										}
									});

						}
					}));

				} else {
					// This branch runs on the request callback's thread with no runOnUiThread hop,
					// unlike the success path.
					TalsaRenMyToast.showMessage(context, message);
					lemon_loginlistener.onComplete("qq", code, message, "");
				}
			}

			@Override
			public void onIOException(IOException e) {
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				// Transport failures map to fixed codes: IOException -2, FileNotFoundException -3,
				// MalformedURLException -4, each with empty data.
				lemon_loginlistener.onComplete("qq", -2, e.getMessage(), "");
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				lemon_loginlistener.onComplete("qq", -3, e.getMessage(), "");
			}

			@Override
			public void onMalformedURLException(MalformedURLException e) {
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				lemon_loginlistener.onComplete("qq", -4, e.getMessage(), "");
			}
		});
	}

	/**
	 * Must be called from the hosting activity's onActivityResult; passing mListener routes the
	 * SDK's result to the same callbacks as the login call.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
	}

	/**
	 * 自动绑定
	 * 
	 */
	public static void QQ_autoBind(final Context context, final String openid,
			final String access_token) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		Bundle parameters = new Bundle();
		// The openid is the username with an empty password. user_id, mob_id and the sign token
		// come from the current login's static fields, so a login must have filled them before
		// binding.
		parameters.putString("username", openid);
		parameters.putString("password", "");
		parameters
				.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		parameters
				.putString("mob_id", TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("expand_mark", "longtu");
		parameters.putString("yk_expand_mark", "qq");
		parameters.putString("access_token", access_token);
		parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
		parameters.putString("openid", openid);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);// 用户token
		// This signature hashes user id, GAME_ID and KEY, unlike registration's sign, which hashes
		// openid, GAMECODE and KEY.
		parameters.putString("signature", TalsaRenUtil
				.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAME_ID
						+ TalsaRenLemonClientVariables.KEY));
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters
				.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		if(TalsaRenUtil.getLocalDeviceId(context)!=null){
		parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
		}
		else{
			parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("sdk_version", "3.30.39");
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_ACCOUNT,
				parameters, "POST", 0, new TalsaRen.IRequestListener() {

					@Override
					public void onComplete(final int code, final String message,
							final String data) {
					
						// The result is handled inside runOnUiThread so the toasts and
						// BindSuccessRunnable run on the main thread.
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						((Activity) context).runOnUiThread((new Runnable() {

							@Override
							public void run() {
								if (code == 0) {

									TalsaRenMyToast.show_custom_white_message(
											context, "绑定手机号成功。");
									// BindSuccessRunnable runs inline right away, not posted; the
									// stored QQ credentials are then updated with the current
									// nickname and user id.
									new BindSuccessRunnable().run();
									TalsaRen.db.updateLemonData(
											"qq",
											TalsaRenAdstrack.show_name,
											openid,
											access_token,
											TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								} else {
									TalsaRenMyToast.show_custom_white_message(
											context, message);

								}
							}
						}));

					}

					@Override
					public void onIOException(IOException e) {
						// Binding has no listener, so transport failures only close the progress
						// dialog, with no toast or callback.
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					}

					@Override
					public void onFileNotFoundException(FileNotFoundException e) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					}

					@Override
					public void onMalformedURLException(MalformedURLException e) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					}
				});
	}
}
