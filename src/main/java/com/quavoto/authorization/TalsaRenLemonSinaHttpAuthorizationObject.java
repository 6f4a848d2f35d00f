/*
 * Runs an OAuth authorization-code login inside a full-screen dialog that hosts a WebView. It then
 * trades the returned code for an access token and passes that token to the game account server.
 * The constructor stores the activity, the flow type and the listener, and onCreate builds the
 * layout through setUpWebView, which loads the authorize URL. TYWebViewClient watches each page
 * start for the callback URL and takes the code from it. On a worker thread it posts the token
 * exchange, stores uid and token in TalsaRenAdstrack statics, then calls Sina_autoRegist for
 * "login" or Sina_autoBind for "bind". Failures and back-press cancellation reach a listener only
 * when the type is "login".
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
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.resource.constant.TalsaRenHttpConstant;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenDisplayCutUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonSinaHttpAuthorizationObject extends Dialog {

	private LinearLayout mContent;
	private WebView mWebView;
	private TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener;
	private ImageButton mBtn = null;
	/**
	 * Static, so each new dialog overwrites it. It supplies the context for the spinner, cookie
	 * sync, the orientation check and the register/bind calls.
	 */
	static Activity payContent;
	/**
	 * Only "login" and "bind" lead to a server call. With null or any other value, the token is
	 * still stored, but nothing is sent and no error is reported.
	 */
	private String mtype = null;
	private static final String TAG = "ElteLioSinaHttpObject";
	private static String newData = "";
	private static Boolean isAndroid = false;

	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	@SuppressWarnings("deprecation")
	public TalsaRenLemonSinaHttpAuthorizationObject(Activity context,
			String type, TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
		// Fullscreen light theme with no title bar, so the web page fills the screen.
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		payContent = context;
		lemonLoginCenterListener = lemon_loginListener;
		mtype = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before any content is attached, so it comes ahead
		// of addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContent = new LinearLayout(getContext());
		// Fills mContent before it is attached, so the layout is complete when it is shown.
		setUpWebView();
		addContentView(mContent, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	@SuppressWarnings("deprecation")
	private void setUpWebView() {
		mContent.setOrientation(LinearLayout.VERTICAL);
		Context myApp = getContext();
		RelativeLayout webViewContainer = new RelativeLayout(myApp);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mBtn = new ImageButton(myApp);
		mBtn.setVisibility(View.VISIBLE);
		// The close icon is looked up by resource name at runtime rather than through a generated
		// R id.
		mBtn.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(myApp,
						"com_talsaren_logntugame_closewebviewsina"));
		// The button is added to the RelativeLayout after the WebView, so it is drawn on top of it
		// in the top-right corner.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mWebView = new WebView(myApp);
		DLog.i(TAG, "webview:" + TalsaRenAdstrack.sina_key);
		DLog.i(TAG, "webview:" + TalsaRenHttpConstant.SINA_TOKEN);
		// Clearing all cookies, together with forcelogin below, stops a stored web session from
		// skipping the credential prompt.
		CookieSyncManager.createInstance(payContent.getApplicationContext());    
        CookieSyncManager.getInstance().startSync();      
        CookieManager.getInstance().removeAllCookie(); 
		
		// response_type=code asks for an authorization code sent to redirect_uri. The same
		// redirect_uri is sent again in the token exchange and is the prefix that onPageStarted
		// looks for.
		Bundle parameters = new Bundle();
		parameters.putString("client_id", TalsaRenAdstrack.sina_key);
		parameters.putString("response_type", "code");
		parameters.putString("redirect_uri", TalsaRenAdstrack.sina_callbackurl);
		parameters.putString("display", "mobile");
		parameters.putBoolean("forcelogin", true);

		mWebView.loadUrl(TalsaRenHttpConstant.SINA_TOKEN
				+ TalsaRenUtil.encodeUrl(parameters));
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setLayoutParams(FILL);
		// Hidden until onPageFinished makes it visible, so a half-loaded page is not shown.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.requestFocus();
		webViewContainer.addView(mWebView);
		webViewContainer.addView(mBtn, lp2);
		Configuration mConfiguration = payContent.getResources().getConfiguration();
		int ori = mConfiguration.orientation; // 获取屏幕方向
		// In portrait, when a notch is detected, a transparent strip 50 pixels tall is added
		// first, which pushes the web container below the cutout.
		if(ori == Configuration.ORIENTATION_PORTRAIT){
			if(TalsaRenDisplayCutUtil.hasNotchAtOPPO(payContent)){
				ImageView imageView = new ImageView(payContent);
				RelativeLayout.LayoutParams lpIv =    new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,	50);
				imageView.setLayoutParams(lpIv);
				imageView.setBackgroundColor(Color.TRANSPARENT);
				mContent.addView(imageView);
			}
		}
		// Added after the optional strip, so the vertical LinearLayout places it underneath.
		mContent.addView(webViewContainer);
		mBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TalsaRenLemonSinaHttpAuthorizationObject.this != null)
					dismiss();
			}
		});
	}

	private class TYWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every URL itself, including the callback; the
			// callback is caught in onPageStarted instead.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error closes the dialog and the spinner. For "login", the listener gets
			// code -1 with "Network error.".
			dismiss();
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			if (mtype != null && mtype.equals("login")) {
				lemonLoginCenterListener.onComplete("sina", -1,
						"Network error.", "");
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			DLog.i("onPageStarted", url + "开始加载界面。。。。。");
			// Started on every page start and stopped in onPageFinished or onReceivedError.
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(
					payContent);
			// Matching is by prefix. A redirect to the callback URL with "?code=abc" gives a code
			// of "abc". stopLoading keeps the callback page itself from loading.
			if (url.startsWith(TalsaRenAdstrack.sina_callbackurl)) {
				view.cancelLongPress();
				view.stopLoading();
				Uri uri = Uri.parse(url);
				final String code = uri.getQueryParameter("code");
				DLog.i("code", TalsaRenHttpConstant.SINA_ACCESS_TOKEN + code);
				// HttpsPost returns its response directly, so the exchange runs on a new thread
				// rather than the UI thread.
				new Thread() {
					@Override
					public void run() {
						String result = "";
						if (code != null) {
							Bundle parameters = new Bundle();
							parameters.putString("client_id",
									TalsaRenAdstrack.sina_key);
							parameters.putString("client_secret",
									TalsaRenAdstrack.sina_secret);
							parameters.putString("grant_type",
									"authorization_code");
							parameters.putString("redirect_uri",
									TalsaRenAdstrack.sina_callbackurl);
							// The parameters go in the query string and the body is empty. The
							// code is appended after the encoded parameters without being encoded.
							result = TalsaRenHttpsUtil
									.HttpsPost(
											TalsaRenHttpConstant.SINA_ACCESS_TOKEN
													+ TalsaRenUtil
															.encodeUrl(parameters)
													+ "&code=" + code, "");
							DLog.i("Https地址",
									TalsaRenHttpConstant.SINA_ACCESS_TOKEN);
							DLog.i("登录请求结果", result);
							try {
								// getString throws if access_token or uid is missing. The catch
								// below turns that, or any other failure, into -1 "Network error."
								// for "login".
								JSONObject json = new JSONObject(result);
								String access_token = json
										.getString("access_token");
								String uid=  json.getString("uid");
								// Stored globally before register or bind, so other code can read
								// the provider uid and token.
								TalsaRenAdstrack.openid=uid;
								TalsaRenAdstrack.access_token=access_token;
								if (mtype != null) {
									if (mtype.equals("login")) {
										Sina_autoRegist(payContent, uid, access_token, lemonLoginCenterListener);
									} else if (mtype.equals("bind")) {
										Sina_autoBind(payContent, uid, access_token);
									}
								}
							} catch (Exception e) {
								TalsaRenExceptionUtil.handle(e);
								if (mtype != null && mtype.equals("login")) {
									lemonLoginCenterListener.onComplete("sina", -1,
											"Network error.", "");
								}
							}
						} else if (mtype != null && mtype.equals("login")) {
							lemonLoginCenterListener.onComplete("sina", -1,
									"Authorization failed.", "");
						}
						// Every outcome of the callback branch closes the dialog here.
						dismiss();
					}
				}.start();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Matches the spinner started in onPageStarted.
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			// The WebView was hidden until now, so the first finished page is the point at which
			// content becomes visible.
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(android.view.View.VISIBLE);

		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// The page load is cancelled on any certificate error, and this callback itself makes
			// no listener call.
			handler.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the dialog directly; it asks for confirmation. The text comes from
		// string arrays looked up through TalsaRen.LM_ctx.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(TalsaRenGetStringFromResource.getInstance()
				.TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_weather_leave"));
		builder.setPositiveButton(
				TalsaRenGetStringFromResource.getInstance()
						.TalsaRenGetStringFromArray(TalsaRen.LM_ctx,
								"talsaren_yes_leave"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						TalsaRenProgressDialogUtil.getInstance()
								.stopProgressDialog();
						TalsaRenLemonSinaHttpAuthorizationObject.this
								.dismiss();

						// A confirmed leave in "login" mode reports code 1 with
						// "cmd_OnBackPressed". It goes through the static
						// TalsaRen.iLemonLoginCenterListener, not the listener passed to the
						// constructor.
						if (mtype != null) {
							if (mtype.equals("login")) {
								TalsaRen.iLemonLoginCenterListener.onComplete("sina", 1,
										"cmd_OnBackPressed", "");
							}
						}

					}
				});
		builder.setNegativeButton(
				TalsaRenGetStringFromResource.getInstance()
						.TalsaRenGetStringFromArray(TalsaRen.LM_ctx,
								"talsaren_no_leave"),
				new DialogInterface.OnClickListener() {
					// The alert closes itself on this button, which leaves the authorization
					// dialog open.
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * 自动注册
	 */
	public static void Sina_autoRegist(final Context context, final String uid,final String access_token,
			final TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
		// Builds the register request keyed by the provider uid, which is sent as both mob_id and
		// openid and tagged with expand_mark "sina".
		Bundle parameters = new Bundle();
		parameters.putString("mob_id", uid);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("access_token", access_token);        //weibo访问令牌     
		parameters.putString("openid", uid);//openid          
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "sina");
		// Uses the device id when there is one, otherwise the local MAC address, so udid is filled
		// in either way.
		if(TalsaRenUtil.getLocalDeviceId(context) !=null)
		{
			parameters.putString("udid",  TalsaRenUtil.getLocalDeviceId(context) );
		}else	
		{
			parameters.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sdk_version", "3.30.39");
		// The signature is md5(uid + GAMECODE + KEY). For uid "123", GAMECODE "g" and KEY "k",
		// that is md5("123gk").
		parameters.putString("sign",TalsaRenUtil.md5(uid
						+TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		parameters.putString("device_model",
				System.getProperties().getProperty("http.agent"));
		// The asynchronous POST hands its result to a listener holding uid, token, context and the
		// login listener. The login outcome is reported from there, not from this method.
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, 
				parameters, "POST", 1,
				new TalsaRenLemonSinaHttpAuthorizationObjectAutoRegistListener(uid, access_token, context, lemon_loginlistener));

	}

	/**
	 * 自动绑定
	 */
	public static void Sina_autoBind(final Context context, final String uid,final String access_token) {
		// Links the provider account to the user already signed in, so the LOGIN_AUTH_* values in
		// TalsaRenLemonUserVariables must be set before this is called.
		Bundle parameters = new Bundle();
		parameters.putString("username", uid);
		parameters.putString("password", "");
		parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		parameters.putString("mob_id", TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("expand_mark", "longtu");
		parameters.putString("yk_expand_mark", "sina");
		parameters.putString("access_token", access_token);        //weibo访问令牌     
		parameters.putString("oauth_consumer_key",TalsaRenAdstrack.sina_key);//Appkey  
		parameters.putString("openid", uid);//openid          
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		// Unlike registration, sign carries the stored login token, and signature is
		// md5(LOGIN_AUTH_USERID + GAME_ID + KEY) rather than a hash built on the provider uid.
		parameters.putString("sign",TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		parameters.putString("signature",TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
						+TalsaRenLemonClientVariables.GAME_ID + TalsaRenLemonClientVariables.KEY));
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		if(TalsaRenUtil.getLocalDeviceId(context) !=null)
		{
			parameters.putString("udid",  TalsaRenUtil.getLocalDeviceId(context) );
		}else	
		{
			parameters.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("sdk_version", "3.30.39");
		parameters.putString("device_model",System.getProperties().getProperty("http.agent"));
		
		
		// No login listener is involved here; the bind result goes only to the bind listener built
		// from context, uid and token.
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_ACCOUNT,
				 parameters, "POST", 0,
				 new TalsaRenLemonSinaHttpAuthorizationObjectAutoBindListener(context, uid, access_token));
	}

}
