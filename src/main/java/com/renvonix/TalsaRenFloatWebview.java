/*
 * Shows a full-screen dialog with a WebView for a given URL, a close button pinned top right, and
 * a result listener in TalsaRen.iLemonFloatViewListener. onCreate builds a progress spinner and a
 * vertical layout, and setUpWebView fills that layout and starts loading. The web view stays
 * invisible until a page finishes loading. Pages call back through a JavaScript bridge named
 * _script_2_java_ to close, finish or log out, and a back press asks for confirmation first. The
 * codes sent to the listener are 2 for back, 3 for close, 4 for finish and 0 or 1 for logout.
 */
package com.renvonix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDisplayCutUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.webview.TalsaRenAndroidBug5497Workaround;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" }) 
public class TalsaRenFloatWebview extends Dialog{

	private static final String TAG = "ElteLioFloatWebview";

	// Match-parent size in both directions; used as the WebView's layout params inside its
	// container.
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	
	private WebView mWebView;
	
	private String mUrl;

	private LinearLayout mContent;

	private ProgressDialog mSpinner;
	
	private Activity activity;

	private ImageButton mBtn = null;
	
	public TalsaRenFloatWebview(Activity context, String url) {
		// The theme makes the dialog full screen with no title bar. The activity is kept for the
		// keyboard workaround, the notch check and the back-press alert.
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		mUrl = url;
		activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The spinner must exist before setUpWebView starts loading, because TYWebViewClient shows
		// it in onPageStarted.
		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("请等待");
		// The window feature must be requested before any content is added, which happens below in
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContent = new LinearLayout(getContext());

		setUpWebView();
		// Added after setUpWebView, so mContent already holds the optional bar and the web
		// container.
		addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		TalsaRenAndroidBug5497Workaround.assistActivity(activity);//随着软键盘的变更，显示界面变更

	}

	@SuppressWarnings("deprecation")
	private void setUpWebView() {
		mContent.setOrientation(LinearLayout.VERTICAL);
		Context myApp = getContext();
		RelativeLayout webViewContainer = new RelativeLayout(myApp);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mBtn = new ImageButton(myApp);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(myApp,"com_talsaren_logntugame_closewebview"));
		// -1 is RelativeLayout.TRUE, so the close button sits at the container's right edge. It
		// draws over the WebView because it is added after it.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		mWebView = new WebView(myApp);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Only methods marked @JavascriptInterface on this object can be called by the page under
		// this name.
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "_script_2_java_");
		mWebView.setLayoutParams(FILL);
		// Kept hidden until onPageFinished makes it visible, so a half-loaded page is never shown.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.loadUrl(mUrl);
		mWebView.requestFocus();
		webViewContainer.addView(mWebView);
		webViewContainer.addView(mBtn, lp2);
		
		//OPPO刘海屏适配
		Configuration mConfiguration = activity.getResources().getConfiguration();   
        int ori = mConfiguration.orientation;    
        // Only in portrait, and only when the notch check returns true, a 50-pixel colored bar is
        // added above the web container to push the page below the notch.
        if (ori == Configuration.ORIENTATION_PORTRAIT){
        	if(TalsaRenDisplayCutUtil.hasNotchAtOPPO(activity)){
        		ImageView imageView = new ImageView(activity); 
        		RelativeLayout.LayoutParams lp_iv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
        		imageView.setLayoutParams(lp_iv);
        		imageView.setBackgroundColor(Color.parseColor("#FF605F"));
        		mContent.addView(imageView);
        	}
        }
		// Added last, so it sits below the notch bar when that bar exists.
		mContent.addView(webViewContainer);
		mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TalsaRenFloatWebview.this != null){
					TalsaRenFloatWebview.this.dismiss();
				}
			}
		});
		

		
		// 链接参数中含有token，只记录参数前的部分
		DLog.i(TAG, "TalsaRenFloatWebview：" + (mUrl == null ? null : mUrl.split("\\?")[0]));
	}

	/**
	 * 监听手机返回键，将返回结果通知游戏
	 */
	@Override
	public void onBackPressed() {
		// Back press never closes the dialog directly. The alert's texts come from string
		// resources read via TalsaRen.LM_ctx, and only the positive button dismisses the dialog
		// and reports code 2.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_weather_leave"));  //询问是否离开悬浮窗
		builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_yes_leave"), //退出悬浮窗
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						TalsaRenFloatWebview.this.dismiss();  //退出悬浮窗
						TalsaRen.iLemonFloatViewListener.oncomplete(2, "cmd_backPressed");  //返回游戏中
					}
				});
		builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_no_leave"),   //取消
				new DialogInterface.OnClickListener() {
					// Empty on purpose: the alert closes itself and the web dialog stays open.
					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
				});
		builder.create().show();
	}
	
	private class TYWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load every link itself instead of handing it to
			// another app.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Runs on every page start, including later navigation inside the view, so the spinner
			// reappears for each load.
			mSpinner.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mSpinner.dismiss();

			// For the first load the order is: spinner on, view hidden, then spinner off,
			// background cleared and page made visible.
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancels on any SSL error, whatever its type, so that load does not go ahead.
			handler.cancel(); // 默认的处理方式，WebView变成空白页
		}
	}
	
	final class JavaScriptInterface {
		@JavascriptInterface
		public void doClose() {
            /**
			 * 关闭LongtuGameFloatWebview悬浮窗
			 * 操作：finish掉悬浮窗
			 */
			TalsaRenFloatWebview.this.dismiss();
			// Dismisses before the callback; doClose and doFinish differ only in the code and
			// command string they report.
			TalsaRen.iLemonFloatViewListener.oncomplete(3, "cmd_close");
		}
		
		@JavascriptInterface
		public void doFinish() {
            /**
			 * 关闭LongtuGameFloatWebview悬浮窗，并返回游戏界面
			 * 操作：finish掉所有的悬浮窗，并回调游戏方法
			 */
			TalsaRenFloatWebview.this.dismiss();
			TalsaRen.iLemonFloatViewListener.oncomplete(4, "cmd_finish");
		}
		
		/**
		 * 重置帐号，并回退到游戏登录界面
		 * 操作：finish掉悬浮窗
		 */
		@JavascriptInterface
		public void LM_Logout() {
			DLog.i(TAG, "logout执行");
			TalsaRenFloatWebview.this.dismiss();
			// Clears the static login values that TalsaRenFloatViewShow reads when it builds page
			// URLs.
			TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = null;
			TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = null;
			// Both values were set to null just above, so on this path the check passes and code 0
			// is reported.
			if(TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN == null && TalsaRenLemonUserVariables.LOGIN_AUTH_USERID == null){
				TalsaRen.iLemonFloatViewListener.oncomplete(0, "cmd_logout_success");
			}else{
				TalsaRen.iLemonFloatViewListener.oncomplete(1, "cmd_logout_fail");
			}
		}
	}

}
