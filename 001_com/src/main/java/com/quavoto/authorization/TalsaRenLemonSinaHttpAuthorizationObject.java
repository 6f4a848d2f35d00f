/*
 * Shows a full-screen dialog whose WebView runs an OAuth authorization-code login, then trades the
 * returned code for an access token and uid on a background thread. The type given to the
 * constructor picks what happens next: "login" calls Sina_autoRegist, which signs the user in with
 * the game server and stores the reply in TalsaRenLemonUserVariables, and "bind" calls
 * Sina_autoBind, which links the account to the user already signed in. After a successful
 * register, runnables posted to the UI thread may show a promotion dialog, then start real-name
 * verification, and TalsaRenMyRunnable3 finally binds and reports. Results reach callers through
 * ILemonLoginCenterListener.onComplete with "sina" first and a code: -1 to -4 for local failures,
 * 1 for leaving by Back, otherwise the server's code. Static fields, mainly payContent and the
 * user-variable classes, carry state between the dialog, the static methods and the runnables.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.talsaren.android.TalsaRen.ILemonLoginCenterListener;
import com.talsaren.android.TalsaRen.IRequestListener;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.resource.constant.TalsaRenHttpConstant;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenDisplayCutUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromSina;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONObject;

import static com.talsaren.android.TalsaRen.TalsaRenHandler;
import static com.talsaren.android.TalsaRen.iLemonLoginCenterListener;
import static com.talsaren.android.variables.TalsaRenLemonClientVariables.GAMECODE;
import static com.talsaren.android.variables.TalsaRenLemonClientVariables.GAME_ID;
import static com.talsaren.android.variables.TalsaRenLemonClientVariables.KEY;
import static com.talsaren.android.variables.TalsaRenLemonClientVariables.MAC;
import static com.talsaren.android.variables.TalsaRenLemonClientVariables.UNION_ID;
import static com.talsaren.android.variables.TalsaRenLemonClientVariables.UNION_SUB_ID;
import static com.talsaren.android.variables.TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID;
import static com.talsaren.android.variables.TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN;
import static com.talsaren.android.variables.TalsaRenLemonUserVariables.LOGIN_AUTH_USERID;
import static com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis.SAFE_CODE;

/**
 * The lint suppression covers the JavaScript enabled on the WebView in setUpWebView; the dialog
 * uses a full-screen light theme with no title.
 */
