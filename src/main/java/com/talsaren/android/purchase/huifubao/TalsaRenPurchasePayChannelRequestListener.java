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

class TalsaRenPurchasePayChannelRequestListener implements TalsaRen.IRequestListener {

	private final Context context;
	private final TalsaRenPurchaseBean bean;

	TalsaRenPurchasePayChannelRequestListener(Context context, TalsaRenPurchaseBean bean) {
		this.context = context;
		this.bean = bean;
	}
	
	public void onComplete(int status, String message, final String data) {
		DLog.i("ElteLioPurchase", "code : " + status + " message : "
				+ message + " data : " + data);
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		if (status == 0) {
			Configuration mConfiguration = context.getResources()
					.getConfiguration();// 获取设置的配置信息
			int ori = mConfiguration.orientation; // 获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				((Activity) context).runOnUiThread(new TalsaRenPurchase$2$1(this, context, data, bean));

			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
				((Activity) context).runOnUiThread(new TalsaRenPurchase$2$2(this, context, data, bean));
			}
		} else {
			TalsaRenMyToast.showMessage(context, message);
		}
	}



	public void onMalformedURLException(MalformedURLException e) {
	}

	public void onIOException(IOException e) {
	}

	public void onFileNotFoundException(FileNotFoundException e) {
	}

}
