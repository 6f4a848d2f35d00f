package com.talsaren.android.purchase.huifubao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenPurchaseVerticalPayOrderRequestListener implements TalsaRen.IRequestListener {
	final TalsaRenPurchaseVerticalOkClickListener outer;
	private final Context context;

	TalsaRenPurchaseVerticalPayOrderRequestListener(TalsaRenPurchaseVerticalOkClickListener outer, Context context) {
		this.outer = outer;
		this.context = context;
	}
	
	public void onComplete(int status, String message, final String data) {
		DLog.i("ElteLioPurchase", "code :" + status + " message : "
				+ message + " data : " + data);
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		if (status == 0) {
			try {
				JSONObject jsonObjectData = new JSONObject(data);
				if (jsonObjectData.has("orderString"))
					TalsaRenPurchase.authInfo = jsonObjectData.getString("orderString");
				if (jsonObjectData.has("token_id"))
					TalsaRenPurchase.token_id = jsonObjectData.getString("token_id");
				if (jsonObjectData.has("agent_id"))
					TalsaRenPurchase.agent_id = jsonObjectData.getString("agent_id");
				if (jsonObjectData.has("agent_bill_id"))
					TalsaRenPurchase.agent_bill_id = jsonObjectData.getString("agent_bill_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(TalsaRenPurchase.authInfo)) {
				if (TextUtils.isEmpty(TalsaRenPurchase.token_id) || TextUtils.isEmpty(TalsaRenPurchase.agent_id)
						|| TextUtils.isEmpty(TalsaRenPurchase.agent_bill_id)
						|| TextUtils.isEmpty(TalsaRenPurchase.payType)) {
					DLog.i("ElteLioPurchase", "汇付宝渠道充值参数存在空");
					return;
				}
			}
			if (TextUtils.isEmpty(TalsaRenPurchase.authInfo)) {
				DLog.i("ElteLioPurchase", "----进入汇付宝SDK----msgResult:"
						+ TalsaRenPurchase.token_id + "\n" + "--agent_id:" + TalsaRenPurchase.agent_id +"\n"
						+ "--agent_bill_id:" + TalsaRenPurchase.agent_bill_id +"\n"+"--pay_type:" + TalsaRenPurchase.payType);
			}
			switch (TalsaRenPurchase.cid) {
			case TalsaRenPurchaseChannel.ALIPAY_WAP_CLIENT:
				Runnable payRunnable = new TalsaRenPurchase$6$1$2(this, context);
				// 必须异步调用
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				break;
			case TalsaRenPurchaseChannel.WECHAT:
				((Activity) context).runOnUiThread(new TalsaRenPurchase$6$1$1(this, context));
				break;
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
