/*
 * Shows a purchase page in a full-screen WebView and reports how it ended through
 * TalsaRen.PURCHASE_LISTENER.onComplete, with code 0 for the finish paths and 1 for close, error
 * and back paths. onCreate reads the page URL and two tracking values from the launching Intent
 * into static fields. setUpWebView then builds the view tree, starts the load, and wires up the
 * page client and the script bridge. The page client hands URLs that match two app schemes to
 * outside apps after checking the installed package list, and loads other URLs itself. purchaseCtx
 * holds the live instance so the empty activity can finish it from outside.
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

public class TalsaRenWebviewPurchase extends Activity {

    /**
     * Set to the current instance in onCreate; TalsaRenWebviewPurchaseEmpty casts it to Activity
     * and finishes it when a callback URI arrives.
     */
    public static Context purchaseCtx = null;
    private WebView mWebView;
    private ProgressDialog mSpinner;
    private FrameLayout mContent;
    private ImageButton mBtn = null;
    /**
     * Filled from Intent extras in onCreate; getStringExtra yields null for a missing extra. The
     * two tracking values are only logged in this file.
     */
    static String purchaseUrl;
    static String trackingio_billon;
    static String trackingio_price;

    private static final String TAG = "ElteLioPurchaseObject";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Published before any view work so the empty activity can reach this instance as soon as
        // the page might hand control to an outside app.
        purchaseCtx = this;

        Intent mIntent = getIntent();
        purchaseUrl = mIntent.getStringExtra("purchase_url");
        trackingio_billon = mIntent.getStringExtra("trackingio_billon");
        trackingio_price = mIntent.getStringExtra("trackingio_price");
        DLog.i(TAG ,"url:"+purchaseUrl+"  trackingio_billon:"+trackingio_billon+"  trackingio_price:"+trackingio_price);

        DLog.i(TAG ,"当前线程 create：" + Thread.currentThread().getName());

        // Window features must be requested before any content is added, or the platform throws;
        // that is why this precedes addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContent = new FrameLayout(this);
        // mContent is filled here first and only then attached to the window.
        setUpWebView();
        addContentView(mContent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the WebView after the activity's own teardown, so no page callbacks fire into
        // a dead screen.
        destroyWebview();
    }

    RelativeLayout webViewContainer;

    /**
     * Shared match-parent params so the WebView fills its RelativeLayout container.
     */
    static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.FILL_PARENT);
    @SuppressWarnings("deprecation")
    private void setUpWebView() {

        webViewContainer = new RelativeLayout(this);

        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBtn = new ImageButton(this);
        // Starts hidden, and onPageFinished sets it invisible again, so in this file the close
        // button is never shown.
        mBtn.setVisibility(View.INVISIBLE);
        mBtn.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(this, "com_talsaren_logntugame_closewebview"));
        
        // -1 equals RelativeLayout.TRUE, which pins the button to the container's right edge.
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        mWebView = new WebView(this);
        mWebView.loadUrl(purchaseUrl);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.getSettings().setJavaScriptEnabled(true);// 启用js
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new TYWebViewClient());
        // Page script reaches doClose and doFinish through the global object of this name.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "_script_2_java_");// 当做java对象使用
        mWebView.setLayoutParams(FILL);

        // Kept hidden until onPageFinished shows it, so a half-drawn page is not seen behind the
        // spinner.
        mWebView.setVisibility(View.INVISIBLE);

        mWebView.getSettings().setSavePassword(false);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Below API 19, images are held back during the first load, and onPageFinished switches
        // them back on.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.requestFocus();
        webViewContainer.addView(mWebView);
        // Added after the WebView so the button is drawn on top of it.
        webViewContainer.addView(mBtn, buttonLayoutParams);

        mContent.addView(webViewContainer);

        mBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TalsaRenWebviewPurchase.this!=null){
                    finish();
                }
            }
        });
    }

    private class TYWebViewClient extends WebViewClient {

        /**
         * Any non-null URL returns true, so the WebView never follows it on its own, and each
         * branch decides what to do. A null URL returns false and leaves the default handling in
         * place.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "01--url:"+url);
            if (url != null) {
                try {
                    // Matches the text anywhere in the URL, not just its scheme; an ACTION_VIEW
                    // Intent opens it in the app that handles it.
                    if (url.contains("weixin")) {
                        if (isWeixinAvilible(TalsaRenWebviewPurchase.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                            startActivity(intent);
                        } else {
                            TalsaRenMyToast.showMessage( TalsaRenWebviewPurchase.this, "请安装微信客户端");
                            finish();
                        }
                    }else if (url.contains("alipays")){
                        // The package check and outside hand-off run only on API 26 and up; on
                        // older versions this URL is loaded in the WebView like any other.
                        if (Build.VERSION.SDK_INT >= 26){
                            if (isAliPayAvilible(TalsaRenWebviewPurchase.this)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                                startActivity(intent);
                            } else {
                                TalsaRenMyToast.showMessage( TalsaRenWebviewPurchase.this, "请安装支付宝客户端");
                                finish();
                            }
                        }else{
                            mWebView.loadUrl(url);

                            // The two fixed URLs are still loaded first; then the activity
                            // finishes and reports code 0 with a tag telling finish from close.
                            if (url.equals("http://pay.example/pay/esuccess?cmd_finish=1")) {
                                DLog.i(TAG, "shouldOverrideUrlLoading：" + url);
                                finish();
                                TalsaRen.PURCHASE_LISTENER.onComplete(0,"cmd_finish");
                            }
                            if (url.equals("http://pay.example/user/tokenLogin?cmd_close=1")) {
                                DLog.i(TAG, "shouldOverrideUrlLoading：" + url);
                                finish();
                                TalsaRen.PURCHASE_LISTENER.onComplete(0,"cmd_close");

                            }
                        }
                    } else {
                        // Every URL that matches neither scheme is loaded in this same WebView,
                        // keeping the whole flow inside the activity.
                        mWebView.loadUrl(url);


                        if (url.equals("http://pay.example/pay/esuccess?cmd_finish=1")) {
                            DLog.i(TAG,  "shouldOverrideUrlLoading：" + url);
                            finish();
                            TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_finish");

                        }
                        if (url.equals("http://pay.example/user/tokenLogin?cmd_close=1")) {
                            DLog.i(TAG,  "shouldOverrideUrlLoading：" + url);
                            finish();
                            TalsaRen.PURCHASE_LISTENER.onComplete(0,"cmd_close");
                        }
                    }
                } catch (Exception e) {

                }

                return true;
            } else {
                return false;
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error reported here closes the page and reports code 1, so the caller is
            // not left waiting.
            finish();
            TalsaRen.PURCHASE_LISTENER.onComplete(1, "onReceivedError");
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The spinner is built once and reused, so each new page start shows the same dialog
            // again.
            if (mSpinner == null) {
                mSpinner = new ProgressDialog(TalsaRenWebviewPurchase.this);
                mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mSpinner.setMessage("请等待");
            }

            mSpinner.show();
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Undoes the image hold set in setUpWebView for older API levels, once the first page
            // is done.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
            mSpinner.dismiss();

            // The page becomes visible only after it has finished loading.
            mContent.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setVisibility(View.VISIBLE);
            mBtn.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels that load, so the page is not shown.
            handler.cancel();// Android默认的处理方式
        }


    }

    @Override
    public void onBackPressed() {

        // Back does not step through WebView history; it asks for confirmation, using strings
        // looked up by key through TalsaRen.LM_ctx.
        AlertDialog.Builder builder = new AlertDialog.Builder(TalsaRenWebviewPurchase.this);
        builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_weather_leave"));
        builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_yes_leave"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // 点击未付款返回按钮的回调函数
                finish();
                // Leaving before payment is reported with code 1; the negative button does
                // nothing, so the purchase page stays open.
                TalsaRen.PURCHASE_LISTENER.onComplete(1,"onBackPressed");
            }
        });
        builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_no_leave"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // 点击拒绝返回的回调函数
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

        // An exception while restoring saved state is caught and printed, so the activity still
        // comes up.
        try {
            super.onRestoreInstanceState(savedInstanceState);
            Log.d("restule", "onRestoreInstanceState");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final class JavaScriptInterface {
        JavaScriptInterface() {
        }

        @JavascriptInterface
        public void doClose() {
            TalsaRenWebviewPurchase.this.finish();
            TalsaRen.PURCHASE_LISTENER.onComplete(1,"cmd_close");
        }

        @JavascriptInterface
        public void doFinish(String mess) {
            TalsaRenWebviewPurchase.this.finish();
            TalsaRen.PURCHASE_LISTENER.onComplete(0,"cmd_finish");
        }
    }

    //判断是否安装微信
    public static boolean isWeixinAvilible(Context context) {
        // Scans the full installed-package list and stops at the first exact name match; a null
        // list counts as not installed.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same scan as isWeixinAvilible, checking a different package name.
     */
    public static boolean isAliPayAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Order matters: the WebView is detached from its container, then its child views are removed,
     * and only then is it destroyed.
     */
    private void destroyWebview() {

        // 将webview从原来的webViewContainer中移除
        // 此方法一定要先于mWebView.destroy()进行调用
        webViewContainer.removeView(mWebView);
        if (mWebView != null) {
            mWebView.removeAllViews();// Call this after the WebView has been
                                      // detached from it's parent but before
                                      // destroy() is called.
            mWebView.destroy();// 在Activity.onDestroy()中被调用，来保证WebView能够正确的销毁
        }
    }

}
