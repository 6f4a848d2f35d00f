/*
 * Runs a full-screen dialog that signs a user in through the jd provider's authorization-code flow
 * and then registers that identity with the SDK's own server. setUpWebView loads the authorize
 * page in a WebView. When TYWebViewClient sees the callback URL start loading, a background thread
 * trades the code for an access token and uid and hands them to JD_autoRegist. JD_autoRegist posts
 * device, game and signature fields and branches on the reply code. Some codes show a system
 * message and stop, 10023 opens a real-name dialog whose listeners finish the flow later, and
 * every other code goes through activation, analytics and local account storage. Failures in the
 * web and token steps reach the listener's onComplete as -1 with the label "jd".
 */
package com.quavoto.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.resource.constant.TalsaRenHttpConstant;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenDisplayCutUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.utils.TalsaRenSystemInfoUtil;
import com.talsaren.android.utils.Validator;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromJD;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * JavaScript is switched on for the authorize page, so the lint warning for setJavaScriptEnabled
 * is suppressed on the whole class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonJDHttpAuthorizationObject extends Dialog {
	private static final String TAG = "ElteLioJDHttpObject";
	private TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener = null;
	private ImageButton mBtn = null;
	private LinearLayout mContent;
	private WebView mWebView;
	/**
	 * Shared match-parent size for the WebView inside its RelativeLayout container.
	 */
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	/**
	 * Static, so each new dialog replaces it. The token thread, the progress dialog and the
	 * delayed maintenance message in JD_autoRegist all use the activity from the most recently
	 * constructed dialog.
	 */
	private static Activity payContent;

	/**
	 * The full-screen no-title theme makes the authorize page cover the whole screen. The listener
	 * given here receives the results of the web, token and registration steps.
	 */
	public TalsaRenLemonJDHttpAuthorizationObject(Activity context,
			TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		payContent = context;
		this.lemonLoginCenterListener = lemon_loginListener;

	}

	/**
	 * setUpWebView must fill mContent before addContentView attaches it. It also starts the first
	 * page load, so the page begins loading as the dialog is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContent = new LinearLayout(getContext());

		setUpWebView();
		addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * Builds a vertical layout: an optional top strip, then a container holding the WebView with
	 * the close button laid over its top-right corner.
	 */
	@SuppressLint({ "NewApi", "InlinedApi", "ResourceAsColor" })
	private void setUpWebView() {
		this.mContent.setOrientation(LinearLayout.VERTICAL);
		Context myApp = this.getContext();

		RelativeLayout webViewContainer = new RelativeLayout(myApp);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		mBtn = new ImageButton(myApp);

		mBtn.setVisibility(View.VISIBLE);

		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(myApp,"com_talsaren_logntugame_closewebviewsina"));

		// -1 is RelativeLayout.TRUE, so the close button is pinned to the container's right edge.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		mWebView = new WebView(myApp); // 创建一个WebView组件

		DLog.i(TAG, "webview:" + TalsaRenAdstrack.jd_key);
		DLog.i(TAG, "webview:" + TalsaRenHttpConstant.JD_TOKEN);

		// All cookies are removed before the authorize page loads, so a session left by an earlier
		// sign-in is not sent and the user is asked to log in again.
		CookieSyncManager.createInstance(payContent.getApplicationContext());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();

		// The authorize request asks for a code (response_type=code) in the wap view. It sends the
		// client id and the redirect URI that onPageStarted later matches with startsWith.
		Bundle parameters = new Bundle();

		parameters.putString("response_type", "code");

		parameters.putString("client_id", TalsaRenAdstrack.jd_key);

		parameters.putString("redirect_uri", TalsaRenAdstrack.jd_callbackurl);

		parameters.putString("view", "wap");

		mWebView.loadUrl(TalsaRenHttpConstant.JD_TOKEN
				+ TalsaRenUtil.encodeUrl(parameters));

		mWebView.setVerticalScrollBarEnabled(false);// 垂直滚动条不显示

		mWebView.setHorizontalScrollBarEnabled(false);// 水平滚动条不显示

		mWebView.setWebViewClient(new TYWebViewClient());

		mWebView.getSettings().setJavaScriptEnabled(true); // 使JavaScript可用
		mWebView.setLayoutParams(FILL);
		// The WebView stays invisible until onPageFinished shows it, so a half-loaded page is
		// never displayed.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

		mWebView.requestFocus();

		webViewContainer.addView(this.mWebView);
		webViewContainer.addView(this.mBtn, lp2);
		Configuration mConfiguration = payContent.getResources()
				.getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		// The 50-pixel strip is added only in portrait and only when the display-cut check returns
		// true. It goes into mContent before the container, so it sits above the page.
		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			if (TalsaRenDisplayCutUtil.hasNotchAtOPPO(payContent)) {
				ImageView imageView = new ImageView(payContent);
				RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, 50);
				imageView.setLayoutParams(lpIv);
				imageView.setBackgroundColor(Color.parseColor("#F25454"));
				mContent.addView(imageView);
			}
		}
		mContent.addView(webViewContainer);

		// The close button only dismisses the dialog. No listener callback is made on this path,
		// unlike the back-button path.
		this.mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TalsaRenLemonJDHttpAuthorizationObject.this != null)
					TalsaRenLemonJDHttpAuthorizationObject.this.dismiss();
			}
		});
	}

	/**
	 * 重写这个方法，处理用户自定义逻辑
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so Back never closes the dialog directly. It always
		// asks the user to confirm first.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(TalsaRenGetStringFromResource.getInstance()
				.TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_weather_leave"));
		// On confirm, the progress dialog is stopped and this dialog dismissed before the listener
		// is told.
		builder.setPositiveButton(
						TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(
								TalsaRen.LM_ctx, "talsaren_yes_leave"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int whichButton) {
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								TalsaRenLemonJDHttpAuthorizationObject.this.dismiss();
								// Uses the static TalsaRen.iLemonLoginCenterListener, not the
								// listener passed to the constructor, and reports code 1 with the
								// command string "cmd_OnBackPressed" and empty data.
								TalsaRen.iLemonLoginCenterListener.onComplete("jd", 1,
										"cmd_OnBackPressed", "");
							}
						});
		// The negative button does nothing, so the confirmation closes and the sign-in page stays
		// open.
		builder.setNegativeButton(
						TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(
								TalsaRen.LM_ctx, "talsaren_no_leave"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int whichButton) {
							}
						});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Drives the flow from WebView events. Every page start shows the progress dialog, and every
	 * page finish hides it and reveals the WebView.
	 */
	private class TYWebViewClient extends WebViewClient { // 重写的VebVeiewClient

		/**
		 * Returning false lets the WebView load every redirect itself, so the redirect to the
		 * callback URL still arrives at onPageStarted.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return (false);
		}
		
		/**
		 * Any load error ends the attempt: the dialog closes and the listener gets -1 with
		 * "Network error." and empty data.
		 */
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			TalsaRenLemonJDHttpAuthorizationObject.this.dismiss();
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			TalsaRenLemonJDHttpAuthorizationObject.this.lemonLoginCenterListener
			  .onComplete("jd", -1, "Network error.", "");
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			DLog.i("onPageStarted", url + "开始加载界面。。。。。");

			TalsaRenProgressDialogUtil.getInstance().startProgressDialog( payContent);
			// Matching is a prefix test, so the callback URL followed by any query string counts.
			// Loading stops at once, so the callback page itself is never fetched by the WebView.
			if (url.startsWith(TalsaRenAdstrack.jd_callbackurl)) {
				view.cancelLongPress();
				view.stopLoading();

				final Uri uri = Uri.parse(url);

				// For the callback URL followed by "?code=abc", code is "abc". A callback without
				// a code parameter gives null, which the thread reports as "Authorization
				// failed.".
				final String code = uri.getQueryParameter("code");
				DLog.i("code", TalsaRenHttpConstant.JD_ACCESS_TOKEN + code);

				// The token exchange does network I/O, so it runs on a new thread. The thread
				// later calls dismiss after either outcome.
				new Thread() {
					@Override
					public void run() {
						String result = "";
						if (code != null) {

							Bundle parameters = new Bundle();

							parameters.putString("grant_type",
									"authorization_code");

							parameters.putString("client_id",
									TalsaRenAdstrack.jd_key);

							parameters.putString("client_secret",
									TalsaRenAdstrack.jd_secret);

							parameters.putString("redirect_uri",
									TalsaRenAdstrack.jd_callbackurl);

							// The token request carries grant_type, client id, client secret and
							// redirect URI through encodeUrl. The code is appended afterwards
							// exactly as received from the callback URL.
							result = TalsaRenHttpsUtil.HttpsPost(
									TalsaRenHttpConstant.JD_ACCESS_TOKEN
											+ TalsaRenUtil
													.encodeUrl(parameters)
											+ "&code=" + code, "");

							DLog.i("Https地址",
									TalsaRenHttpConstant.JD_ACCESS_TOKEN);

							// getString throws when a key is missing, so a reply without
							// access_token, uid or user_nick (or a reply that is not JSON) falls
							// into the catch and is reported as "Authorization failed.".
							try {
								JSONObject json = new JSONObject(result);

								String access_token = json
										.getString("access_token");

								String uid = json.getString("uid");

								// The value is discarded, but the call still requires user_nick to
								// be present in the reply.
								json.getString("user_nick");

								// The display name comes from a second lookup using the new token
								// and uid. It is stored in TalsaRenAdstrack.show_name, where
								// JD_autoRegist's listeners later read it for the account tables.
								TalsaRenAdstrack.show_name = TalsaRenLemonGetUserInfoFromJD
										.talsarenGetUserFromJD(access_token,
												uid);

								
								TalsaRenAdstrack.openid = uid;
								TalsaRenAdstrack.access_token = access_token;
								// Registration starts only after openid and access_token are
								// stored in the shared TalsaRenAdstrack fields.
								TalsaRenLemonJDHttpAuthorizationObject.JD_autoRegist(
										payContent, uid, access_token,
										TalsaRenLemonJDHttpAuthorizationObject.this.lemonLoginCenterListener);
							} catch (Exception e) {
								// The exception is passed to TalsaRenExceptionUtil first, and the
								// listener then gets the same -1 failure as a missing code.
								TalsaRenExceptionUtil.handle(e);
								TalsaRenLemonJDHttpAuthorizationObject.this.lemonLoginCenterListener
										.onComplete("jd", -1, "Authorization failed.", "");
							}
						} else {
							TalsaRenLemonJDHttpAuthorizationObject.this.lemonLoginCenterListener
									.onComplete("jd", -1, "Authorization failed.", "");
						}
						// Runs after success and after failure, so the dialog always closes once
						// the callback URL has been seen.
						TalsaRenLemonJDHttpAuthorizationObject.this.dismiss();
					}

				}.start();
			}
		}

		/**
		 * Hides the progress dialog started in onPageStarted and clears mContent's background
		 * behind the page.
		 */
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

			TalsaRenLemonJDHttpAuthorizationObject.this.mContent
					.setBackgroundColor(Color.TRANSPARENT);
			TalsaRenLemonJDHttpAuthorizationObject.this.mWebView
					.setVisibility(View.VISIBLE);
		}

		/**
		 * Any certificate error cancels the load. The page then does not open, and no listener
		 * callback is made from here.
		 */
		public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
			handler.cancel();// Android默认的处理方式
		}
	}

	

	/**
	 * Registers the provider identity (uid and access_token) with the SDK server. It reports back
	 * asynchronously through lemon_loginlistener, the real-name dialog or system messages,
	 * depending on the reply code. The context is cast to Activity on the non-10023 branch and
	 * inside the real-name listener.
	 */
	public static void JD_autoRegist(final Context context, final String uid,
			final String access_token,
			final TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {

		Bundle parameters = new Bundle();

		parameters.putString("mob_id", uid);

		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

		parameters.putString("app_key", TalsaRenAdstrack.jd_key);

		parameters.putString("app_secret", TalsaRenAdstrack.jd_secret);

		parameters.putString("access_token", access_token);

		parameters.putString("openid", uid);

		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

		parameters.putString("expand_mark", "jd");

		// udid falls back to the MAC address only when getLocalDeviceId returns null. An empty
		// device id is still sent as is.
		if (TalsaRenUtil.getLocalDeviceId(context) != null) {
			parameters.putString("udid",
					TalsaRenUtil.getLocalDeviceId(context));
		} else {
			parameters.putString("udid",
					TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}

		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);

		parameters.putString("product_id",
				TalsaRenLemonClientVariables.GAME_ID);

		parameters.putString("union_id",
				TalsaRenLemonClientVariables.UNION_ID);

		parameters.putString("child_union_id",
				TalsaRenLemonClientVariables.UNION_SUB_ID);

		parameters.putString("game_code",
				TalsaRenLemonClientVariables.GAMECODE);

		parameters.putString("sdk_version", "3.30.39");

		// The signature is the MD5 of uid, GAMECODE and KEY joined in that order. For uid "u1",
		// GAMECODE "g" and KEY "k", it hashes "u1gk".
		parameters
				.putString(
						"sign",
						TalsaRenUtil.md5(uid
								+ TalsaRenLemonClientVariables.GAMECODE
								+ TalsaRenLemonClientVariables.KEY));

		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));

		// The request is a POST to API_FREGIST_URL. Exactly one of the listener methods below
		// handles the outcome.
		TalsaRenAsyncRequest.asyncRequest(
				TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters, "POST",
				1, new TalsaRen.ILemonTaskListener() {
					// Kept as a field so the nested runnable and listener can read the reply code
					// after onComplete assigns it. It stays -1 until then.
					private int code = -1;

					public void onComplete(final String data) {

						JSONObject mbaseRet;
						try {
							mbaseRet = new JSONObject(data);
							code = Validator.getIntegerJsonValue(mbaseRet, "code");
							final String message = Validator.getStringJsonValue(mbaseRet, "message");
							final String alias = Validator.getStringJsonValue(mbaseRet, "alias");
							final String sdkreglist = Validator.getStringJsonValue(mbaseRet, "sdkreglist");

							// sdkreglist "1" sets the register screen's runPostion to "REG", and
							// "2" sets the login screen's runPostion to "LOG". Other values leave
							// both unchanged.
							if (sdkreglist != null && sdkreglist.equals("1")) {
								TalsaRenLemonRegist.runPostion = "REG";
							}

							if (sdkreglist != null && sdkreglist.equals("2")) {
								TalsaRenLemonLogin.runPostion = "LOG";
							}

							// Codes 10004, 1, 1104 and 1108 show a system message and return.
							// lemon_loginlistener is not called, and the promotion thread below is
							// not started.
							if (code == 10004) {
								TalsaRenSystemInfoUtil.msgGAMES_ONLINE(context);
								return;
							}

							if (code == 1) {
								TalsaRenSystemInfoUtil.msgBLANK_TIME(context);
								return;
							}
							// The maintenance message is delayed by waitNum seconds, so waitNum 3
							// gives 3000 ms. It uses the static payContent instead of the context
							// argument.
							if(code==1108 || code == 1104){
								new Timer().schedule(new TimerTask() {
					                  @Override
					                  public void run(){
										  TalsaRenSystemInfoUtil.msgsystem_maintenance(payContent,alias,data);
					                  }
					          },TalsaRenLemonUrlsVariables.waitNum*1000);
								return;
							}

							// Code 10023 shows a non-cancelable real-name dialog. After a
							// successful real-name result, its listener chain runs the same
							// activation steps as the else branch, passing along the stored code
							// 10023.
							if (code == 10023) {
								DLog.i(TAG, "【手机账号注册】- 实名认证");
								TalsaRen.ILemonRealnameListener lemonRealnameListener = new TalsaRenLemonJDRealnameListener(
										context, data, uid, access_token, lemon_loginlistener, code, message);
								
								TalsaRenLemonReallyNameDialog lemonreal = new TalsaRenLemonReallyNameDialog(
										context,lemonRealnameListener);
								lemonreal.setCanceledOnTouchOutside(false);
								lemonreal.setCancelable(false);
												
								lemonreal.show();
								
							} else {
								((Activity) context)
										.runOnUiThread(new Runnable() {
											public void run() {
												// Activation checking runs on the UI thread. Only
												// Acode 0 proceeds to tracking, dialog messages and
												// storage.
												TalsaRenCheckActivated.TalsaRenCheckActivated(
														data,
																new TalsaRen.ILemonRegCodeListener() {
																	public void oncomplete(
																			int Acode,
																			String msg) {
																		// Tracking calls use the LOGIN_AUTH_* values in
																		// TalsaRenLemonUserVariables as they are when this
																		// callback runs. The register events fire only when
																		// LOGIN_AUTH_ISREGISTER is "1".
																		if (Acode == 0) {
																			TalsaRenBreakPoint
																					.getInstance(
																							context)
																					.startBreakPoint(
																							"SDK_LOGINVIEW_UNION_JD _LOGIN");

																			if (!TextUtils
																					.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																				ITrackingIO.getInstance(
																						context)
																						.setLoginSuccessBusiness(
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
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
																				ITeaAgent.getInstance(
																						context)
																						.setRegister(
																								"jd");
																				TalsaRenBreakPoint
																						.getInstance(
																								context)
																						.startBreakPoint(
																								"SDK_LOGINVIEW_UNION_JD _REGIST");
																			}
																			//首次
																			if (TalsaRen.db.select_lemonaccount().getCount()==0) {
																				// When the account table is empty, a what=2 message
																				// carrying
																				// TalsaRenLemonLoginCenter.dialogLoginCenter goes to
																				// TalsaRenHandler.
																				Message msg2 = new Message();
																				msg2.what = 2;
																				msg2.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
																				TalsaRen.TalsaRenHandler
																						.sendMessage(msg2);
																			}
																			//至少第二次
																			if (TalsaRen.db.select_lemonaccount().getCount() !=0) {
																					// When the account table has rows, the what=2
																					// message carries
																					// TalsaRenLemonLoginCenterTwice.dialog instead.
																					Message msg3 = new Message();
																					msg3.what = 2;
																					msg3.obj = TalsaRenLemonLoginCenterTwice.dialog;
																					TalsaRen.TalsaRenHandler
																							.sendMessage(msg3);
																			}
																			

																			// The register, bind and login dialogs are each sent
																			// in a what=2 message only when their static
																			// reference is not null.
																			if (TalsaRenLemonRegist.dialogRegist != null) {
																				Message msg4 = new Message();
																				msg4.what = 2;
																				msg4.obj = TalsaRenLemonRegist.dialogRegist;
																				TalsaRen.TalsaRenHandler
																						.sendMessage(msg4);
																			}

																			if (TalsaRenLemonBindAccount.dialogBindAccount != null) {
																				Message msg5 = new Message();
																				msg5.what = 2;
																				msg5.obj = TalsaRenLemonBindAccount.dialogBindAccount;
																				TalsaRen.TalsaRenHandler.sendMessage(msg5);
																			}

																			if (TalsaRenLemonLogin.dialogLogin != null) {
																				Message msg6 = new Message();
																				msg6.what = 2;
																				msg6.obj = TalsaRenLemonLogin.dialogLogin;
																				TalsaRen.TalsaRenHandler.sendMessage(msg6);
																			}

																			// isHaveLemonColumn decides between
																			// insert_lemonaccount_pwd and updateLemonData for
																			// the auth user id. The second table gets an insert
																			// only when it is empty, and an update otherwise.
																			if (TalsaRen.db.isHaveLemonColumn(
																									TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
																				TalsaRen.db
																						.insert_lemonaccount_pwd(
																								"jd",
																								TalsaRenAdstrack.show_name,
																								uid,
																								access_token,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																			} else {
																				TalsaRen.db
																						.updateLemonData(
																								"jd",
																								TalsaRenAdstrack.show_name,
																								uid,
																								access_token,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																			}

																			if (TalsaRen.db
																					.select_lemonaccountTwice()
																					.getCount() == 0) {
																				TalsaRen.db
																						.insert_lemonaccount_pwdTwice(
																								"jd",
																								TalsaRenAdstrack.show_name,
																								uid,
																								access_token,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																			} else {
																				TalsaRen.db
																						.updateLemonDataTwice(
																								"jd",
																								TalsaRenAdstrack.show_name,
																								uid,
																								access_token,
																								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																			}
																			// Success passes on the registration reply code and
																			// message with the raw reply, not 0.
																			lemon_loginlistener
																					.onComplete(
																							"jd",
																							code,
																							message,
																							data);
																		} else {
																			// A nonzero activation result reports -1 but keeps
																			// the server message and data.
																			lemon_loginlistener
																					.onComplete(
																							"jd",
																							-1,
																							message,
																							data);
																			return;
																		}
																	}
																});
											}
										});
							}

							// Started for 10023 and for every code that reaches the activation
							// branch. It runs in parallel with the UI-thread work above.
							new Thread(new TalsaRenLemonJDPromotionRunnable(
									context, code, message, data, lemon_loginlistener)).start();

						} catch (JSONException error) {
							// A reply that fails to parse is only handed to TalsaRenExceptionUtil.
							// No listener is called and the promotion thread is not started.
							TalsaRenExceptionUtil.handle(error);
						}
						return;
					}

					// Each transport and parse failure callback reports -1 with "Network error."
					// and empty data.
					@Override
					public void onIOException(final IOException e) {
						lemon_loginlistener.onComplete("jd", -1, "Network error.", "");
						return;
					}

					@Override
					public void onMalformedURLException(final MalformedURLException e) {
						lemon_loginlistener.onComplete("jd", -1, "Network error.", "");
						return;
					}

					@Override
					public void onJSONException(final JSONException e) {
						lemon_loginlistener.onComplete("jd", -1, "Network error.", "");
						return;
					}

					@Override
					public void onFileNotFoundException( final FileNotFoundException e) {
						lemon_loginlistener.onComplete("jd", -1, "Network error.", "");
						return;
					}

					@Override
					public void onError(final Error e) {
						lemon_loginlistener.onComplete("jd", -1, "Network error.", "");
						return;
					}

				});
	}

}
