/*
 * Shows a password-recovery web page in a full-screen WebView with a close button over its
 * top-right corner. onCreate first builds a Handler bound to this instance, then setUpWebView
 * builds the view tree and starts the load. The WebView client, the JavaScript bridge, the close
 * button and the back-key dialog can each finish the activity. Bridge methods run off the UI
 * thread, so the ones that need UI post messages to the shared static handler: message 1 shows a
 * toast and message 2 shows a modal alert. The page and the close button stay invisible until a
 * page finishes loading.
 */
package com.talsaren.android.webview.webfindpwd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDisplayCutUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.webview.TalsaRenAndroidBug5497Workaround;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("deprecation")
public class TalsaRenLemonMissPasswordObject extends Activity {
	
	private static final String TAG = "ElteLioLemonMissPasswordObject";
	static String value;
	// 通过控件
	private WebView mWebView;
	private LinearLayout mContent;
	private ProgressDialog mSpinner;
	/**
	 * Static reference to the newest instance, set in onCreate. setUpWebView reads it for the
	 * screen orientation, and onPageFinished checks it with isFinishing.
	 */
	private static Activity context = null;
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private ImageButton mBtn = null;
	
	/**
	 * Static so the web client and the script bridge can post to it. Each onCreate replaces it, so
	 * messages always reach the newest instance's dialogs.
	 */
	private static Handler handler = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 存储当前activity
		context = this;
		// Created in onCreate on the UI thread, so handleMessage runs there. That is why bridge
		// calls that show UI send a message instead of showing it directly.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					DLog.i(TAG, "显示toast");
					Toast.makeText(TalsaRenLemonMissPasswordObject.this, "对不起，您的设备不支持通话功能!", Toast.LENGTH_LONG).show();
					break;
				case 2:
					@SuppressWarnings("unchecked")
					HashMap<String, String> hash = (HashMap<String, String>) msg.obj;
					String str = hash.get("str");
					DLog.i(TAG, "显示alert:" + str);
					AlertDialog.Builder alert = new AlertDialog.Builder(TalsaRenLemonMissPasswordObject.this);
					// Not cancelable, so the alert closes only through OK. The null listener on OK
					// just dismisses it.
					alert.setCancelable(false);
					alert.setMessage(str).setPositiveButton("OK", null).show();
					break;
				}
			}
		};
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 创建并配置layout
		mContent = new LinearLayout(this);

		// 配置webView
		setUpWebView();
		
		// requestWindowFeature above must run before this call, because window features can't be
		// changed once content has been added.
		addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// 适配软键盘遮挡输入框的问题
        TalsaRenAndroidBug5497Workaround.assistActivity(this);
		
	}
	
	private void setUpWebView() {
		// 配置布局参数
		mContent.setOrientation(LinearLayout.VERTICAL);
		// 为WebView及其关闭按钮创建配置参数及自身
		final RelativeLayout webViewContainer = new RelativeLayout(this);
		// These WRAP_CONTENT params are used only for the close button. The ALIGN_PARENT_RIGHT
		// rule pins the button to the container's top-right corner, over the WebView.
		final RelativeLayout.LayoutParams webViewContainerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 动态创建按钮
		mBtn = new ImageButton(this);
		// Hidden until onPageFinished makes it visible, so it can't be clicked over a blank page.
		mBtn.setVisibility(View.INVISIBLE);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(this,"com_talsaren_logntugame_closewebview"));
		webViewContainerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mWebView = new WebView(this);
		// 加载找回密码页面
		mWebView.loadUrl(TalsaRenLemonUrlsVariables.API_FIND_PW_URL);
		// 配置滚动条
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new TYWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Exposes doClose, doOpenWechat and doPhoneFindPwdAlert to page script under the name
		// "_script_2_java_". Only methods marked @JavascriptInterface can be called from script.
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "_script_2_java_");
		mWebView.setLayoutParams(FILL);
		// INVISIBLE rather than GONE, so the WebView still takes part in layout while it loads.
		// onPageFinished makes it visible.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.requestFocus();

		webViewContainer.addView(mWebView);
		webViewContainer.addView(mBtn, webViewContainerLayout);
		
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation; // 获取屏幕方向
        // In portrait, on a device that TalsaRenDisplayCutUtil reports as having a notch, a
        // colored strip 50 pixels high is added to the vertical layout ahead of the web container.
        // This pushes the page below the cutout.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // 判断是否是OPPO刘海屏手机
            boolean oppo = TalsaRenDisplayCutUtil.hasNotchAtOPPO(this);
            if (oppo) {
            	ImageView im = new ImageView(this);
            	RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 50);
            	im.setLayoutParams(ll);
            	im.setBackgroundColor(Color.parseColor("#FF605F"));
            	mContent.addView(im);
            }
        }
        
		// Added after the optional strip, so it sits below the strip in the vertical layout.
		mContent.addView(webViewContainer);
		
		// 为按钮添加监听器
		mBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishing here skips the confirmation dialog that the back key shows.
				if (TalsaRenLemonMissPasswordObject.this != null) {
					TalsaRenLemonMissPasswordObject.this.finish();
				}
			}
		});
	}
	
	// 自定义的WebViewClient
	private class TYWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true only for tel: links, so the WebView doesn't try to load them. For
			// example, "tel:123" opens the dialer and returns true, while an https URL returns
			// false and the WebView loads it itself.
			boolean t = true;
			DLog.i(TAG, "shouldOverrideUrlLoading:" + url);
			if (url != null && url.startsWith("tel:")) {
				try {
					// 调用拨号程序
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				} catch (Exception e) {
					// If no dialer can handle the intent, startActivity throws. The toast is then
					// posted through message 1 rather than shown directly.
					DLog.i(TAG, "shouldOverrideUrlLoading:exception");
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			} else {
				t = false;
			}
			return t;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error reported through this callback closes the screen.
			TalsaRenLemonMissPasswordObject.this.finish();
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The spinner is built once and reused. Each page start, including later navigations,
			// shows it again.
			if (mSpinner == null) {
				mSpinner = new ProgressDialog(TalsaRenLemonMissPasswordObject.this);
				mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mSpinner.setMessage("请等待");
			}
			mSpinner.show();
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Dismissal is skipped once the static context, the newest instance, is finishing.
			if(!context.isFinishing()) {
				mSpinner.dismiss();
			}
			// Runs on every finished load. Making the views visible again on later loads changes
			// nothing.
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(View.VISIBLE);
			mBtn.setVisibility(View.VISIBLE);
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Every certificate error cancels the load instead of proceeding.
			handler.cancel();
		};
	}
	
	// 监听返回按钮
	public void onBackPressed() {
		// The back key never finishes directly; it asks for confirmation first. The title is
		// looked up with this activity as context, while the two buttons use TalsaRen.LM_ctx.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(this, "talsaren_weather_leave"));
		builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_yes_leave"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						TalsaRenLemonMissPasswordObject.this.finish();
					}
				});
		// The empty listener only lets the dialog dismiss, so the page stays open.
		builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_no_leave"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		builder.create().show();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a spinner that is still showing, so its window isn't left attached to the
		// destroyed activity.
		if (mSpinner != null && mSpinner.isShowing()) {
			mSpinner.cancel();
		}
	}
	
	/**
	 * Methods here are called from page script on a WebView background thread, not on the UI
	 * thread.
	 */
	final class JavaScriptInterface {
        @JavascriptInterface
        public void doClose() {
        	DLog.i(TAG, "0000000000000000000000000000");
        	// Cancels the spinner and then finishes. Any exception is caught and ignored, so the
        	// page's call returns normally.
        	try {
            	if (mSpinner != null && mSpinner.isShowing()) {
        			mSpinner.cancel();
        		}
                if (TalsaRenLemonMissPasswordObject.this != null) {
        			TalsaRenLemonMissPasswordObject.this.finish();
        		}
        	} catch (Exception e) {
        		
        	}
        }

       /**
        * 启动微信
        */
       @JavascriptInterface
       public void doOpenWechat() {
           try {
               Intent intent = new Intent();
               // Launches the fixed package's launcher activity in a new task. If that app isn't
               // installed, the start throws and a toast is shown instead.
               ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
               intent.setAction(Intent.ACTION_MAIN);
               intent.addCategory(Intent.CATEGORY_LAUNCHER);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               intent.setComponent(cmp);
               
               startActivityForResult(intent, 0);
           }
           catch(Exception e) {
               TalsaRenMyToast.showMessage(TalsaRenLemonMissPasswordObject.this, "请您安装微信客户端之后再打开微信.");
           }
       }
       
       @JavascriptInterface
       public void doPhoneFindPwdAlert(String str) {
       	
       	// Wraps the alert text in a map under "str" and posts it as message 2. The handler from
       	// onCreate then builds the dialog on the UI thread.
       	Message msg = new Message();
       	msg.what = 2;
       	
       	HashMap<String, String> hash = new HashMap<String, String>();
       	hash.put("str", str);
       	msg.obj = hash;
       	
       	handler.sendMessage(msg);
       	
       }
    }
	
	

}
