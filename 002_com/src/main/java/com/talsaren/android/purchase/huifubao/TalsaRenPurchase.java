/*
 * Runs the in-game payment flow. It asks the server which channels a purchase may use and shows a
 * channel picker dialog laid out for the current orientation. Depending on the chosen channel's
 * purchase_type, it then either requests channel parameters from the server or opens
 * TalsaRenPurchaseWebViewActivity. Results go back through TalsaRen.PURCHASE_LISTENER with code 0
 * for success, 1 for failure or close, and 4 for channel parameters. Both dialogs share static
 * fields for the chosen channel code, pay type and purchase_type, which are also saved to and
 * restored from TalsaRenLemonSharePreference so the last choice is preselected. talsaRenPurchase
 * must run first, since it stores the context and listener that mHandler and onActivityResult use
 * later.
 */
package com.talsaren.android.purchase.huifubao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talsaren.android.BaseHttpRequestListener;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenOnClickListener;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.authorization.TalsaRenLemonSharePreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalsaRenPurchase {

	/**
	 * Log tag passed to every DLog call in this class.
	 */
	private static final String TAG = "ElteLioPurchase";

	/**
	 * Set by each talsaRenPurchase call. mHandler and onActivityResult show toasts through it, so
	 * they rely on a purchase having been started before they run.
	 */
	private static Context context;

	/**
	 * Landscape dialog, built once and reused. Each show call still reloads its layout and rebinds
	 * the widget fields below, so those fields always point at the current content view. onDestory
	 * clears it, so the next purchase builds a new one with its own context.
	 */
	static Dialog dialogPurchaseHor = null;
	private static TextView tvBillName = null;
	private static TextView tvPrice = null;
	private static TextView tvExtra = null;
	private static LinearLayout ivClose = null;
	private static ImageButton ivClose2 = null;

	private static ImageView ivOk = null;
	private static GridView gvItems = null;
	private static SimpleAdapter myGridViewAdapter = null;

	/**
	 * Portrait counterpart of dialogPurchaseHor, with the same reuse rule and the same reset in
	 * onDestory.
	 */
	static Dialog dialogPurchaseVer = null;
	private static TextView tvBillNameVer = null;
	private static TextView tvPriceVer = null;
	private static TextView tvExtraVer = null;
	private static TextView ivCloseVer = null;
	private static LinearLayout ivClose2Ver = null;

	private static ImageView ivOkVer = null;
	private static GridView gvItemsVer = null;
	private static SimpleAdapter myGridViewAdapterVer = null;

	/**
	 * Server pay-type code for the chosen channel: 22 for channel 17, 30 for 33 and 18 for 36.
	 * Channels 62, 56 and 52 leave whatever value was there before. It is saved together with cid
	 * and purchase_type.
	 */
	static String payType = "";
	/**
	 * Route of the chosen channel: "1" asks the server for channel parameters, "2" opens the web
	 * view, and empty means nothing is chosen, which keeps the OK button disabled.
	 */
	static String purchase_type = "";
	/**
	 * Grid position of the restored channel. Both dialogs share it, and the delayed runnable that
	 * marks that grid child as pressed reads it when it runs, not when it was posted.
	 */
	private static int lastPosition = -1;

	static String token_id = "";
	static String agent_id = "";
	static String agent_bill_id = "";
	static String authInfo = "";

	/**
	 * Channel code of the current choice, taken from the tapped grid item's index or restored from
	 * preferences under payCid; it is sent as pay_channel and passed to the web view.
	 */
	static String cid = "";

	// 支付宝支付结果消息
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Entry point: stores the context and listener, shows a progress dialog and posts the purchase
	 * to GET_PAY_CHANNEL. The context must be an Activity, because the dialogs later cast it to
	 * one. On a response, the picker for the current orientation is shown; on a network error, the
	 * listener gets code 1 and no dialog appears.
	 */
	public static void talsaRenPurchase(final Context context,
			final TalsaRenPurchaseBean purchaseBean,
			final TalsaRen.IPurchaseListener web_purchaseListener) {
		DLog.i(TAG, "into ElteLioPurchase...");
		TalsaRenPurchase.context = context;
		// Stored globally so the nested request callbacks and mHandler report to the same
		// listener; a later purchase replaces it for any result still pending.
		TalsaRen.PURCHASE_LISTENER = web_purchaseListener;

		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);

		// Clears the previous route so the OK button starts disabled, unless the dialog restores a
		// saved choice from preferences.
		purchase_type = "";
		// 请求支付渠道信息

		Bundle paramsBundle = new Bundle();
		// product_id，user_id，pay_amount，pay_currency，
		paramsBundle.putString("product_id",
				TalsaRenLemonClientVariables.GAME_ID);
		paramsBundle.putString("user_id",
				TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		paramsBundle.putString("pay_amount", purchaseBean.getPrice());
		paramsBundle.putString("pay_currency", "CNY");
		paramsBundle.putString("item", purchaseBean.getItemId());
		paramsBundle.putString("itemname", purchaseBean.getItemName());
		paramsBundle.putString("server_id", purchaseBean.getServer_id());
		paramsBundle.putString("pay_ext", purchaseBean.getCpOrderId());
		paramsBundle.putString("role_id", purchaseBean.getRoleId());
		paramsBundle.putString("game_code",
				TalsaRenLemonClientVariables.GAME_ID);

		// The signature input joins user id, game id, server id, price and KEY with no separators,
		// then md5-hashes the result. For user u1, game g1, server s2 and price 6 it is u1g1s26
		// followed by KEY. The second request builds it in the same order, so any change must be
		// made in both places.
		String signString = TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
				+ TalsaRenLemonClientVariables.GAME_ID
				+ purchaseBean.getServer_id() + purchaseBean.getPrice()
				+ TalsaRenLemonClientVariables.KEY;

		paramsBundle.putString("sign", TalsaRenUtil.md5(signString));
		paramsBundle.putString("token",
				TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);

		TalsaRenAsyncRequest.asyncRequest(
				TalsaRenLemonUrlsVariables.GET_PAY_CHANNEL, paramsBundle,
				"POST", 0, new BaseHttpRequestListener() {

					@Override
					public void onSuccess(String data) {
						DLog.i(TAG, "请求服务器成功，请求支付渠道： data = " + data);
						TalsaRenProgressDialogUtil.getInstance()
								.stopProgressDialog();

						// Only landscape and portrait are handled. Any other orientation value
						// stops the progress dialog but shows nothing and never calls the
						// listener.
						int screenOrientation = context.getResources()
								.getConfiguration().orientation;
						if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
							showHorPurchaseDialog(context, data, purchaseBean);
						} else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
							showVerPurchaseDialog(context, data, purchaseBean);
						}
					}

					@Override
					public void onError(String message) {
						TalsaRenProgressDialogUtil.getInstance()
								.stopProgressDialog();
						// Reports code 1 with a retry message. The progress dialog is stopped
						// first so it does not stay over the game.
						web_purchaseListener
								.onComplete(1, "网络不稳定，请重试~~！");
						DLog.i(TAG, message);
					}
				});

	}

	/**
	 * Builds the full-screen portrait picker from the channel response: fills the bill, price and
	 * balance texts, turns each known channel into a grid item, restores the saved choice and
	 * wires the item, OK and close handlers. data must hold a userInfo object and a channList
	 * array. A JSONException stops parsing, leaving only the grid items already added, or none if
	 * userInfo is missing.
	 */
	protected static void showVerPurchaseDialog(final Context context,
			final String data, final TalsaRenPurchaseBean purchaseBean) {
		// Created only once, with the Translucent_NoTitle style looked up by name in the host
		// package; later calls reuse it but still set the content view again.
		if (null == dialogPurchaseVer) {

			dialogPurchaseVer = new Dialog(
					context,
					context.getResources()
							.getIdentifier("Translucent_NoTitle", "style",
									context.getPackageName()));
		}
		dialogPurchaseVer
				.setContentView(TalsaRenRhelperUtil
						.getLayoutResIDByName(context,
								"com_talsaren_dialog_purchase_vertical"));
		dialogPurchaseVer.setCancelable(false);

		// Widgets are looked up by resource name on every call, so the static fields match the
		// layout that was just set.
		tvBillNameVer = (TextView) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_billname_tv_ver"));
		tvPriceVer = (TextView) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_price_tv_ver"));
		tvExtraVer = (TextView) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_extra_tv_ver"));
		ivCloseVer = (TextView) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_close_ver"));
		ivClose2Ver = (LinearLayout) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_close2_ver"));
		gvItemsVer = (GridView) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_gridview_ver"));
		ivOkVer = (ImageView) dialogPurchaseVer
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_ok_ver"));

		// Removing the decor view padding lets the layout reach the window edges.
		Window window = dialogPurchaseVer.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		// 设置宽度为全屏
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		Handler handler = new Handler();
		// Posted with a 1 ms delay, so on the calling looper it runs only after this method has
		// returned. It therefore undoes the enabled state set near the end of the method, and only
		// the 300 ms restore runnable below can re-enable OK before the player taps.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ivOkVer.setPressed(false);
				ivOkVer.setClickable(false);
			}
		}, 1);

		// Each item map holds three values: selector, the drawable id the adapter shows; index,
		// the channel code; and purchase_type, the route string from the server.
		final ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		try {
			JSONObject jsonObject = new JSONObject(data);
			// 设置玩家账户信息
			JSONObject playerInfoObj = jsonObject.getJSONObject("userInfo");
			String userName = playerInfoObj.getString("user_id");
			String lcoins = playerInfoObj.getString("lcoins");

			// The texts are filled only when both user_id and lcoins are non-empty; otherwise they
			// keep whatever the layout holds.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(lcoins)) {

				tvBillNameVer.setText(Html.fromHtml("<font color='#ff605f'>"
						+ purchaseBean.getItemName() + "</font>"));
				tvPriceVer.setText(Html.fromHtml("<font color='#ff605f'>"
						+ purchaseBean.getPrice() + "</font>龙币"));
				tvExtraVer.setText(Html.fromHtml("<font color='#ff605f'>"
						+ lcoins + "</font>"));
			}

			// 设置动态GridView列表
			JSONArray arr;

			arr = jsonObject.getJSONArray("channList");

			// Items keep the server's order, and codes not in the switch are skipped, so a grid
			// position can differ from its array index. For channList 17, 99, 33 the grid has two
			// items, with 33 at position 1.
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				// purchase_type 用于区分独立支付渠道调用与H5调用（1：独立调用，2：H5调用）

				String channel_id = obj.getString("channel_id");
				// This local shadows the static field, so parsing the list does not change the
				// current route.
				String purchase_type = obj.getString("purchase_type");
				DLog.i(TAG, "my channel_id: " + channel_id);

				// Channels 17, 62 and 56 share one drawable, so they look alike in the grid and
				// differ only by their index value.
				switch (channel_id) {
				case "17":
					// 支付宝支付
					Map<String, Object> map_alipay = new HashMap<String, Object>();
					map_alipay
							.put("selector",
									TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_purchase_alipay_selector_ver"));
					map_alipay.put("index", "17");
					map_alipay.put("purchase_type", purchase_type);
					listItems.add(map_alipay);
					break;
				case "33":
					// 微信支付
					Map<String, Object> map_weixin = new HashMap<String, Object>();
					map_weixin
							.put("selector",
									TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_purchase_wechat_selector_ver"));
					map_weixin.put("index", "33");
					map_weixin.put("purchase_type", purchase_type);
					listItems.add(map_weixin);
					break;
				case "62":
					// 支付宝直连
					Map<String, Object> map_alipay_client = new HashMap<String, Object>();
					map_alipay_client
							.put("selector",
									TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_purchase_alipay_selector_ver"));
					map_alipay_client.put("index", "62");
					map_alipay_client.put("purchase_type", purchase_type);
					listItems.add(map_alipay_client);
					break;
				case "56":
					// 支付宝新接口
					Map<String, Object> map_alipay_new = new HashMap<String, Object>();
					map_alipay_new
							.put("selector",
									TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_purchase_alipay_selector_ver"));
					map_alipay_new.put("index", "56");
					map_alipay_new.put("purchase_type", purchase_type);
					listItems.add(map_alipay_new);
					break;
				case "52":
					// 京东新接口
					Map<String, Object> map_jd_new = new HashMap<String, Object>();
					map_jd_new
							.put("selector",
									TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_purchase_jd_selector_ver"));
					map_jd_new.put("index", "52");
					map_jd_new.put("purchase_type", purchase_type);
					listItems.add(map_jd_new);
					break;
				case "36":
					// 卡密充值
					Map<String, Object> map_card = new HashMap<String, Object>();
					map_card.put("selector",
							TalsaRenRhelperUtil.getDrawableResIDByName(
									context,
									"com_talsaren_purchase_card_selector_ver"));
					map_card.put("index", "36");
					map_card.put("purchase_type", purchase_type);
					listItems.add(map_card);
					break;

				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Only the selector value is bound, to the item's image view; index and purchase_type stay
		// in the maps for the click handler.
		myGridViewAdapterVer = new SimpleAdapter(
				context,
				listItems,
				TalsaRenRhelperUtil.getLayoutResIDByName(context,
						"com_talsaren_purchase_item_ver"),
				new String[] { "selector" },
				new int[] { TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_item_iv_ver") });

		gvItemsVer.setAdapter(myGridViewAdapterVer);

		// These are the values last saved by savePayDatas. When payCid is empty, the static choice
		// fields keep their current values, so purchase_type stays empty after a new purchase
		// starts.
		String cid = TalsaRenLemonSharePreference.getInstance(context)
				.getPayData("payCid");
		String paytype = TalsaRenLemonSharePreference.getInstance(context)
				.getPayData("payType");
		String purchase_type = TalsaRenLemonSharePreference.getInstance(
				context).getPayData("purchase_type");
		DLog.i(TAG, "==========cid:" + cid + "  payType : " + paytype);

		// Restoring copies all three values even if the saved channel is not offered this time;
		// the pressed highlight is applied only when the code is found in the list. For saved
		// payCid 33 and a list of 17 then 33, lastPosition becomes 1.
		if (!TextUtils.isEmpty(cid)) {
			TalsaRenPurchase.cid = cid;
			payType = paytype;
			TalsaRenPurchase.purchase_type = purchase_type;

			for (int i = 0; i < listItems.size(); i++) {

				if (cid.equals(listItems.get(i).get("index"))) {
					DLog.i(TAG, "===================");
					lastPosition = i;

					Handler handler1 = new Handler();
					// The 300 ms delay gives the grid time to create its child views before
					// getChildAt is used.
					handler1.postDelayed(new Runnable() {
						@Override
						public void run() {
							gvItemsVer.getChildAt(lastPosition).setPressed(true);

							ivOkVer.setPressed(true);
							ivOkVer.setClickable(true);
						}
					}, 300);

				}
			}

		}

		// Maps the tapped item's channel code to cid (and, for three codes, to payType), copies
		// its purchase_type and saves all three, so the next dialog preselects it. For channel 33
		// with route 1, cid becomes 33, payType 30 and purchase_type 1.
		gvItemsVer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				DLog.i(TAG, "点了渠道的第" + position + "个");
				view.setPressed(true);

				ivOkVer.setPressed(true);
				ivOkVer.setClickable(true);

				// Map values are stored as Object, so the index is turned back into a String
				// before the switch compares it.
				switch (String.valueOf(listItems.get(position).get("index"))) {
				case "17":// 支付宝支付
					payType = "22";
					TalsaRenPurchase.cid = "17";

					break;
				case "33":// 微信支付
					payType = "30";
					TalsaRenPurchase.cid = "33";
					break;
				case "62":// 支付宝支付 直连
					TalsaRenPurchase.cid = "62";
					break;
				case "56":// 支付宝支付 新接口
					TalsaRenPurchase.cid = "56";
					break;
				case "52":// 京东支付 新接口
					TalsaRenPurchase.cid = "52";
					break;
				case "36":// 卡密充值
					payType = "18";
					TalsaRenPurchase.cid = "36";
					break;
				}

				// String.valueOf turns a missing value into the text null, which is not empty; OK
				// would then match neither route and do nothing.
				TalsaRenPurchase.purchase_type = String.valueOf(listItems.get(position).get(
						"purchase_type"));

				TalsaRenLemonSharePreference.getInstance(context)
						.savePayDatas(payType, TalsaRenPurchase.cid, TalsaRenPurchase.purchase_type);

			}
		});

		// Acts on the static route: empty shows a prompt, 1 requests channel parameters, 2 opens
		// the web view, and any other value does nothing.
		ivOkVer.setOnClickListener(new TalsaRenOnClickListener() {

			@Override
			public void onMultiClick(View v) {
				if (TextUtils.isEmpty(TalsaRenPurchase.purchase_type)) {
					TalsaRenMyToast.showMessage(context, "请选择支付方式");
				} else if ("1".equals(TalsaRenPurchase.purchase_type)) {// 独立支付渠道

					// Hands the original channel response to TalsaRen's handler as message 2
					// before the second request. The close buttons use the same what value, but
					// with the dialog as obj.
					Message msg = new Message();
					msg.what = 2;
					msg.obj = data;
					TalsaRen.TalsaRenHandler.sendMessage(msg);

					Bundle paramsBundle = new Bundle();
					// product_id，user_id，pay_amount，pay_currency，
					paramsBundle.putString("product_id",
							TalsaRenLemonClientVariables.GAME_ID);
					paramsBundle.putString("user_id",
							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					paramsBundle.putString("pay_amount", purchaseBean.getPrice());
					paramsBundle.putString("pay_currency", "CNY");
					// Apart from pay_channel, which carries the chosen cid, the fields and
					// signature match the first request.
					paramsBundle.putString("pay_channel", TalsaRenPurchase.cid);
					paramsBundle.putString("item", purchaseBean.getItemId());
					paramsBundle
							.putString("itemname", purchaseBean.getItemName());
					paramsBundle.putString("server_id",
							purchaseBean.getServer_id());
					paramsBundle.putString("pay_ext",
							purchaseBean.getCpOrderId());
					paramsBundle.putString("role_id", purchaseBean.getRoleId());
					paramsBundle.putString("game_code",
							TalsaRenLemonClientVariables.GAME_ID);

					String signString = TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
							+ TalsaRenLemonClientVariables.GAME_ID
							+ purchaseBean.getServer_id()
							+ purchaseBean.getPrice()
							+ TalsaRenLemonClientVariables.KEY;

					paramsBundle.putString("sign",
							TalsaRenUtil.md5(signString));
					paramsBundle.putString("token",
							TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);

					TalsaRenAsyncRequest
							.asyncRequest(
									TalsaRenLemonUrlsVariables.GET_SUKJGJWEKNVJ,
									paramsBundle, "POST", 0,
									new BaseHttpRequestListener() {

										@Override
										public void onSuccess(String data) {
											DLog.i(TAG, "请求独立支付渠道参数成功  data = " + data);

											try {
												JSONObject object = new JSONObject(
														data);
												String pay_url = object
														.getString("pay_url");
												String order_id = object
														.getString("order_id");
												// Wraps the two values by string joining, not a JSON
												// builder. pay_url P and order_id O give
												// {"data":{"pay_url":"P","orderId":"O"}}, with the
												// key renamed to orderId. A missing key throws
												// JSONException, which is printed, and the listener
												// is not called.
												String jsonString = "{\"data\":{\"pay_url\":\""
														+ pay_url
														+ "\",\"orderId\":\""
														+ order_id + "\"}}";

												// Code 4 passes the payment URL and order id back to
												// the game.
												TalsaRen.PURCHASE_LISTENER
														.onComplete(4,
																jsonString);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void onError(String message) {
											TalsaRen.PURCHASE_LISTENER
													.onComplete(1,
															"网络不稳定，请重试~~！");
											DLog.i(TAG, message);
										}
									});

				} else if ("2".equals(TalsaRenPurchase.purchase_type)) {// H5调用

					// 存储支付信息到本地
					TalsaRenLemonSharePreference.getInstance(context)
							.savePayChannel(TalsaRenPurchase.cid);

					// The web view activity gets the channel, the raw channel response, the
					// purchase bean and four client values under keys spelled like
					// TalsaRenLemonUserVariables names. Those key strings must match what the
					// activity reads.
					Intent intent = new Intent(TalsaRen.getInstance(),
							TalsaRenPurchaseWebViewActivity.class);
					intent.putExtra("cid", TalsaRenPurchase.cid);
					intent.putExtra("agent_id", agent_id);
					intent.putExtra("postData", data);
					intent.putExtra("purchase", purchaseBean);

					intent.putExtra("TalsaRenLemonUserVariables.AGENT_ID",
							TalsaRenLemonClientVariables.END_ID);
					intent.putExtra(
							"TalsaRenLemonUserVariables.LOGIN_AUTH_USERID",
							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					intent.putExtra("TalsaRenLemonUserVariables.PRODUCT_ID",
							TalsaRenLemonClientVariables.GAME_ID);
					intent.putExtra("TalsaRenLemonUserVariables.AGENT_LEVEL",
							TalsaRenLemonClientVariables.AGENT_LEVEL);

					((Activity) context).startActivityForResult(intent, -1);
					((Activity) context)
							.overridePendingTransition(
									TalsaRenRhelperUtil
											.getAnimResIDByName(context,
													"com_talsaren_horizontal_activity_enter"),
									TalsaRenRhelperUtil
											.getAnimResIDByName(context,
													"com_talsaren_horizontal_activity_exit"));
					// Tells the player to close the web view with its done button after paying.
					TalsaRenMyToast.showMessage(context, "请在网页中支付，支付成功后需要手动点击完成按钮关闭网页视图");

				}
			}
		});

		// Sets the initial OK state from the route, disabled when empty. In this portrait dialog
		// the 1 ms runnable posted earlier runs afterwards and resets it.
		if (TextUtils.isEmpty(TalsaRenPurchase.purchase_type)) {
			ivOkVer.setClickable(false);
			ivOkVer.setPressed(false);
		} else {
			ivOkVer.setClickable(true);
			ivOkVer.setPressed(true);
		}

		// Showing is skipped while the activity is finishing, so no window is attached to an
		// activity that is going away.
		if (!((Activity) context).isFinishing()) {
			dialogPurchaseVer.show();
		}

		// Each close control passes the dialog to TalsaRen.TalsaRenHandler as message 2 and does
		// nothing if it is not showing; this method never dismisses it directly.
		ivCloseVer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseVer != null) {
					if (dialogPurchaseVer.isShowing()) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogPurchaseVer;

						// 发送消息
						TalsaRen.TalsaRenHandler.sendMessage(msg);
					}
				}
			}
		});

		ivClose2Ver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseVer != null) {
					if (dialogPurchaseVer.isShowing()) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogPurchaseVer;
						TalsaRen.TalsaRenHandler.sendMessage(msg);
					}
				}
			}
		});
	}

	/**
	 * Landscape counterpart of showVerPurchaseDialog, with the same parsing, restore and click
	 * logic. It differs in layout and drawable names, labelled texts, a bottom-anchored window
	 * that sets only the width with the PurchaseDialogAnimation style, and no initial 1 ms reset
	 * of the OK button. Any change to the flow must be repeated in both methods.
	 */
	protected static void showHorPurchaseDialog(final Context context,
			final String data, final TalsaRenPurchaseBean purchaseBean) {
		if (null == dialogPurchaseHor) {
			dialogPurchaseHor = new Dialog(
					context,
					context.getResources()
							.getIdentifier("Translucent_NoTitle", "style",
									context.getPackageName()));

		}
		dialogPurchaseHor
				.setContentView(TalsaRenRhelperUtil
						.getLayoutResIDByName(context,
								"com_talsaren_dialog_purchase_horizontal"));
		dialogPurchaseHor.setCancelable(false);
		tvBillName = (TextView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_billname_tv"));
		tvPrice = (TextView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_price_tv"));
		tvExtra = (TextView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_extra_tv"));
		ivClose = (LinearLayout) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_close"));
		ivClose2 = (ImageButton) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_close2"));
		gvItems = (GridView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_gridview"));
		ivOk = (ImageView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_purchase_ok"));

		Window window = dialogPurchaseHor.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		// 设置宽度为全屏
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		// Anchors the dialog to the bottom edge; the height is left at the layout's value.
		lp.gravity = Gravity.BOTTOM;
		lp.windowAnimations = TalsaRenRhelperUtil.getStyleResIDByName(context,
				"PurchaseDialogAnimation");

		final ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		try {
			JSONObject jsonObject = new JSONObject(data);
			// 设置玩家账户信息
			JSONObject playerInfoObj = jsonObject.getJSONObject("userInfo");
			String userName = playerInfoObj.getString("user_id");
			String lcoins = playerInfoObj.getString("lcoins");

			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(lcoins)) {

				// Unlike the portrait texts, these carry their own label prefixes before the
				// highlighted value.
				tvBillName.setText(Html.fromHtml("订单商品：<font color='#ff605f'>"
						+ purchaseBean.getItemName() + "</font>"));
				tvPrice.setText(Html.fromHtml("商品价格：<font color='#ff605f'>"
						+ purchaseBean.getPrice() + "</font>龙币"));
				tvExtra.setText(Html.fromHtml("龙币余额：<font color='#ff605f'>"
						+ lcoins + "</font>"));
			}

			// 设置动态GridView列表
			JSONArray arr;

			arr = jsonObject.getJSONArray("channList");

			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				String channel_id = obj.getString("channel_id");
				String purchase_type = obj.getString("purchase_type");
				DLog.i(TAG, "my channel_id: " + channel_id);

				switch (channel_id) {
				case "17":
					// 支付宝支付
					Map<String, Object> map_alipay = new HashMap<String, Object>();
					map_alipay
							.put("selector", TalsaRenRhelperUtil
									.getDrawableResIDByName(context,
											"com_talsaren_purchase_alipay_selector"));
					map_alipay.put("index", "17");
					map_alipay.put("purchase_type", purchase_type);
					listItems.add(map_alipay);
					break;
				case "33":
					// 微信支付
					Map<String, Object> map_weixin = new HashMap<String, Object>();
					map_weixin
							.put("selector", TalsaRenRhelperUtil
									.getDrawableResIDByName(context,
											"com_talsaren_purchase_wechat_selector"));
					map_weixin.put("index", "33");
					map_weixin.put("purchase_type", purchase_type);
					listItems.add(map_weixin);
					break;
				case "62":
					// 支付宝直连
					Map<String, Object> map_alipay_client = new HashMap<String, Object>();
					map_alipay_client
							.put("selector", TalsaRenRhelperUtil
									.getDrawableResIDByName(context,
											"com_talsaren_purchase_alipay_selector"));
					map_alipay_client.put("index", "62");
					map_alipay_client.put("purchase_type", purchase_type);
					listItems.add(map_alipay_client);
					break;
				case "56":
					// 支付宝支付 新接口
					Map<String, Object> map_alipay_new = new HashMap<String, Object>();
					map_alipay_new
							.put("selector", TalsaRenRhelperUtil
									.getDrawableResIDByName(context,
											"com_talsaren_purchase_alipay_selector"));
					map_alipay_new.put("index", "56");
					map_alipay_new.put("purchase_type", purchase_type);
					listItems.add(map_alipay_new);
					break;
				case "52":
					// 京东支付 新接口
					Map<String, Object> map_jd_new = new HashMap<String, Object>();
					map_jd_new
							.put("selector", TalsaRenRhelperUtil
									.getDrawableResIDByName(context,
											"com_talsaren_purchase_jd_selector"));
					map_jd_new.put("index", "52");
					map_jd_new.put("purchase_type", purchase_type);
					listItems.add(map_jd_new);
					break;
				case "36":
					// 卡密充值
					Map<String, Object> map_card = new HashMap<String, Object>();
					map_card.put("selector", TalsaRenRhelperUtil
							.getDrawableResIDByName(context,
									"com_talsaren_purchase_card_selector"));
					map_card.put("index", "36");
					map_card.put("purchase_type", purchase_type);
					listItems.add(map_card);
					break;
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		myGridViewAdapter = new SimpleAdapter(
				context,
				listItems,
				TalsaRenRhelperUtil.getLayoutResIDByName(context,
						"com_talsaren_purchase_item"),
				new String[] { "selector" },
				new int[] { TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_purchase_item_iv") });

		gvItems.setAdapter(myGridViewAdapter);

		String cid = TalsaRenLemonSharePreference.getInstance(context)
				.getPayData("payCid");
		String paytype = TalsaRenLemonSharePreference.getInstance(context)
				.getPayData("payType");
		String purchase_type = TalsaRenLemonSharePreference.getInstance(
				context).getPayData("purchase_type");
		DLog.i(TAG, "==========cid:" + cid + "  payType : " + paytype);

		if (!TextUtils.isEmpty(cid)) {
			TalsaRenPurchase.cid = cid;
			payType = paytype;
			TalsaRenPurchase.purchase_type = purchase_type;

			for (int i = 0; i < listItems.size(); i++) {

				if (cid.equals(listItems.get(i).get("index"))) {
					DLog.i(TAG, "===================");
					lastPosition = i;

					// Same 300 ms wait as in portrait, so getChildAt finds the created grid
					// children.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							gvItems.getChildAt(lastPosition).setPressed(true);

							ivOk.setPressed(true);
							ivOk.setClickable(true);
						}
					}, 300);

				}
			}

		}

		gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				DLog.i(TAG, "点了渠道的第" + position + "个");
				view.setPressed(true);

				ivOk.setPressed(true);
				ivOk.setClickable(true);

				// Same code mapping as the portrait handler; payType changes only for 17, 33 and
				// 36.
				switch (String.valueOf(listItems.get(position).get("index"))) {
				case "17":// 支付宝支付
					payType = "22";
					TalsaRenPurchase.cid = "17";

					break;
				case "33":// 微信支付
					payType = "30";
					TalsaRenPurchase.cid = "33";
					break;
				case "62":// 支付宝支付 直连
					TalsaRenPurchase.cid = "62";
					break;
				case "56":// 支付宝支付 新接口
					TalsaRenPurchase.cid = "56";
					break;
				case "52":// 京东支付 新接口
					TalsaRenPurchase.cid = "52";
					break;
				case "36":// 卡密充值
					payType = "18";
					TalsaRenPurchase.cid = "36";
					break;
				}

				TalsaRenPurchase.purchase_type = String.valueOf(listItems.get(position).get(
						"purchase_type"));
				
				TalsaRenLemonSharePreference.getInstance(context)
						.savePayDatas(payType, TalsaRenPurchase.cid, TalsaRenPurchase.purchase_type);

			}
		});

		ivOk.setOnClickListener(new TalsaRenOnClickListener() {

			@Override
			public void onMultiClick(View v) {

				if (TextUtils.isEmpty(TalsaRenPurchase.purchase_type)) {
					TalsaRenMyToast.showMessage(context, "请选择支付方式");
				} else if ("1".equals(TalsaRenPurchase.purchase_type)) {// 独立支付渠道

					Message msg = new Message();
					msg.what = 2;
					msg.obj = data;
					TalsaRen.TalsaRenHandler.sendMessage(msg);

					Bundle paramsBundle = new Bundle();
					// product_id，user_id，pay_amount，pay_currency，
					paramsBundle.putString("product_id",
							TalsaRenLemonClientVariables.GAME_ID);
					paramsBundle.putString("user_id",
							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					paramsBundle.putString("pay_amount", purchaseBean.getPrice());
					paramsBundle.putString("pay_currency", "CNY");
					paramsBundle.putString("pay_channel", TalsaRenPurchase.cid);
					paramsBundle.putString("item", purchaseBean.getItemId());
					paramsBundle
							.putString("itemname", purchaseBean.getItemName());
					paramsBundle.putString("server_id",
							purchaseBean.getServer_id());
					paramsBundle.putString("pay_ext",
							purchaseBean.getCpOrderId());
					paramsBundle.putString("role_id", purchaseBean.getRoleId());
					paramsBundle.putString("game_code",
							TalsaRenLemonClientVariables.GAME_ID);

					String signString = TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
							+ TalsaRenLemonClientVariables.GAME_ID
							+ purchaseBean.getServer_id()
							+ purchaseBean.getPrice()
							+ TalsaRenLemonClientVariables.KEY;

					paramsBundle.putString("sign",
							TalsaRenUtil.md5(signString));
					paramsBundle.putString("token",
							TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);

					TalsaRenAsyncRequest
							.asyncRequest(
									TalsaRenLemonUrlsVariables.GET_SUKJGJWEKNVJ,
									paramsBundle, "POST", 0,
									new BaseHttpRequestListener() {

										@Override
										public void onSuccess(String data) {
											DLog.i(TAG, "请求独立支付渠道参数成功  data = " + data);

											try {
												JSONObject object = new JSONObject(
														data);
												String pay_url = object
														.getString("pay_url");
												String order_id = object
														.getString("order_id");
												String jsonString = "{\"data\":{\"pay_url\":\""
														+ pay_url
														+ "\",\"orderId\":\""
														+ order_id + "\"}}";

												TalsaRen.PURCHASE_LISTENER
														.onComplete(4,
																jsonString);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void onError(String message) {
											TalsaRen.PURCHASE_LISTENER
													.onComplete(1,
															"网络不稳定，请重试~~！");
											DLog.i(TAG, message);
										}
									});

				} else if ("2".equals(TalsaRenPurchase.purchase_type)) {// H5调用

					// 存储支付信息到本地
					TalsaRenLemonSharePreference.getInstance(context)
							.savePayChannel(TalsaRenPurchase.cid);

					Intent intent = new Intent(TalsaRen.getInstance(),
							TalsaRenPurchaseWebViewActivity.class);
					intent.putExtra("cid", TalsaRenPurchase.cid);
					intent.putExtra("agent_id", agent_id);
					intent.putExtra("postData", data);
					intent.putExtra("purchase", purchaseBean);

					intent.putExtra("TalsaRenLemonUserVariables.AGENT_ID",
							TalsaRenLemonClientVariables.END_ID);
					intent.putExtra(
							"TalsaRenLemonUserVariables.LOGIN_AUTH_USERID",
							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					intent.putExtra("TalsaRenLemonUserVariables.PRODUCT_ID",
							TalsaRenLemonClientVariables.GAME_ID);
					intent.putExtra("TalsaRenLemonUserVariables.AGENT_LEVEL",
							TalsaRenLemonClientVariables.AGENT_LEVEL);

					((Activity) context).startActivityForResult(intent, -1);
					((Activity) context)
							.overridePendingTransition(
									TalsaRenRhelperUtil
											.getAnimResIDByName(context,
													"com_talsaren_horizontal_activity_enter"),
									TalsaRenRhelperUtil
											.getAnimResIDByName(context,
													"com_talsaren_horizontal_activity_exit"));
					TalsaRenMyToast.showMessage(context, "请在网页中支付，支付成功后需要手动点击完成按钮关闭网页视图");
					
				}
			}
		});

		// Without the 1 ms reset used in portrait, this state stands until a restore runnable or a
		// tap changes it.
		if (TextUtils.isEmpty(TalsaRenPurchase.purchase_type)) {
			ivOk.setClickable(false);
			ivOk.setPressed(false);
		} else {
			ivOk.setClickable(true);
			ivOk.setPressed(true);
		}

		if (!((Activity) context).isFinishing()) {
			dialogPurchaseHor.show();
		}

		// As in portrait, both close controls leave the dismissal to TalsaRen.TalsaRenHandler
		// through message 2.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseHor != null) {
					if (dialogPurchaseHor.isShowing()) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogPurchaseHor;

						// 发送消息
						TalsaRen.TalsaRenHandler.sendMessage(msg);
					}
				}
			}
		});

		ivClose2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseHor != null) {
					if (dialogPurchaseHor.isShowing()) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogPurchaseHor;
						TalsaRen.TalsaRenHandler.sendMessage(msg);
					}
				}
			}
		});
	}

	/**
	 * Only drops the two references; it neither dismisses the dialogs nor clears cid, payType or
	 * purchase_type. The next purchase creates the dialogs again with its own context.
	 */
	public static void onDestory() {
		if (dialogPurchaseHor != null) {
			dialogPurchaseHor = null;
		}
		if (dialogPurchaseVer != null) {
			dialogPurchaseVer = null;
		}
	}

	/**
	 * Handles payment results posted with what equal to SDK_PAY_FLAG, whose obj must be a Map of
	 * String to String wrapped in PayResult; other messages are ignored. The no-argument
	 * constructor binds it to the looper of the thread that loads this class.
	 */
	@SuppressLint("HandlerLeak")
	static Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				DLog.i(TAG, "payResult : " + payResult.toString());
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					DLog.i(TAG, "支付宝--支付成功");
					TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_finish");
					TalsaRenMyToast.showMessage(context, "支付成功");
					break;
				} else if (TextUtils.equals(resultStatus, "8000")) {
					DLog.i(TAG, "支付宝--支付结果确认中");
					TalsaRenMyToast.showMessage(context, "支付结果确认中");
				} else if (TextUtils.equals(resultStatus, "6001")) {
					DLog.i(TAG, "支付宝--支付取消");
					TalsaRenMyToast.showMessage(context, "支付取消");
				} else {
					DLog.i(TAG, "支付宝--支付失败");
					TalsaRenMyToast.showMessage(context, "支付失败");
				}
				TalsaRen.PURCHASE_LISTENER.onComplete(1, "cmd_close");
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Reports the result sent back by the web view flow, but only when resultCode is 4128;
	 * requestCode is not checked. data must carry extras when that code arrives.
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == 4128) {
			DLog.i(TAG, "3333333333333333333333");
			String respCode = data.getExtras().getString("respCode");
			String respMessage = data.getExtras().getString(
					"respMessage");

			// The message is shown before the check, so an empty respMessage is still shown, while
			// the listener is called only when both values are present.
			TalsaRenMyToast.showMessage(context, respMessage);

			if (!TextUtils.isEmpty(respCode) && !TextUtils.isEmpty(respMessage)) {
				DLog.i(TAG, "4444444444444444444444:  code : " + respCode
						+ " msg : " + respMessage);
				// respCode 1 maps to listener code 0 and any other non-empty code maps to 1; both
				// pass respMessage through unchanged.
				if ("1".equals(respCode)) {
					TalsaRen.PURCHASE_LISTENER.onComplete(0,
							respMessage);
				} else {
					TalsaRen.PURCHASE_LISTENER.onComplete(1,
							respMessage);
				}

			}

		}
	}

}
