/*
 * Starts a purchase when the user taps a product button. The click first asks
 * TalsaRen.TalsaRenHandler to close the horizontal purchase dialog if it is showing, then branches
 * on TalsaRenPurchase.purchase_type. For "sdk" it posts a signed order request and, on success,
 * starts the Alipay or Heepay flow from the returned fields, as AuthResultListener does. For "wap"
 * it builds a user-center URL carrying the order details and opens it in TalsaRenWebviewPurchase.
 * The bean supplies the item, price, server, role and order id for both branches.
 */
package com.talsaren.android.purchase.huifubao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.heepay.plugin.api.HeepayPlugin;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.talsaren.android.webview.webpurchase.TalsaRenWebviewPurchase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is tied to one product bean and to a context that must be an Activity for the sdk
 * branch's payment calls.
 */
class PurchaseButtonListener implements View.OnClickListener {
	private final Context context;
	private final TalsaRenPurchaseBean bean;

	PurchaseButtonListener(Context context, TalsaRenPurchaseBean bean) {

		this.context = context;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed through the handler, with what set to 2 and the dialog as obj. This
		// happens before the switch, so even an unknown purchase_type closes it.
		if (TalsaRenPurchase.dialogPurchaseHor != null && TalsaRenPurchase.dialogPurchaseHor.isShowing()) {
			// 关闭充值对话框
			Message msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenPurchase.dialogPurchaseHor;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		// 进入充值界面
		switch (TalsaRenPurchase.purchase_type) {
		case "sdk":// sdk支付
			// The progress dialog is stopped at the top of onComplete below.
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);

			Bundle parametersSDK = new Bundle();
			parametersSDK.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parametersSDK.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			parametersSDK.putString("pay_amount", bean.getPrice());
			parametersSDK.putString("pay_currency", "CNY");// 币种类型，默认人名币
			parametersSDK.putString("item", bean.getItemId());
			parametersSDK.putString("itemname", bean.getItemName());
			parametersSDK.putString("server_id", bean.getServer_id());
			parametersSDK.putString("role_id", bean.getRoleId());
			parametersSDK.putString("cid", TalsaRenPurchase.cid);
			parametersSDK.putString("game_code", TalsaRenLemonClientVariables.GAME_ID);
			parametersSDK.putString("pay_type", TalsaRenPurchase.payType);
			parametersSDK.putString("pay_ext", bean.getCpOrderId());
			// The signature covers the fields in a fixed order, with GAME_ID appearing twice and
			// KEY last. For user u, game g, server s, role r, price 6, item i and key k, the input
			// is ugsr6CNYigk. Changing the order or any field changes the hash.
			parametersSDK.putString("sign", TalsaRenUtil.md5(TalsaRenLemonUserVariables.//
					LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAME_ID + bean.getServer_id() + bean.getRoleId() + bean.getPrice() + "CNY" + bean.getItemId()
							+ TalsaRenLemonClientVariables.GAME_ID + TalsaRenLemonClientVariables.KEY));
			// The reply is handled the same way as in AuthResultListener.onComplete: fields are
			// copied into TalsaRenPurchase, then cid selects the payment SDK.
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.MPAY, parametersSDK, "POST", 0, new TalsaRen.IRequestListener() {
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

					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

					if (code == 0) {
						try {
							// Keys absent from data keep their previous static values. A
							// JSONException is printed, and the checks below still run.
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

						// Stops only when authInfo is empty and a Heepay field or payType is
						// empty; a non-empty authInfo always passes.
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
							switch (TalsaRenPurchase.cid) {// 加载不同充值渠道
							case "17":
								break;
							case "36":
								break;
							case "62":// 支付宝支付
								// authV2 returns its result map synchronously, so it runs on a new
								// thread. The map reaches TalsaRenPurchase.mHandler with what set
								// to 1.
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
										// The same comma-joined string as in AuthResultListener is
										// built here, with agent_id trimmed.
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
						// A non-zero code shows the server message and leaves the stored payment
						// fields untouched.
						TalsaRenMyToast.showMessage(context, message);
					}
				}
			});
			break;
		case "wap":// wap(网页)支付
			// These device details are sent as query parameters alongside the order fields.
			String mcc = TalsaRenUtil.getLocalSimOperator(context);
			String network = TalsaRenUtil.getLocalNetwordTypeName(context);
			String mac = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
			Bundle parametersWap = new Bundle();
			parametersWap.putString("item", bean.getItemId());
			parametersWap.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
			parametersWap.putString("sid", bean.getServer_id());
			parametersWap.putString("rid", bean.getRoleId());
			parametersWap.putString("mcc", mcc);
			parametersWap.putString("mac", mac);
			parametersWap.putString("network", network);
			parametersWap.putString("pay_ext", bean.getCpOrderId());
			parametersWap.putString("sdk_version", "3.30.39");
			parametersWap.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parametersWap.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parametersWap.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parametersWap.putString("channelId", TalsaRenLemonUserVariables.LOGIN_AUTH_CHANNEL);
			// Sent as the text true or false.
			parametersWap.putString("isTable", String.valueOf(TalsaRenUtil.isTablet(context)));
			parametersWap.putString("purchaseState", TalsaRenAdstrack.LemonSdkPurchaseState);
			parametersWap.putString("cid", TalsaRenPurchase.cid);

			// uid, token and jumpto are joined as written. Only the bundle parameters go through
			// encodeUrl, after the trailing ampersand.
			String url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL + "?uid=" + TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + //
					"&token=" + TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN + "&jumpto=/pay/mpay&" + TalsaRenUtil.encodeUrl(parametersWap);
			DLog.i("AcmePurchase", "purchase_url:" + url);
			// The web purchase activity receives the full URL plus the order id for tracking.
			Intent intent = new Intent(this.context, TalsaRenWebviewPurchase.class);
			intent.putExtra("purchase_url", url);
			intent.putExtra("trackingio_billon", bean.getCpOrderId());
			intent.putExtra("trackingio_price", bean.getCpOrderId());
			this.context.startActivity(intent);
			break;
		// Any other purchase_type opens nothing, though the dialog has already been closed.
		default:
			break;

		}
	}
}
