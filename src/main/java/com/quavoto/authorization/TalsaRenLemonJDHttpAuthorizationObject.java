/*
 * Runs a login through a full-screen dialog whose WebView opens an authorization page built from
 * JD_TOKEN and encoded query parameters. When the WebView starts loading a URL that begins with
 * the callback URL, the "code" query parameter is exchanged on a new thread for access_token and
 * uid by an HTTPS POST, and both are passed to JD_autoRegist. JD_autoRegist posts device and app
 * fields to API_FREGIST_URL. On success it fills static fields of TalsaRenLemonUserVariables, may
 * post a promotion step, and then posts a real-name step on the UI thread. Outcomes go to the
 * login listener with "jd" as the first argument; failures use negative codes.
 */
package com.quavoto.authorization;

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
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromJD;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class TalsaRenLemonJDHttpAuthorizationObject extends Dialog {
	private static final String TAG = "ElteLioJDHttpObject";
	private ImageButton mBtn = null;
	private WebView mWebView;
	private LinearLayout mContent;
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Static, so each new instance replaces it, and every open instance then uses the Activity of
	 * the most recently built one.
	 */
	private static Activity payContent;
	/**
	 * Receives results from the WebView path; the back-press path reports through
	 * TalsaRen.iLemonLoginCenterListener instead.
	 */
	private ILemonLoginCenterListener lemonLoginCenterListener;
	public TalsaRenLemonJDHttpAuthorizationObject(Activity context,
			ILemonLoginCenterListener lemon_loginListener) {
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		payContent = context;
		lemonLoginCenterListener= lemon_loginListener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before addContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContent = new LinearLayout(getContext());
		// Fills mContent before it is attached below.
		setUpWebView();
		addContentView(mContent, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
	}

	private void setUpWebView() {
		mContent.setOrientation(LinearLayout.VERTICAL);
		Context myApp = getContext();

		RelativeLayout webViewContainer = new RelativeLayout(myApp);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mBtn = new ImageButton(myApp);
		mBtn.setVisibility(View.VISIBLE);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
				myApp, "com_talsaren_logntugame_closewebviewsina"));
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		mWebView = new WebView(myApp);
		DLog.i(TAG, "webview:"+TalsaRenAdstrack.jd_key);
		DLog.i(TAG, "webview:"+TalsaRenHttpConstant.JD_TOKEN);
		// Cookies in the WebView cookie store are removed before the first load, so the
		// authorization page starts without earlier cookies.
		CookieSyncManager.createInstance(payContent.getApplicationContext());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
		Bundle parameters = new Bundle();
		parameters.putString("response_type", "code");
		parameters.putString("client_id", TalsaRenAdstrack.jd_key);
		parameters.putString("redirect_uri", TalsaRenAdstrack.jd_callbackurl);
		parameters.putString("view", "wap");
		mWebView.loadUrl(TalsaRenHttpConstant.JD_TOKEN + TalsaRenUtil.encodeUrl(parameters));
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setLayoutParams(FILL);
		// Stays hidden until onPageFinished makes it visible.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.requestFocus();
		webViewContainer.addView(mWebView);
		// Added after the WebView so the close button is drawn on top of it, aligned to the
		// container's right edge.
		webViewContainer.addView(mBtn, lp2);
		//解决oppo刘海屏适配
		Configuration mConfiguration = payContent.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		// In portrait with a notch reported, a 50-pixel coloured bar is added first; because
		// mContent is vertical, the bar pushes the WebView down by 50 pixels.
		if (ori == mConfiguration.ORIENTATION_PORTRAIT){
			if(TalsaRenDisplayCutUtil.hasNotchAtOPPO(payContent)){
				ImageView imageView = new ImageView(payContent);
				RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,50);
				imageView.setLayoutParams(lpIv);
				imageView.setBackgroundColor(Color.parseColor("#F25454"));
				mContent.addView(imageView);
			}
		}
		mContent.addView(webViewContainer);
		mBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes the dialog without calling any listener.
				if (TalsaRenLemonJDHttpAuthorizationObject.this != null)  TalsaRenLemonJDHttpAuthorizationObject.this
						.dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never closes the dialog directly. "Yes" stops
		// the progress dialog, dismisses, and reports code 1 with "cmd_OnBackPressed". "No" leaves
		// the dialog open.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(TalsaRenGetStringFromResource.getInstance()
					.TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_weather_leave"));
			builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance()
					.TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_yes_leave"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							TalsaRenLemonJDHttpAuthorizationObject.this.dismiss();
							TalsaRen.iLemonLoginCenterListener.onComplete("jd",1,"cmd_OnBackPressed","");
						}
					});
			builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance()
					.TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_no_leave"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
			builder.create().show();

	}

	
	
	/**
	 * Static and called from the token-exchange thread. The context must be an Activity because
	 * the success path casts it to post UI work. The request itself is asynchronous, and its
	 * callback decides the outcome reported to lemon_loginlistener.
	 */
	public static void JD_autoRegist(final Context context,
			final String uid, final String access_token, final ILemonLoginCenterListener lemon_loginlistener) {

		Bundle parameters = new Bundle();
		parameters.putString("mob_id", uid);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("app_key", TalsaRenAdstrack.jd_key);
		parameters.putString("app_secret", TalsaRenAdstrack.jd_secret);
		parameters.putString("access_token", access_token);
		parameters.putString("openid", uid);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "jd");
		// When no device id is available, the MAC address is used as udid.
		if (TalsaRenUtil.getLocalDeviceId(context) != null) {
			parameters.putString("udid",
					TalsaRenUtil.getLocalDeviceId(context));
		} else {
			parameters.putString("udid",
					TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sdk_version", "3.30.39");
		// The sign is the md5 of plain concatenation, e.g. uid "u1", GAMECODE "g" and KEY "k" give
		// md5("u1gk").
		parameters.putString("sign", TalsaRenUtil.md5(uid
				+ TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		parameters.putString("device_model",
				System.getProperties().getProperty("http.agent"));

		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters, "POST",
				1, new TalsaRen.IRequestListener() {
					@Override
					public void onComplete(int code, String message, String data) {
                         // The progress dialog started in onPageStarted is stopped first, whatever
                         // the code.
                         TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						DLog.i(TAG, "code: " + code + "  " + "msg: "+ message);
						if (code == 0) {
							try {
								Message msg = new Message();
								msg.what = 12;
								// The message with what 12 is queued for 18000 ms (18 s) before
								// parsing, so it is sent even if the JSON below fails to parse.
								TalsaRen.TalsaRenHandler.sendMessageDelayed(msg, 18000);	
								DLog.i(TAG, "开始发送18秒延迟消息。。。");
								// getString and getInt throw when a key is missing, jumping to the
								// catch; the opt calls fall back to "" or 0 instead. If real_name
								// is missing, only LOGIN_AUTH_ISCANPROMOTION has been updated by
								// then.
								JSONObject json_data = new JSONObject(data);
								String userid = json_data.getString("user_id");
								String token = json_data.getString("sign");
								TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");
								String is_regster = json_data.optString("is_regster");
								int real_name = json_data.getInt("real_name");
								DLog.i("ElteLioJDHttpObject", "real_name="+real_name);
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
								TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
								TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
								TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
								TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
								TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "jd";
								// The stored data is then replaced by a copy with empty headImg
								// and sex and with nickname set to show_name, which was fetched
								// during the token exchange.
								String temp = TalsaRenJsonUtil.addKey(data, "headImg", "");
								String temp1 =TalsaRenJsonUtil.addKey(temp, "sex", "");
								String jsonStr = TalsaRenJsonUtil.addKey(temp1, "nickname", TalsaRenAdstrack.show_name);
								TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = jsonStr;
								int twoConfirm = json_data.optInt("twoConfirm");
								TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE=json_data.optString("mobile");
								TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM=twoConfirm;
							} catch (Exception err) {
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								DLog.i(TAG, ":Parse Json error:"
										+ err.getMessage());
								TalsaRenExceptionUtil.handle(err);
							}
							// The null check covers a static that was never assigned; only the
							// exact value "1" posts the promotion runnable.
							if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1") ) {
								//弹出推广员界面
								DLog.i(TAG, "弹出推广员界面.....");
								 ((Activity) context).runOnUiThread(new TalsaRenLemonJDPromotionRunnable(context, code, message, data,
                                                lemon_loginlistener));			
							}
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
								   // Gets the augmented LOGIN_AUTH_DATA, while the listener keeps
								   // the raw response data, uid, token and server code and
								   // message.
								   TalsaRenLemonRealName.TalsaRenLemonrealname(context, "jd", TalsaRenLemonUserVariables.LOGIN_AUTH_DATA, new TalsaRenLemonJDRealnameListener(context, data,uid,access_token,lemon_loginlistener,code,message));
								}
							});

						} else {
							// A nonzero server code is shown as a toast and passed unchanged to
							// the listener.
							TalsaRenMyToast.showMessage(context, message);
							lemon_loginlistener.onComplete("jd", code, message, "");
						}
					}

					@Override
					public void onIOException(IOException ex) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						// Transport failures map to -2 (IO), -3 (file not found) and -4 (malformed
						// URL); -1 is used by the WebView path.
						lemon_loginlistener.onComplete("jd",-2,ex.getMessage(),"");
					}

					@Override
					public void onFileNotFoundException(
							FileNotFoundException ex) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						lemon_loginlistener.onComplete("jd",-3,ex.getMessage(),"");
					}

					@Override
					public void onMalformedURLException(
							MalformedURLException ex) {
						TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
						lemon_loginlistener.onComplete("jd",-4,ex.getMessage(),"");
					}
				});
	}


		
	private class TYWebViewClient extends WebViewClient {


		/**
		 * Returning false lets the WebView load every URL itself, so the callback URL still
		 * reaches onPageStarted.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

	

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error closes the dialog and reports -1.
			dismiss();
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			lemonLoginCenterListener.onComplete("jd", -1, "Network error.", "");
		}

	

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			DLog.i("onPageStarted", url+"开始加载界面。。。。。");
			// Started on every page start; stopped in onPageFinished, on load errors, or in
			// JD_autoRegist's callbacks.
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(payContent);

			// Matched by prefix, so a callback URL with any query string is caught; stopLoading
			// keeps the redirect target from loading.
			if (url.startsWith(TalsaRenAdstrack.jd_callbackurl)) {
				view.cancelLongPress();
				view.stopLoading();
				// This is null when the callback URL has no code parameter, which leads to
				// "Authorization failed.".
				final String code = Uri.parse(url).getQueryParameter("code");

				DLog.i("code", TalsaRenHttpConstant.JD_ACCESS_TOKEN+code);
				// HttpsPost returns the response body directly, so the exchange runs on a new
				// thread and not on the UI thread.
				new Thread() {
					@Override
					public void run() {
						if (code != null) {
							Bundle parameters = new Bundle();
							parameters.putString("grant_type", "authorization_code");
							parameters.putString("client_id", TalsaRenAdstrack.jd_key);
							parameters.putString("client_secret", TalsaRenAdstrack.jd_secret);
							parameters.putString("redirect_uri", TalsaRenAdstrack.jd_callbackurl);
							String result = TalsaRenHttpsUtil.HttpsPost(TalsaRenHttpConstant.JD_ACCESS_TOKEN
									+ TalsaRenUtil.encodeUrl(parameters) + "&code=" + code, "");
							DLog.i("Https地址", TalsaRenHttpConstant.JD_ACCESS_TOKEN);
							DLog.i("登录请求结果", result);
							try {
								JSONObject json = new JSONObject(result);
								String access_token = json.getString("access_token");
								String uid = json.getString("uid");
								// The value is discarded; reading it only makes a missing
								// user_nick throw into the catch.
								json.getString("user_nick");
								TalsaRenAdstrack.show_name = TalsaRenLemonGetUserInfoFromJD.talsarenGetUserFromJD(access_token,uid);
								TalsaRenAdstrack.openid = uid;
								TalsaRenAdstrack.access_token=access_token;
									
								// Runs on this background thread; its result arrives later through
								// its own request callback.
								JD_autoRegist(payContent, uid, access_token,
										lemonLoginCenterListener);
							} catch (Exception e) {
								TalsaRenExceptionUtil.handle(e);
								// Any parse or lookup failure is reported as -1 with the exception
								// message.
								lemonLoginCenterListener.onComplete("jd", -1, e.getMessage(), "");
							} 
						} else {
							lemonLoginCenterListener.onComplete("jd", -1, "Authorization failed.", "");
						}
						// Reached on every path of the exchange, so the dialog closes whether or
						// not a code was present.
						TalsaRenLemonJDHttpAuthorizationObject.this.dismiss();

					}

				}.start();
			}

		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Reveals the WebView hidden during setup and makes the container background
			// transparent.
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(View.VISIBLE);
			
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any SSL error cancels the load, and no listener is called from here.
			handler.cancel();
		}

	}
}