@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonSinaHttpAuthorizationObject extends Dialog {

	private static final String TAG = "ElteLioSinaHttpObject";

	/**
	 * Created in setUpWebView and kept invisible until onPageFinished first fires, so the user
	 * never sees a blank page half loaded.
	 */
	private WebView mWebView;

	/**
	 * Close button pinned to the top right; a tap only dismisses the dialog and calls no listener.
	 */
	private ImageButton mBtn = null;

	/**
	 * Vertical root view: an optional notch spacer first, then the container that holds the
	 * WebView and the close button.
	 */
	private LinearLayout mContent;
    /**
     * Static, so each new instance overwrites it; the token thread uses it as the context for
     * register and bind, which cast it to Activity.
     */
    static Activity payContent;
    /**
     * Only "login" and "bind" are acted on; with any other value, including null, the token is
     * still fetched and stored but nothing is registered, bound or reported.
     */
    private String mtype=null;  //类型：login登录，bind绑定
	/**
	 * Listener used by onReceivedError and the token thread; onBackPressed reports through the
	 * static TalsaRen.iLemonLoginCenterListener instead.
	 */
	private ILemonLoginCenterListener lemonLoginCenterListener;

	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	public TalsaRenLemonSinaHttpAuthorizationObject(Activity context,String type,ILemonLoginCenterListener lemon_loginListener) {
		super(context,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        payContent=context;
        lemonLoginCenterListener=lemon_loginListener;
        mtype=type;
	}
	private static String newData="";
	private static Boolean isAndroid=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 自定义一个LinearLayout
		mContent = new LinearLayout(getContext());
		// 往LinearLayout中添加WebView
		setUpWebView();
		// 主框架添加上内容
		addContentView(mContent, new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setUpWebView() {
		mContent.setOrientation(LinearLayout.VERTICAL);

		Context myApp = getContext();
		RelativeLayout webViewContainer = new RelativeLayout(myApp);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mBtn = new ImageButton(myApp);
		mBtn.setVisibility(View.VISIBLE);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(myApp, "com_talsaren_logntugame_closewebviewsina"));

		// -1 is RelativeLayout.TRUE, so the button aligns to the container's right edge and sits
		// above the WebView because it is added second.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		mWebView = new WebView(myApp);
		DLog.i(TAG, "webview:" + TalsaRenAdstrack.sina_key);
		DLog.i(TAG, "webview:" + TalsaRenHttpConstant.SINA_TOKEN);

		// Clearing all cookies before the first load means no earlier provider session is sent, so
		// the user always sees the sign-in form, which is also requested through forcelogin.
		CookieSyncManager.createInstance(payContent.getApplicationContext());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();

		// With response_type "code", the provider sends the browser to sina_callbackurl with a
		// code query parameter, and onPageStarted catches that redirect.
		Bundle parameters = new Bundle();

		parameters.putString("client_id", TalsaRenAdstrack.sina_key);
		parameters
				.putString("response_type", "code");
		parameters.putString("redirect_uri",
				TalsaRenAdstrack.sina_callbackurl);
		parameters.putString("display", "mobile");
		parameters.putBoolean("forcelogin", true);

		mWebView.loadUrl(TalsaRenHttpConstant.SINA_TOKEN
				+ TalsaRenUtil.encodeUrl(parameters));

        mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setLayoutParams(FILL);
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.requestFocus();

		webViewContainer.addView(mWebView);
		webViewContainer.addView(mBtn, lp2);
		//给webview添加OPPO适配刘海屏加白
		Configuration mConfiguration = payContent.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			if (TalsaRenDisplayCutUtil.hasNotchAtOPPO(payContent)) {
				ImageView imageView = new ImageView(payContent);
				RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams
						(LayoutParams.FILL_PARENT, 50);
				imageView.setLayoutParams(lpIv);
				imageView.setBackgroundColor(0);
				mContent.addView(imageView);
			}
		}
		mContent.addView(webViewContainer);

		mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dismissing here skips the onComplete call that Back gives a login caller.
				if (TalsaRenLemonSinaHttpAuthorizationObject.this != null) {
					TalsaRenLemonSinaHttpAuthorizationObject.this.dismiss();
				}

			}
		});
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_weather_leave"));
        builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_yes_leave"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                TalsaRenLemonSinaHttpAuthorizationObject.this.dismiss();
                if (mtype!=null){
					if (mtype.equals("login")){
						iLemonLoginCenterListener.onComplete("sina", 1, "cmd_OnBackPressed","");
					}
				}
            }
        });
        builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_no_leave"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.create().show();
    }

	// 进行用户注册
	public static void Sina_autoRegist(final Context context, final String uid, final String access_token, final ILemonLoginCenterListener lemon_loginlistener) {
		// Registers or signs in the provider account with the game server and reports through
		// lemon_loginlistener: -4 for a malformed URL, -2 for I/O, -3 for file not found, -1 for a
		// parse failure, or the server code and message when it is not 0; on code 0 it stores the
		// user fields and posts the promotion and real-name runnables.
		Bundle parameters = new Bundle();
		parameters.putString("mob_id", uid);
		parameters.putString("safe_code", SAFE_CODE);
		parameters.putString("access_token", access_token);
		parameters.putString("openid", uid);
		parameters.putString("ip",
				TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "sina");

        // Falls back to the MAC address as udid when no device id is available; getLocalDeviceId
        // is called a second time to fill the value.
        if (TalsaRenUtil.getLocalDeviceId(context) != null) {
            parameters.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
        } else {
            parameters.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
        }

		parameters.putString("mac", MAC);
		parameters.putString("product_id", GAME_ID);
		parameters.putString("union_id", UNION_ID);
		parameters.putString("child_union_id", UNION_SUB_ID);
		parameters.putString("game_code", GAMECODE);
		parameters.putString("sdk_version", "3.30.39");
		// The request is signed as md5 of uid, GAMECODE and KEY joined in that order, for example
		// uid "42" and GAMECODE "g" give md5("42g" + KEY).
		parameters.putString("sign", TalsaRenUtil.md5(uid + GAMECODE + KEY));
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));

		TalsaRenAsyncRequest.asyncRequest(
				TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters, "POST", 1, new IRequestListener() {

					@Override
					public void onMalformedURLException(MalformedURLException ex) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						lemon_loginlistener.onComplete("sina", -4, ex.getMessage(), "");
					}

					@Override
					public void onIOException(IOException ex) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						lemon_loginlistener.onComplete("sina", -2, ex.getMessage(), "");
					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						lemon_loginlistener.onComplete("sina", -3, ex.getMessage(), "");
					}

					@Override
					public void onComplete(int code, String msg, final String data) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						DLog.i(TAG, "code: " + code + "  msg: " + msg);

						// Code 0 is the only success path; every other code goes to the toast
						// branch.
						if (code == 0) {
							try {
								// The delayed message to TalsaRenHandler is posted before parsing,
								// so it is sent even when the reply later fails to parse.
								Message msgs = new Message();
								msgs.what = 12;
								TalsaRenHandler.sendMessageDelayed(msgs,18000);
								DLog.i(TAG, "开始发送18秒延迟消息。。。");
								JSONObject json_data = new JSONObject(data);
								// getString and getInt throw when user_id, sign or real_name is
								// missing, which ends in the -1 report; the optString fields just
								// become empty strings.
								final String userid = json_data.getString("user_id");
								final String token = json_data.getString("sign");
								TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");
								String is_regster = json_data.optString("is_regster");
								int real_name= json_data.getInt("real_name");

								DLog.i(TAG,"real_name="+real_name);
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
								TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
								TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
								TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
								TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
								TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "sinaweibo";

								// The user lookup runs inside this callback; a null map throws on
								// size() and is reported as -1 by the catch below.
								Map<String, String> userInfoMap = TalsaRenLemonGetUserInfoFromSina.talsarenGetUserFromSina(uid,access_token);
								DLog.i(TAG, "用户信息：" + userInfoMap.size() + "  " + userInfoMap.toString());
								String nick = userInfoMap.get("nick");
								String gender = userInfoMap.get("gender");
								String headimgurl = userInfoMap.get("headimgurl");

								TalsaRenAdstrack.show_name=nick;
								Log.e(TAG,"nick:"+nick);
								Log.e(TAG,"gender:"+gender);
								Log.e(TAG,"headimgurl:"+headimgurl);

								// LOGIN_AUTH_DATA is first set to the raw reply and then replaced
								// by a copy with headImg, nickname and sex added; the runnables
								// below still receive the raw data.
								String newData1 = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
								String newData2 = TalsaRenJsonUtil.addKey(newData1, "nickname", nick);
								TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = TalsaRenJsonUtil.addKey(newData2, "sex", gender);
								int twoConfirm = json_data.optInt("twoConfirm");
								TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE =json_data.optString("mobile");
								TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM =twoConfirm;
							} catch (Exception e) {
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								DLog.i(TAG, ":Parse Json error:" + e.getMessage());
								TalsaRenExceptionUtil.handle(e);
								lemon_loginlistener.onComplete("sina", -1, e.getMessage(), "");
								return;
							} // end try/catch

							// The promotion dialog is queued before the real-name runnable, so the
							// UI thread runs them in that order.
							if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION!=null&&TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")){
								DLog.i(TAG,"弹出推广员界面.....");
								((Activity) context)
										.runOnUiThread(new TalsaRenMyRunable(context,code,msg,data,lemon_loginlistener));
						   }
							((Activity) context)
									.runOnUiThread(new TalsaRenMyRunnable2(context,data,uid,access_token,lemon_loginlistener,code,msg));
						} else {
							// A non-zero server code is shown to the user and passed through
							// unchanged, with empty data.
							TalsaRenMyToast.showMessage(context, msg);
							lemon_loginlistener.onComplete("sina", code, msg, "");
						}

					}
				});

	}

	/**
	 * Shows the promotion dialog for a successful register; it cannot be cancelled by Back or by
	 * touching outside, so the user has to answer it.
	 */
	static class TalsaRenMyRunable implements Runnable{
		private  final Context context;
		private  final int code;
		private  final String msg;
		private  final String data;
		private final ILemonLoginCenterListener lemon_loginlistener;

		TalsaRenMyRunable(Context context, int code, String msg, String data, ILemonLoginCenterListener lemon_loginlistener)
		{
			this.context = context;
			this.code = code;
			this.msg = msg;
			this.data = data;
			this.lemon_loginlistener = lemon_loginlistener;
		}
		@Override
		public void run() {
			TalsaRenFloatDialog floatdDialog=new TalsaRenFloatDialog(context,code,msg,data,lemon_loginlistener);
			floatdDialog.mBuilder.getExtensionDialog().show();
			floatdDialog.mBuilder.getExtensionDialog().setCanceledOnTouchOutside(false);
			floatdDialog.mBuilder.setCancelable(false);
		}
	}

	/**
	 * Starts the real-name verification popup and hands it a listener that holds this runnable
	 * together with the same user values.
	 */
	static class TalsaRenMyRunnable2 implements Runnable {

		private  final Context context;
		private  final String data;
		private  final String uid;
		private  final String access_token;
		private  final ILemonLoginCenterListener lemon_loginlistener;
		private  final int code;
		private  final String msg;
		public TalsaRenMyRunnable2(Context context, String data,String uid,String access_token,
									ILemonLoginCenterListener lemon_loginlistener,int code,String msg)
		{
			this.context = context;
			this.data = data;
			this.uid=uid;
			this.access_token=access_token;
			this.lemon_loginlistener=lemon_loginlistener;
			this.code = code;
			this.msg = msg;
		}

		@Override
		public void run() {
			TalsaRenRealnameManager.getInstance().lemonStartVerfiedPopup(context, data, uid, access_token, lemon_loginlistener,code,msg, new TalsaRenSinaRealnameListener(this,context, data,uid,access_token,lemon_loginlistener,code,msg));
		}
	}

	/**
	 * After verification, fetches the ID card info, binds the account, then reports success to the
	 * listener with the raw register data.
	 */
	static class TalsaRenMyRunnable3 implements Runnable {

		private  final String data;
		private  final Context context;
		private  final String uid;
		private  final String access_token;
		private  final ILemonLoginCenterListener lemon_loginlistener;
		private final int code;
		private final String message;

		TalsaRenMyRunnable3(String data, Context context,String uid,String access_token,
							 ILemonLoginCenterListener lemon_loginlistener,int code,String message) {
			this.data = data;
			this.context = context;
			this.uid=uid;
			this.access_token=access_token;
			this.lemon_loginlistener=lemon_loginlistener;
			this.code = code;
			this.message = message;
		}
		@Override
		public void run() {
			TalsaRenRealnameManager.getInstance().talsarenGetIdcardinfo(data, context, new TalsaRenRealnameIdcardListener() {
				@Override
				public void onIdcardReceived(String idcard) {
					// The bind request starts before onComplete, and the failed-verification popup
					// is shown after it when the ID card string is empty, so the caller is told of
					// success either way.
					Sina_autoBind(context,uid,access_token);
					lemon_loginlistener.onComplete("sina", code, message, data);
					if (idcard.isEmpty()) {
						DLog.i(TAG,"身份证null");
						TalsaRenRealnameManager.getInstance().lemonStartRealnameFailedPopup(context, context.getString(TalsaRenRhelperUtil.getStringResIDByName(context, "talsaren_verified_failed")), "", lemon_loginlistener);
					}
				}
			});
		}
	};


	// 自动给用户绑定游戏帐号
	public static void Sina_autoBind(final Context context,final String uid,final String access_token) {

		// Links the provider account to the signed-in user; it reads LOGIN_AUTH_USERID,
		// LOGIN_AUTH_MOBID and LOGIN_AUTH_TOKEN, so those must already be set, for example by
		// Sina_autoRegist.
		Bundle parameters = new Bundle();

		parameters.putString("username", uid);
		parameters.putString("password", "");
		parameters.putString("user_id", LOGIN_AUTH_USERID);
		parameters.putString("mob_id", LOGIN_AUTH_MOBID);
		parameters.putString("safe_code",SAFE_CODE);
		parameters.putString("expand_mark", "longtu");
		parameters.putString("yk_expand_mark", "sina");
		parameters.putString("access_token", access_token);
		parameters.putString("oauth_consumer_key", TalsaRenAdstrack.sina_key);
		parameters.putString("openid", uid);
		parameters.putString("product_id", GAME_ID);
		parameters.putString("game_code", GAMECODE);
		// The stored login sign is sent as sign, while signature is md5 of the user id, GAME_ID
		// and KEY joined in that order.
		parameters.putString("sign", LOGIN_AUTH_TOKEN);
		parameters.putString("signature",
				TalsaRenUtil.md5(LOGIN_AUTH_USERID
						+ GAME_ID + KEY));
		parameters.putString("union_id", UNION_ID);
		parameters.putString("child_union_id", UNION_SUB_ID);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
        if (TalsaRenUtil.getLocalDeviceId(context) != null) {
            parameters.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
        } else {
            parameters.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
        }
		parameters.putString("mac", MAC);
		parameters.putString("sdk_version", "3.30.39");
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));

		TalsaRenAsyncRequest.asyncRequest(
				TalsaRenLemonUrlsVariables.YK_ACCOUNT, parameters, "POST", 0, new IRequestListener() {

					// The three failure callbacks are empty, so a failed bind is neither reported
					// to a listener nor logged.
					@Override
					public void onMalformedURLException(MalformedURLException ex) {

					}

					@Override
					public void onIOException(IOException ex) {

					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {

					}

					@Override
					public void onComplete(final int code, String msg,
										   final String data) {

						((Activity) context)
								.runOnUiThread(new Runnable() {
										@Override
												public void run() {
											try {
												JSONObject json = new JSONObject(data);
												// Error 1 is only logged, error 0 stores the bound
												// data, and any other value is ignored.
												int errorcode = json.getInt("error");
												String errormsg = json.getString("msg");
												if (errorcode == 1) {
													DLog.i(TAG, "绑定数据" + errorcode +"-" + errormsg);
												} else if (errorcode == 0) {
													DLog.i(TAG,"帐号绑定成功");
													// The data field holds nested JSON, so it is read as
													// a string and parsed again; a missing key throws
													// into the catch and nothing is stored.
													String jsondata = json.getString("data");
													JSONObject jsondata1 = new JSONObject(jsondata);
													String lemon_uid = jsondata1.getString("lemon_uid");
													String union_id = jsondata1.getString("union_id");
													String child_union_id = jsondata1.getString("child_union_id");
													String gameserver = jsondata1.getString("serverid");
													String login_time = jsondata1.getString("login_time");
													String login_ip = jsondata1.getString("login_ip");

													// On success the returned id, server, login time and
													// IP replace the previous values in
													// TalsaRenLemonUserVariables.
													TalsaRenLemonUserVariables.WX_AUTH_USERID = lemon_uid;// 返回的data
													TalsaRenLemonUserVariables.LEMON_SERVERID = gameserver;
													TalsaRenLemonUserVariables.LEMON_LOGINTIME = login_time;
													TalsaRenLemonUserVariables.LEMON_LOGINIP = login_ip;
												}
											} catch (Exception e) {
												DLog.i("ElteLioSinaHttpObject", "解析错误");
												TalsaRenExceptionUtil.handle(e);

											}
										}
									});
					}
				});

	}

	/**
	 * Watches page loads to show or hide progress, to catch the redirect to the callback URL, and
	 * to close the dialog on errors.
	 */
	private class TYWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets the WebView load every URL itself, so the redirect to the
			// callback URL still reaches onPageStarted.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			TalsaRenLemonSinaHttpAuthorizationObject.this.dismiss();
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			if (mtype!=null){
				if (mtype.equals("login")){
					lemonLoginCenterListener.onComplete("sina",-1,"Network error.", "");
				}
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			DLog.i("onPageStarted", url + "开始加载界面。。。。。");
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(payContent);
			if (url.startsWith(TalsaRenAdstrack.sina_callbackurl)) {
				// Stopping the load keeps the callback page from being fetched or shown, since
				// only its query string is needed.
				view.cancelLongPress();
				view.stopLoading();

				// code is null when the redirect has no code parameter, for example when the user
				// refuses, and that leads to "Authorization failed." for "login".
				final String code = Uri.parse(url)
						.getQueryParameter("code");
				DLog.i("code", TalsaRenHttpConstant.SINA_ACCESS_TOKEN + code);
				// The token exchange is a blocking HTTPS call, which Android does not allow on the
				// main thread, so it runs on a new thread.
				new Thread() {
					public void run() {
						if ((code != null)) {
							Bundle parameters = new Bundle();

							parameters.putString("client_id",
									TalsaRenAdstrack.sina_key);
							parameters.putString("client_secret",
									TalsaRenAdstrack.sina_secret);
							parameters.putString("grant_type",
									"authorization_code");
							parameters.putString("redirect_uri",
									TalsaRenAdstrack.sina_callbackurl);

							// The form parameters are encoded into the URL, and the code is added
							// after them as "&code=" without going through encodeUrl; the request
							// body is empty.
							String result = TalsaRenHttpsUtil.HttpsPost(
									TalsaRenHttpConstant.SINA_ACCESS_TOKEN
											+ TalsaRenUtil
											.encodeUrl(parameters)
											+ "&code=" + code, "");

							// the request URL carries client_secret, so only the endpoint is logged
							DLog.i("Https地址",
									TalsaRenHttpConstant.SINA_ACCESS_TOKEN);
							DLog.i("登录请求结果", result);

							try {

								// A null or non-JSON result, or a missing access_token or uid,
								// throws into the catch below and reports -1 for "login".
								JSONObject json = new JSONObject(result);

								String access_token = json
										.getString("access_token");
								String uid = json.getString("uid");

								// Stored in TalsaRenAdstrack so other code can read the latest
								// provider uid and token.
								TalsaRenAdstrack.openid = uid;// 返回的openid
								TalsaRenAdstrack.access_token = access_token;// 返回的token

								if (mtype!=null){
									if (mtype.equals("login")){  //登录帐号
										Sina_autoRegist(payContent,uid,
												access_token,lemonLoginCenterListener);
									}else if (mtype.equals("bind")){  //绑定账号
										Sina_autoBind(payContent,uid,access_token);
									}
								}

							} catch (Exception e) {
								TalsaRenExceptionUtil.handle(e);
								if ("login".equals(mtype)) {
									lemonLoginCenterListener.onComplete("sina", -1, e.getMessage(), "");
								}
							}
						} else if ("login".equals(mtype)) {
							lemonLoginCenterListener.onComplete("sina", -1, "Authorization failed.", "");
						}
						// Runs on every path, after register or bind has been started, after an
						// error report, or after nothing, so the dialog closes once the exchange
						// ends.
						TalsaRenLemonSinaHttpAuthorizationObject.this.dismiss();
					};
				}.start();
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(View.VISIBLE);

		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
		}
	}
}
