/*
 * Handles the server's answer to the pay request and opens the next screen on the UI thread,
 * because TalsaRenAsyncRequest calls onComplete from a worker thread. Code 0 opens the web
 * purchase dialog with the stored bean and listener. Any other code opens the user center dialog
 * when QuavoToMode.SDK_GUEST_BIND_MODE is set, and otherwise shows the server message as a toast.
 */
package com.talsaren.android;

import android.app.Activity;

import com.talsaren.android.purchase.huifubao.TalsaRenPurchaseBean;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.quavoto.QuavoToMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** 游客充值请求 YK_PAY 的回调 */
class TalsaRenPayCallback implements TalsaRen.IRequestListener {
    /**
     * All three fields are kept so the runnables posted from onComplete can use them after the
     * request thread has moved on.
     */
    private final Activity context;
    private final TalsaRenPurchaseBean bean;
    private final TalsaRen.IPurchaseListener web_purchaseListener;

    TalsaRenPayCallback(final Activity activity, final TalsaRenPurchaseBean bean, final TalsaRen.IPurchaseListener web_purchaseListener) {
        this.context = activity;
        this.bean = bean;
        this.web_purchaseListener = web_purchaseListener;
    }

    @Override
    public void onComplete(final int code, final String message, final String data) {
        DLog.i("ElteLio", "code: " + code + " message: " + message + " data: " + data);
        // Only code 0 counts as success; negative local codes such as a failed signature check
        // take the other branches.
        if (code == 0) {
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TalsaRenPurchaseWeb.bulidWebPurchaseDialog(context, bean, web_purchaseListener);
                }
            });
        }
        else if (QuavoToMode.SDK_GUEST_BIND_MODE) {
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TalsaRenUserCenter.bulidDialog(context);
                }
            });
        }
        else {
            TalsaRenMyToast.showMessage(this.context, message);
        }
    }

    /**
     * Network failures are ignored here: no dialog or toast appears, and web_purchaseListener is
     * never told.
     */
    @Override
    public void onMalformedURLException(final MalformedURLException ex) {
    }

    @Override
    public void onIOException(final IOException ex) {
    }

    @Override
    public void onFileNotFoundException(final FileNotFoundException ex) {
    }
}
