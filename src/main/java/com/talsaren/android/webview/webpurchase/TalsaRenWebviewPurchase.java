/*
 * Hosts a payment web page whose URL comes from the launching Intent, and reports the outcome to
 * TalsaRen.PURCHASE_LISTENER. onCreate stores the Intent extras in static fields, then
 * setUpWebView builds a FrameLayout holding the WebView and a close button and starts the load.
 * The WebView client intercepts every navigation: URLs containing "weixin" or "alipays" may go to
 * an external app, others are reloaded in place, and two fixed URLs end the flow. onComplete gets
 * code 0 when a fixed end URL is reached or the page calls doFinish. It gets code 1 on a load
 * error, a confirmed back press or doClose.
 */
package com.talsaren.android.webview.webpurchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;

import java.util.List;

@SuppressWarnings("deprecation")
public class TalsaRenWebviewPurchase extends Activity {

	private static final String TAG = "ElteLioPurchaseObject";
	static String value;
	// 通过控件
	private ProgressDialog mSpinner;
	private WebView mWebView;
	private FrameLayout mContent;
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private ImageButton mBtn = null;
	/**
	 * Set to the newest instance in onCreate. value and both trackingio fields are also static, so
	 * a second instance overwrites them. The trackingio fields are only logged in this class.
	 */
	public static Context purchaseCtx;
	static String trackingio_billon;
	static String trackingio_price;
	RelativeLayout webViewContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		purchaseCtx = this;
		// If the purchase_url extra is missing, value is null, and setUpWebView passes it straight
		// to loadUrl.
		value = getIntent().getStringExtra("purchase_url");
		trackingio_billon = getIntent().getStringExtra("trackingio_billon");
		trackingio_price = getIntent().getStringExtra("trackingio_price");
		DLog.i(TAG, "url:"+value+"  trackingio_billon:"+trackingio_billon+"  trackingio_price:"+trackingio_price);
		DLog.i(TAG, "当前线程 create："+Thread.currentThread().getName());
		
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 创建并配置layout
		mContent = new FrameLayout(this);
		// 配置webView
		setUpWebView();
		addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the WebView after super. webViewContainer is assigned in setUpWebView, which
		// onCreate calls first.
		destroyWebview();
	}
	
	private void setUpWebView() {
		// 为WebView及其关闭按钮创建配置参数及自身
		 webViewContainer = new RelativeLayout(this);
		RelativeLayout.LayoutParams webViewContainerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 动态创建按钮
		mBtn = new ImageButton(this);
		// Nothing in this class makes the button visible, because onPageFinished sets it INVISIBLE
		// again. Leaving the screen therefore goes through the back key, a script call or an end
		// URL.
		mBtn.setVisibility(View.INVISIBLE);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(this,"com_talsaren_logntugame_closewebview"));
		webViewContainerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mWebView = new WebView(this);
		// 加载支付页面
		mWebView.loadUrl(value);
		// 配置滚动条
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Enables DOM storage so the page can use localStorage and sessionStorage.
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebChromeClient( new WebChromeClient());
		mWebView.setWebViewClient(new TYWebViewClient());
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "_script_2_java_");
		mWebView.setLayoutParams(FILL);
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 4.4 以下先不自动加载图片，页面加载完成后再开启
		if (Build.VERSION.SDK_INT >= 19) {
			mWebView.getSettings().setLoadsImagesAutomatically(true);
		}else {
			mWebView.getSettings().setLoadsImagesAutomatically(false);
		}
		mWebView.requestFocus();
		
		webViewContainer.addView(mWebView);
		webViewContainer.addView(mBtn, webViewContainerLayout);

		mContent.addView(webViewContainer);
		
		// 为按钮添加监听器
		mBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TalsaRenWebviewPurchase.this != null) {
					TalsaRenWebviewPurchase.this.finish();
				}
			}
		});
	}
	
	// 自定义的WebViewClient
	private class TYWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null URL returns false here. Every other URL reaches the final return true, so the
			// WebView never follows a link by itself and this method decides what gets loaded.
			boolean t = false;
			
			Log.e(TAG, "01--url:"+url);
			// url 包含 weixin 时调起微信客户端
			try {
				if (url==null) {
					return t;
				}
				// These are substring tests on the whole URL, checked in order. A URL containing
				// both "weixin" and "alipays" takes this first branch.
				if (url.contains("weixin")) {
					// If the package is installed, the URL goes to an ACTION_VIEW intent.
					// Otherwise a toast is shown and the screen finishes without calling the
					// listener.
					if (TalsaRenWebviewPurchase.isWeixinAvilible(TalsaRenWebviewPurchase.this)) {
						Intent in = new Intent("android.intent.action.VIEW", Uri.parse(url));
						TalsaRenWebviewPurchase.this.startActivity(in);
					} else {
						TalsaRenMyToast.showMessage(TalsaRenWebviewPurchase.this, "请安装微信客户端");
						TalsaRenWebviewPurchase.this.finish();
					}
				} else if (url.contains("alipays")) {//判断支付宝支付
					// On API 26 and above, "alipays" URLs go to the external app. Below that, they
					// are loaded in this WebView like any other URL.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						if (TalsaRenWebviewPurchase.isAliPayAvilible(TalsaRenWebviewPurchase.this)) {
							Intent in = new Intent("android.intent.action.VIEW", Uri.parse(url));
							TalsaRenWebviewPurchase.this.startActivity(in);
						} else {
							TalsaRenMyToast.showMessage(TalsaRenWebviewPurchase.this, "请安装支付宝客户端");
							TalsaRenWebviewPurchase.this.finish();
						}
					} else {
						// loadUrl runs before the end-URL checks, so the end page starts loading
						// even as the activity finishes.
						mWebView.loadUrl(url);
						// This is an exact string match, so a URL that differs in any character,
						// such as an extra query parameter, keeps the flow open. On a match the
						// activity finishes and the listener gets code 0 with "cmd_finish".
						if (url.equals("http://p.gamevendor.example/pay/esuccess?cmd_finish=1")) {
		        			DLog.i(TAG, "shouldOverrideUrlLoading：" + url);
		        			TalsaRenWebviewPurchase.this.finish();
		        			TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_finish");
		        		}
		        		// This close URL reports code 0, while the script's doClose reports 1 for
		        		// the same "cmd_close" text.
		        		if (url.equals("http://p.gamevendor.example/user/tokenLogin?cmd_close=1")) {
		        			DLog.i(TAG, "shouldOverrideUrlLoading：" + url);
		        			TalsaRenWebviewPurchase.this.finish();
		        			TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_close");
		        		}
					}
				} else {
					mWebView.loadUrl(url);
					if (url.equals("http://p.gamevendor.example/pay/esuccess?cmd_finish=1")) {
	        			DLog.i(TAG, "shouldOverrideUrlLoading：" + url);
	        			TalsaRenWebviewPurchase.this.finish();
	        			TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_finish");
	        		}
	        		if (url.equals("http://p.gamevendor.example/user/tokenLogin?cmd_close=1")) {
	        			DLog.i(TAG, "shouldOverrideUrlLoading：" + url);
	        			TalsaRenWebviewPurchase.this.finish();
	        			TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_close");
	        		}
				}
			} catch (Exception e) {
				
			}
			// Exceptions from starting an intent or from the listener are swallowed, and true is
			// still returned.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error reported here finishes the screen and reports code 1 with
			// "onReceivedError".
			TalsaRenWebviewPurchase.this.finish();
			TalsaRen.PURCHASE_LISTENER.onComplete(1, "onReceivedError");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Built on the first page start and reused. Each later start shows it again.
			if (mSpinner == null) {
				mSpinner = new ProgressDialog(TalsaRenWebviewPurchase.this);
				mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mSpinner.setMessage("请等待");
			}
			mSpinner.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// This is false only below API 19, where setUpWebView turned image loading off.
			// Turning it on after the first page finishes lets the images load then.
			if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
				mWebView.getSettings().setLoadsImagesAutomatically(true);
			}
			// Dismissed on every finished page and shown again on the next start.
			mSpinner.dismiss();
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(View.VISIBLE);
			mBtn.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();// Android默认的处理方式
		}
	};

	// 监听返回按钮
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only the positive button ends the purchase: it finishes and reports code 1 with
		// "onBackPressed". The negative button just dismisses the dialog.
		builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_weather_leave"));
		builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_yes_leave"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				TalsaRenWebviewPurchase.this.finish();
				TalsaRen.PURCHASE_LISTENER.onComplete(1, "onBackPressed");
			}
		});
		builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_no_leave"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Exceptions from restoring saved state are caught and printed, so the activity keeps
		// running.
		try {
			super.onRestoreInstanceState(savedInstanceState);
			Log.d("restule", "onRestoreInstanceState");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans the installed packages for an exact package-name match. It returns false for a null or
	 * empty list. On Android 11 and later, the list covers only packages visible to this app.
	 */
	public static boolean isWeixinAvilible(Context context) {
	    final PackageManager packageManager = context.getPackageManager();// 获取packagemanager  
	    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
	    if(pinfo != null){  
	        for(int i = 0; i < pinfo.size(); i++){  
	            String pn = pinfo.get(i).packageName;  
	            if(pn.equals("com.tencent.mm")){  
	                return true;  
	            }  
	        }  
	    }
	    return false;
	}
	
	/**
	 * Same scan as isWeixinAvilible, with a different package name.
	 */
	public static boolean isAliPayAvilible(Context context) {  
	    final PackageManager packageManager = context.getPackageManager();  
	    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
	    if(pinfo != null){  
	        for(int i = 0; i < pinfo.size(); i++){  
	            String pn = pinfo.get(i).packageName;  
	            if(pn.equals("com.eg.android.AlipayGphone")){  
	                return true;   
	            }  
	        }  
	    }
	    return false;  
	}  
	
	/**
	 * Detaches the WebView from its container, clears its child views and then destroys it. The
	 * WebView must not be used after this.
	 */
	private void destroyWebview() {
    	// 释放 WebView，避免内存泄露
		webViewContainer.removeView(mWebView); 
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}	
	/**
	 * Both methods run on a WebView background thread when page script calls them. Each one
	 * finishes the activity first and then notifies the listener.
	 */
	final class JavaScriptInterface {
        @JavascriptInterface
        public void doClose() {
            TalsaRenWebviewPurchase.this.finish();
        	TalsaRen.PURCHASE_LISTENER.onComplete(1, "cmd_close");
        }
        
        @JavascriptInterface
        public void doFinish(String string) {
            TalsaRenWebviewPurchase.this.finish();
        	TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_finish");
        }
    }

}
