/*
 * Handles the server's reply to a purchase order request. On success it copies the payment fields
 * found in the JSON data into TalsaRenPurchase's static fields. If enough of them are set, it
 * starts the payment flow chosen by TalsaRenPurchase.cid: value 62 runs the Alipay AuthTask and
 * value 33 calls HeepayPlugin.pay. A non-zero code only shows the server message as a toast.
 */
package com.talsaren.android.purchase.huifubao;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.heepay.plugin.api.HeepayPlugin;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context passed in must be an Activity, because both payment branches cast it to one.
 */
class AuthResultListener implements TalsaRen.IRequestListener {
	private final Context context;

	AuthResultListener(Context context) {

		this.context = context;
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

	@Override
	public void onComplete(int code, String message, String data) {
		DLog.i("AcmePurchase", "code :" + code + " message : " + message + " data : " + data);

		// The progress dialog is dismissed before any branch, so it closes on success and on error
		// alike.
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

		if (code == 0) {
			try {
				// A key missing from data leaves that static field as it was. Malformed data is
				// printed, and the checks below still run on whatever the fields already hold.
				JSONObject jsonObjectData = new JSONObject(data);

				// 支付宝参数
				if (jsonObjectData.has("orderString")) {
					TalsaRenPurchase.authInfo = jsonObjectData.getString("orderString");
				}
				// 汇付宝参数
				if (jsonObjectData.has("token_id")) {
					TalsaRenPurchase.token_id = jsonObjectData.getString("token_id");
				}
				if (jsonObjectData.has("agent_id")) {
					TalsaRenPurchase.agent_id = jsonObjectData.getString("agent_id");
				}
				if (jsonObjectData.has("agent_bill_id")) {
					TalsaRenPurchase.agent_bill_id = jsonObjectData.getString("agent_bill_id");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Nothing starts only when authInfo is empty and at least one Heepay field or payType
			// is empty. For example, an empty authInfo with token_id, agent_id, agent_bill_id and
			// payType all set passes, and any non-empty authInfo passes whatever the rest hold.
			if (TextUtils.isEmpty(TalsaRenPurchase.authInfo)//
					&& (TextUtils.isEmpty(TalsaRenPurchase.token_id) //
							|| TextUtils.isEmpty(TalsaRenPurchase.agent_id)//
							|| TextUtils.isEmpty(TalsaRenPurchase.agent_bill_id) || TextUtils
								.isEmpty(TalsaRenPurchase.payType))) {// 汇付宝
				DLog.i("AcmePurchase", "汇付宝渠道充值参数存在空");
			} else {
				if (TextUtils.isEmpty(TalsaRenPurchase.authInfo)) {// 说明是汇付宝

					DLog.i("AcmePurchase", "----进入汇付宝SDK----" + //
							"msgResult:" + TalsaRenPurchase.token_id + "\n" + //
							"--agent_id:" + TalsaRenPurchase.agent_id + "\n" + //
							"--agent_bill_id:" + TalsaRenPurchase.agent_bill_id + "\n" + //
							"--pay_type:" + TalsaRenPurchase.payType);
				}
				// Values 17 and 36, and any unlisted cid, start nothing.
				switch (TalsaRenPurchase.cid) {// 加载不同充值渠道
				case "17":
					break;
				case "36":
					break;
				case "62":// 支付宝支付
					// authV2 returns its result map synchronously, so it runs on a new thread. The
					// map reaches TalsaRenPurchase.mHandler with what set to 1.
					Runnable authRunnable = new Runnable() {
						@Override
						public void run() {
							// 构造AuthTask 对象
							AuthTask authTask = new AuthTask((Activity) context);
							// 调用授权接口，获取授权结果
							Map<String, String> result = authTask.authV2(TalsaRenPurchase.authInfo, true);
							Message msg = new Message();
							msg.what = 1;
							msg.obj = result;
							TalsaRenPurchase.mHandler.sendMessage(msg);
						}
					};

					Thread authThread = new Thread(authRunnable);
					authThread.start();
					break;
				case "33": // 汇付宝支付
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The plugin gets one comma-joined string with agent_id trimmed. For
							// example, token t1, agent " 9 ", bill b2 and type p give t1,9,b2,p.
							HeepayPlugin.pay((Activity) context, TalsaRenPurchase.token_id + "," + //
									TalsaRenPurchase.agent_id.trim() + "," + TalsaRenPurchase.agent_bill_id + "," + //
									TalsaRenPurchase.payType);
						}
					});

					break;
				default:
					break;
				}
			}
		} else {
			TalsaRenMyToast.showMessage(context, message);
		}
	}
}
