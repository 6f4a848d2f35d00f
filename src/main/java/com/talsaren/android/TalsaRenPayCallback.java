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
    private final Activity val$context;
    private final TalsaRenPurchaseBean val$bean;
    private final TalsaRen.IPurchaseListener val$web_purchaseListener;

    TalsaRenPayCallback(final Activity activity, final TalsaRenPurchaseBean val$bean, final TalsaRen.IPurchaseListener val$web_purchaseListener) {
        this.val$context = activity;
        this.val$bean = val$bean;
        this.val$web_purchaseListener = val$web_purchaseListener;
    }

    @Override
    public void onComplete(final int code, final String message, final String data) {
        DLog.i("ElteLio", "code: " + code + " message: " + message + " data: " + data);
        if (code == 0) {
            this.val$context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TalsaRenPurchaseWeb.bulidWebPurchaseDialog(val$context, val$bean, val$web_purchaseListener);
                }
            });
        }
        else if (QuavoToMode.SDK_GUEST_BIND_MODE) {
            this.val$context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TalsaRenUserCenter.bulidDialog(val$context);
                }
            });
        }
        else {
            TalsaRenMyToast.showMessage(this.val$context, message);
        }
    }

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
