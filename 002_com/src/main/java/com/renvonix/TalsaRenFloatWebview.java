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
public class TalsaRenFloatWebview extends Dialog {

	/**
	 * 悬浮窗口客服和个人中心的Webview
	 */
	private static final String TAG = "ElteLioFloatWebview";
	private LinearLayout mContent;
	private ProgressDialog mSpinner;
	private WebView mWebView;
	private String mUrl;
	private Activity activity;
	private ImageButton mBtn = null;
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	public TalsaRenFloatWebview(Activity context, String url) {
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		// 初始化
		mUrl = url;
		activity = context;
	}

	/**
	 * 创建对话框时候调用，初始化界面，设置话窗口布局和设置获取焦点和触摸事件
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("请等待");
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 创建一个线性布局
		this.mContent = new LinearLayout(getContext());
		// 设置Webview
		this.setUpWebView();
		// 设置窗口的布局
		addContentView(mContent, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		TalsaRenAndroidBug5497Workaround.assistActivity(activity);
	}

	/**
	 * 用于设置界面元素
	 * */
	private void setUpWebView() {
		this.mContent.setOrientation(LinearLayout.VERTICAL);

		Context myApp = getContext();

		RelativeLayout webViewContainer = new RelativeLayout(myApp); // 相对布局

		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mBtn = new ImageButton(myApp);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(myApp, "com_talsaren_logntugame_closewebview"));

		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		mWebView = new WebView(myApp);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		// 启动js
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 把JavaScriptInterface对象与web界面的_script_2_java_对象进行绑定，
		// 从而实现java代码 和 js 代码的相互调用
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "_script_2_java_");
		mWebView.setLayoutParams(FILL); // 用于规定如何安排视图
		mWebView.setVisibility(View.INVISIBLE);
		// 加载url地址
		mWebView.loadUrl(mUrl);
		// 使更多的事件都输送到Webview而不是被外部的软件处理掉。
		mWebView.requestFocus();
		webViewContainer.addView(mWebView); // 一个布局还可以套布局使用
		webViewContainer.addView(mBtn, closeParams);

		
		//判斷水滴屏：
		Configuration mConfiguration = activity.getResources().getConfiguration(); // 获取设置的配置信息  
        int ori = mConfiguration.orientation; //获取屏幕方向  
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
        	if (TalsaRenDisplayCutUtil.hasNotchAtOPPO(activity)) {
        		ImageView imageView = new ImageView(activity);  
	            // 竖屏  
	            RelativeLayout.LayoutParams mRelativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
	            // 设置ImageView的高度，使其能撑起手机的状态栏。注意：高度大小需要根据手机型号测试  
	            imageView.setLayoutParams(mRelativeLayoutParams);
	            imageView.setBackgroundColor(Color.parseColor("#FF605F"));
	            mContent.addView(imageView);
			}
        }  
        
		// 添加至主布局
		mContent.addView(webViewContainer);
		mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TalsaRenFloatWebview.this != null) {
					TalsaRenFloatWebview.this.dismiss();
				}
			}
		});
		DLog.i(TAG, "TalsaRenFloatWebview：" + mUrl);
	}

	/**
	 * 拦截返回键
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
		mDialog.setTitle(TalsaRenGetStringFromResource.getInstance()
				.TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_weather_leave"));
		mDialog.setPositiveButton(TalsaRenGetStringFromResource.getInstance()
				.TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_yes_leave"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						TalsaRenFloatWebview.this.dismiss();
						TalsaRen.iLemonFloatViewListener.oncomplete(2, "cmd_backPressed");
						
					}
				});
		mDialog.setNegativeButton(TalsaRenGetStringFromResource.getInstance()
				.TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_no_leave"),
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
					}
				});

		mDialog.create().show();
	}

	private class TYWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mSpinner.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mSpinner.dismiss();
			mContent.setBackgroundColor(0); // alpha=0,红色=00,绿色=00,蓝色=00 使中间的那个内容显示出来
			mWebView.setVisibility(View.VISIBLE); // 从webview加载后，达到页面显示放在此处
		}

		// 证书错误时取消加载
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
		}
	}

	/**
	 * //java与js交互的桥梁 用于退出悬浮窗口的web页面
	 */
	final class JavaScriptInterface {
		@JavascriptInterface
		public void doClose() {
			TalsaRenFloatWebview.this.dismiss();
			TalsaRen.iLemonFloatViewListener.oncomplete(3, "cmd_close");
		}

		@JavascriptInterface
		public void doFinish() {
			TalsaRenFloatWebview.this.dismiss();
			TalsaRen.iLemonFloatViewListener.oncomplete(4, "cmd_finish");
		}

		@JavascriptInterface
		public void LM_Logout() {
			DLog.i(TAG, "logout执行");
			TalsaRenFloatWebview.this.dismiss();
			TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = null;
			TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = null;
			if (TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN == null&&
					TalsaRenLemonUserVariables.LOGIN_AUTH_USERID == null) {
				TalsaRen.iLemonFloatViewListener.oncomplete(0, "cmd_logout_success");
			} else {
				TalsaRen.iLemonFloatViewListener.oncomplete(1, "cmd_logout_fail");
			}
		}

	}
}
