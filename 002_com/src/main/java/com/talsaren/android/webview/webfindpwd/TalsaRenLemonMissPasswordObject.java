/*
 * Hosts a password-recovery web page in a full-screen WebView and connects it to native actions.
 * onCreate installs a main-thread Handler in a static field, then setUpWebView starts loading a
 * fixed URL while the page and the close button stay hidden. TYWebViewClient shows a progress
 * dialog at each page start and reveals both views when a page finishes. It closes the activity on
 * load errors and sends tel: links to the dialer. Page scripts call JavaScriptInterface under the
 * name "_script_2_java_" to close the screen, launch another app or show an alert; the alert, and
 * the dialer-failure toast, are posted to the Handler as message 2 or 1. Pressing back asks for
 * confirmation before finishing.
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
public class TalsaRenLemonMissPasswordObject extends Activity {
    private static final String TAG = "ElteLioLemonMissPasswordObject";
    private ProgressDialog mSpinner;
    private LinearLayout mContent;
    private WebView mWebView;
    private ImageButton mBtn = null;
    /**
     * Static reference to the most recently created instance. setUpWebView reads the configuration
     * through it, and onPageFinished checks isFinishing on it.
     */
    private static Activity context = null;
    /**
     * -1 for both dimensions means match parent.
     */
    static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(-1, -1);
    /**
     * Recreated in every onCreate and shared with TYWebViewClient and doPhoneFindPwdAlert, which
     * post to it from outside the UI thread.
     */
    private static Handler handler = null;
    static String value;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created on the main thread, so both message kinds are handled on the UI thread. Message
        // 1 shows a toast; message 2 shows a non-cancelable alert whose only button is OK.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                    DLog.i(TAG,"显示toast");
                    Toast.makeText(TalsaRenLemonMissPasswordObject.this, "对不起，您的设备不支持通话功能!", Toast.LENGTH_LONG).show();
                    break;

                case 2:
                    @SuppressWarnings("unchecked")
                    HashMap<String, String> map = (HashMap<String, String>)msg.obj;
                    String str = map.get("str");
                    DLog.i(TAG,"显示alert:" + str);
                    AlertDialog.Builder alert = new AlertDialog.Builder(TalsaRenLemonMissPasswordObject.this);
                    alert.setCancelable(false);
                    alert.setMessage(str).setPositiveButton("OK", null).show();
                    break;
                }
            }
        };

    	// Must come before addContentView below.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = new LinearLayout(this);

        setUpWebView();
        addContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        TalsaRenAndroidBug5497Workaround.assistActivity(this);
    }

    private void setUpWebView() {
        // 1 is LinearLayout.VERTICAL, so the optional colour strip stacks above the web container.
        mContent.setOrientation(1);
        RelativeLayout webViewContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        mBtn = new ImageButton(this);
        // The button stays hidden until the first onPageFinished, so it never appears over a blank
        // page.
        mBtn.setVisibility(View.INVISIBLE);
		mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(this,"com_talsaren_logntugame_closewebview"));
        // -1 means true for this rule. It pins the button to the right edge, and with no vertical
        // rule it sits at the top.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        mWebView = new WebView(this);
        mWebView.loadUrl(TalsaRenLemonUrlsVariables.API_FIND_PW_URL);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new TYWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JavaScriptInterface through this object name.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "_script_2_java_");
        mWebView.setLayoutParams(FILL);
        // Stays invisible until onPageFinished, so the spinner is the only thing shown while the
        // page loads.
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.requestFocus();

        webViewContainer.addView(mWebView);
        // The button is added after the WebView so it is drawn on top of the page.
        webViewContainer.addView(mBtn, lp);
        
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        // In portrait, when the display-cut utility check returns true, a full-width strip 50
        // pixels high is inserted first to push the web container down below the cutout.
        if (ori == Configuration.ORIENTATION_PORTRAIT && TalsaRenDisplayCutUtil.hasNotchAtOPPO(this)) {
            ImageView mIv = new ImageView(this);
            RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams(-1,50);
            mIv.setLayoutParams(lpIv);
            mIv.setBackgroundColor(Color.parseColor("#FF605F"));
            mContent.addView(mIv);
        }
        mContent.addView(webViewContainer);
        
        mBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TalsaRenLemonMissPasswordObject.this != null){
                	TalsaRenLemonMissPasswordObject.this.finish();
                }
            }
        });
    }
    
    private class TYWebViewClient extends WebViewClient {
    	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			DLog.i(TAG,"shouldOverrideUrlLoading:" + url);
			if ((url != null) && (url.startsWith("tel:"))) {
				try{
					startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
				}catch(Exception e){
					DLog.i(TAG,"shouldOverrideUrlLoading:exception");
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
				return true;
			}else{
				return false;
			}
		}
		

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error closes the whole screen rather than showing an error page.
            TalsaRenLemonMissPasswordObject.this.finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The spinner is created once and then reused. It is shown again at every page start,
            // including redirects.
            if (TalsaRenLemonMissPasswordObject.this.mSpinner == null) {
            	TalsaRenLemonMissPasswordObject.this.mSpinner = new ProgressDialog(TalsaRenLemonMissPasswordObject.this);
            	TalsaRenLemonMissPasswordObject.this.mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
            	TalsaRenLemonMissPasswordObject.this.mSpinner.setMessage("请等待");
            }
            TalsaRenLemonMissPasswordObject.this.mSpinner.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips the dismiss when the activity is already finishing, for example after
            // onReceivedError has called finish.
            if (!context.isFinishing()){
            	TalsaRenLemonMissPasswordObject.this.mSpinner.dismiss();
            }
            TalsaRenLemonMissPasswordObject.this.mContent.setBackgroundColor(Color.TRANSPARENT);
            TalsaRenLemonMissPasswordObject.this.mWebView.setVisibility(View.VISIBLE);
            TalsaRenLemonMissPasswordObject.this.mBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error. The page is not shown, and
            // onReceivedError is not involved.
            handler.cancel();
        }
    }
    
    @Override
    public void onBackPressed() {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	 
    	 builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(this,"talsaren_weather_leave"));
         // The button labels are resolved through the shared TalsaRen.LM_ctx context, while the
         // title uses this activity.
         builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_yes_leave"), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
            	 TalsaRenLemonMissPasswordObject.this.finish();
             }
         });
         builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_no_leave"), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
             }
         });
         builder.create().show();
    }
    
    /**
     * The WebView calls these methods on its own background thread, not the UI thread.
     */
    final class JavaScriptInterface
    {
        @JavascriptInterface
        public void doClose()
        {
			DLog.i(TAG, "0000000000000000000000000000");
            try{
                // The spinner is cancelled first so that no dialog stays shown on a window that is
                // finishing.
                if ((TalsaRenLemonMissPasswordObject.this.mSpinner != null) && (TalsaRenLemonMissPasswordObject.this.mSpinner.isShowing())){
                	TalsaRenLemonMissPasswordObject.this.mSpinner.cancel();
                }
                if (TalsaRenLemonMissPasswordObject.this != null){
                	TalsaRenLemonMissPasswordObject.this.finish();
                }
            }catch (Exception e){
            	
            }
        }
        
        @JavascriptInterface
        public void doOpenWechat()
        {
        	try{
                Intent intent = new Intent();
                // Targets another app's launcher activity by explicit component. If that app is
                // absent, starting it throws, and the catch shows an install hint.
                ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(0x10000000);
                intent.setComponent(cmp);
                startActivityForResult(intent, 0);
            } catch(Exception e){
            	TalsaRenMyToast.showMessage(TalsaRenLemonMissPasswordObject.this,"请您安装微信客户端之后再打开微信.");
            }
        }
        
        @JavascriptInterface
        public void doPhoneFindPwdAlert(String str)
        {
        	// Wraps the page's text under the key "str" so that Handler case 2 can show it on the
        	// UI thread.
        	Message msg = new Message();
			msg.what = 2;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("str", str);
			msg.obj = map;
			handler.sendMessage(msg);
        }
    }
    
    public void onDestroy()
    {
      super.onDestroy();
      // A dialog still showing when the activity is destroyed would outlive its window, so it is
      // cancelled here.
      if ((this.mSpinner != null) && (this.mSpinner.isShowing())){
    	  this.mSpinner.cancel();
      }
    }
}
