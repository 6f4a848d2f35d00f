/*
 * An Activity with no layout, opened by an Intent whose data URI it logs. It finishes the purchase
 * Activity held in TalsaRenWebviewPurchase.purchaseCtx, if one is set, and then finishes itself.
 */
package com.talsaren.android.webview.webpurchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsaren.android.utils.DLog;

public class TalsaRenWebviewPurchaseEmpty extends Activity {
	private static final String TAG = "LongtuWebviewPurchaseEmpty";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent(); 
	    // The Intent must carry data, since getScheme is then called on it without a null check.
	    Uri uri=intent.getData(); 
		DLog.i(TAG, "scheme: "+ uri.getScheme());
		DLog.i(TAG, "host: "+ uri.getHost());
		
	    if(TalsaRenWebviewPurchase.purchaseCtx != null) {
	    	DLog.i(TAG, "TalsaRenWebviewPurchase is finish...");
			((Activity)TalsaRenWebviewPurchase.purchaseCtx).finish();
		}
		DLog.i(TAG, "TalsaRenWebviewPurchaseEmpty is finish...");
		finish();
	}
}
