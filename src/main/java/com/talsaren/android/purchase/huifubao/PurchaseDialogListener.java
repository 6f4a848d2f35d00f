/*
 * Handles the reply that supplies the purchase options. On success it opens the horizontal or
 * vertical purchase dialog matching the current screen orientation, passing the raw data and the
 * bean. On failure it shows the server message as a toast.
 */
package com.talsaren.android.purchase.huifubao;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * The context must be an Activity, because the success path casts it to post work on its UI
 * thread.
 */
class PurchaseDialogListener implements TalsaRen.IRequestListener {
	private final Context context;
	private final TalsaRenPurchaseBean bean;

	PurchaseDialogListener(Context context, TalsaRenPurchaseBean bean) {

		this.context = context;
		this.bean = bean;
	}

	@Override
	public void onComplete(int code, String message, final String data) {
		DLog.i("AcmePurchase", "code : " + code + " message : " + message + " data : " + data);

		// The progress dialog closes before the code is checked, so it goes away on both paths.
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

		if (code == 0) {
			Configuration mConfiguration = context.getResources().getConfiguration();
			int ori = mConfiguration.orientation;
			// Only landscape and portrait are handled; any other orientation value shows no
			// dialog.
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TalsaRenPurchase.showHorPurchaseDialog(context, data, bean);
					}
				});
			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						TalsaRenPurchase.showVerPurchaseDialog(context, data, bean);
					}
				});
			}
		} else {
			TalsaRenMyToast.showMessage(context, message);
		}
	}

	@Override
	public void onMalformedURLException(MalformedURLException ex) {

	}

	@Override
	public void onIOException(IOException ex) {

	}

	@Override
	public void onFileNotFoundException(FileNotFoundException ex) {

	}
}
