/*
 * Finishes the purchase activity through its static purchaseCtx, then finishes itself, when opened
 * with a callback URI. It shows no view of its own.
 */
package com.talsaren.android.webview.webpurchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsaren.android.utils.DLog;

/**
 * 空界面：收到回调URI后结束充值界面和自身
 */
public class TalsaRenWebviewPurchaseEmpty extends Activity {

  private final static String  TAG = "LongtuWebviewPurchaseEmpty";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // The URI's scheme and host are only logged.
    Uri data = intent.getData();
    // 获取URI中的参数
    DLog.i(TAG, "scheme: " +data.getScheme());
    DLog.i(TAG, "host: " +data.getHost());

    //结束充值Activity
    if(TalsaRenWebviewPurchase.purchaseCtx != null){
      DLog.i(TAG, "TalsaRenWebviewPurchase is finish...");
      ((Activity) TalsaRenWebviewPurchase.purchaseCtx).finish();
    }

    // Finishing in onCreate closes this activity before it is shown.
    DLog.i(TAG, "TalsaRenWebviewPurchaseEmpty is finish...");
    //结束预充值Activity
    finish();


  }

}
