/*
 * Shows a payment-channel chooser for an in-game purchase and reports the outcome to a listener.
 * talsaRenPurchase stores the context and listener, starts a progress dialog and posts a signed
 * request for the channel list. The show methods take that JSON reply (userInfo plus channList),
 * build a grid of channel icons, restore any saved choice and save each new pick to preferences.
 * The context, listener, dialogs and selection fields are static and shared, so each new flow
 * overwrites the previous one's values. Results come back either as a message with what 1 to
 * mHandler or through onActivityResult with result code 4128.
 */
package com.talsaren.android.purchase.huifubao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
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
	private static final String TAG = "ElteLioPurchase";
	/**
	 * Last context passed to talsaRenPurchase. mHandler and onActivityResult show their toasts
	 * with it, so it stays referenced until the next purchase replaces it.
	 */
	private static Context context;

	/**
	 * Built once, on the first horizontal show, and then reused. Its content view and the view
	 * fields below are fetched again on every show.
	 */
	static Dialog dialogPurchaseHor = null;
	/**
	 * Views of the horizontal dialog, rebound on each show. The delayed runnables read these
	 * fields, so they must already be set when those runnables fire.
	 */
	private static TextView tvBillName = null;
	private static TextView tvPrice = null;
	private static TextView tvExtra = null;
	private static LinearLayout ivClose = null;
	private static ImageButton ivClose2 = null;
	private static ImageView ivOk = null;
	private static GridView gvItems = null;
	private static SimpleAdapter myGridViewAdapter = null;

	/**
	 * Portrait counterpart of dialogPurchaseHor, with the same create-once and rebind-on-show
	 * rule.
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
	 * Pay type code set on a tap: 22 for channel 17, 18 for 36 and 30 for 33. Channels 52, 56 and
	 * 62 leave it unchanged, and whatever value it holds is saved with them.
	 */
	static String payType = "";
	/**
	 * Server purchase_type of the chosen channel. When it is empty, the OK button is disabled as
	 * the dialog opens. talsaRenPurchase clears it at the start of every flow.
	 */
	static String purchase_type = "";
	/**
	 * Grid index of the restored channel, read later by a delayed runnable. It is -1 until a match
	 * is found, and the last matching item wins.
	 */
	private static int lastPosition = -1;

	static String token_id = "";
	static String agent_id = "";
	static String agent_bill_id = "";
	static String authInfo = "";
	/**
	 * Channel id string of the current choice, such as "17". It is saved under payCid and restored
	 * when a dialog next opens.
	 */
	static String cid = ""; // 渠道号
	/**
	 * The only message code mHandler acts on; every other what value falls to the empty default.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Created during static initialisation with the no-argument constructor, so it binds to the
	 * Looper of the thread that loads this class.
	 */
	@SuppressLint("HandlerLeak")
	static Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				DLog.i(TAG, "payResult : " + payResult.toString());
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				payResult.getResult();// 同步返回需要验证的信息
				// Status 9000 reports onComplete(0, "cmd_finish"). Status 8000, 6001 and any other
				// code each show their own toast and then report onComplete(1, "cmd_close"). For
				// example, 6001 shows the cancel toast and then reports 1.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					DLog.i(TAG, "支付宝--支付成功");
					// PURCHASE_LISTENER must already be set, which talsaRenPurchase does. The
					// listener is called before the success toast appears.
					TalsaRen.PURCHASE_LISTENER.onComplete(0, "cmd_finish");
					TalsaRenMyToast.showMessage(context, "支付成功");
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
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

				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Starts a purchase flow by posting a channel-list request. Nothing is shown directly; the
	 * chooser depends on the reply that reaches PurchaseDialogListener.
	 */
	public static void talsaRenPurchase(Context mcontext, TalsaRenPurchaseBean purchaseData,
			TalsaRen.IPurchaseListener web_purchaseListener) {
		DLog.i(TAG, "into ElteLioPurchase...");

		// Kept for the toasts shown later by mHandler and onActivityResult.
		context = mcontext;

		TalsaRen.PURCHASE_LISTENER = web_purchaseListener;

		// The progress dialog is started here and is not stopped anywhere in this method.
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(mcontext);

		// Cleared so the OK button starts disabled unless a saved choice restores the value when a
		// dialog opens.
		purchase_type = "";
		Bundle bundle = new Bundle();
		bundle.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		bundle.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		bundle.putString("pay_amount", purchaseData.getPrice());
		bundle.putString("pay_currency", "CNY");
		bundle.putString("item", purchaseData.getItemId());
		bundle.putString("itemname", purchaseData.getItemName());
		bundle.putString("server_id", purchaseData.getServer_id());
		bundle.putString("pay_ext", purchaseData.getCpOrderId());
		bundle.putString("role_id", purchaseData.getRoleId());
		bundle.putString("game_code", TalsaRenLemonClientVariables.GAME_ID);
		// The sign field is the MD5 of user id, game id, server id, price and KEY joined with no
		// separators. For user "u1", game "g", server "s1" and price "6", the input is "u1gs16"
		// followed by KEY. The server can only match it if all five values are the same ones sent
		// in the other fields.
		bundle.putString(
				"sign",
				TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAME_ID
						+ purchaseData.getServer_id() + purchaseData.getPrice() + TalsaRenLemonClientVariables.KEY));
		bundle.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);

		// POSTs the bundle to the channel-list URL. The reply goes to a PurchaseDialogListener
		// that holds the same context and purchase data.
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.GET_PAY_CHANNEL, bundle, "POST", 0,
				new PurchaseDialogListener(mcontext, purchaseData));

	}

	/**
	 * Fills and shows the portrait chooser from strSuc, the channel-list JSON. mcontext must be an
	 * Activity because it is cast before show.
	 */
	protected static void showVerPurchaseDialog(final Context mcontext, String strSuc, final TalsaRenPurchaseBean purchaseData) {
		// The style is looked up by name when the dialog is first created. A later call with a
		// different context still reuses the dialog built with the first one.
		if (dialogPurchaseVer == null) {
			int themeId = mcontext.getResources().getIdentifier("Translucent_NoTitle", "style",
					mcontext.getPackageName());
			dialogPurchaseVer = new Dialog(mcontext, themeId);
		}
		// setContentView runs on every call, so the findViewById results below always point at
		// freshly inflated views.
		dialogPurchaseVer.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(mcontext,"com_talsaren_dialog_purchase_vertical"));
		dialogPurchaseVer.setCancelable(false);
		tvBillNameVer = (TextView) dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_billname_tv_ver"));
		tvPriceVer = (TextView) dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_price_tv_ver"));
		tvExtraVer = (TextView) dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_extra_tv_ver"));
		ivCloseVer = (TextView) dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_close_ver"));
		ivClose2Ver = (LinearLayout)dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_close2_ver"));
		gvItemsVer = (GridView) dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_gridview_ver"));
		ivOkVer = (ImageView) dialogPurchaseVer.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,
				"com_talsaren_purchase_ok_ver"));

		// Removes the decor padding and sets both width and height to fill the parent, so the
		// portrait layout covers the screen.
		Window dialogWindow = dialogPurchaseVer.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.FILL_PARENT; // 宽度
		lp.height = android.view.WindowManager.LayoutParams.FILL_PARENT; // 高度
        
        // After 1 ms this unpresses OK and makes it unclickable. Because it runs after the
        // method's synchronous setup, it overrides the enabled state set near the end. Only the
        // 300 ms runnable turns OK back on, and that happens only when a saved channel is found in
        // the list.
        Handler h = new Handler();  
        h.postDelayed(new Runnable() {  
                public void run() {  
                	ivOkVer.setPressed(false);
            		ivOkVer.setClickable(false);
                }  
        }, 1);

		// Holds one map per shown channel: selector is the icon drawable id bound by the adapter,
		// index is the channel id, and purchase_type is the server value.
		final ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		try {
			// A JSONException anywhere stops parsing. Items already added stay in the list, the
			// rest are skipped, and the dialog is still shown.
			JSONObject jsonObjectData = new JSONObject(strSuc);
			JSONObject jsonObjectUserInfo = jsonObjectData.getJSONObject("userInfo");
			String userName = jsonObjectUserInfo.getString("user_id");
			String lcoins = jsonObjectUserInfo.getString("lcoins");

			// The labels are filled only when both user_id and lcoins are non-empty; otherwise
			// they keep the text from the layout.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(lcoins)) { // 正常登录
				tvBillNameVer.setText(Html.fromHtml("<font color='#ff605f'>" + purchaseData.getItemName()
						+ "</font>"));
				tvPriceVer.setText(Html.fromHtml("<font color='#ff605f'>" + purchaseData.getPrice()
						+ "</font>" + "龙币"));
				tvExtraVer.setText(Html.fromHtml("<font color='#ff605f'>" + lcoins + "</font>"));
			}
			// Known ids 17, 36, 33, 52, 56 and 62 become grid cells in server order, and unknown
			// ids are dropped. A grid position can therefore differ from the server array index.
			JSONArray jsonArrayChannelist = jsonObjectData.getJSONArray("channList");
			for (int i = 0; i < jsonArrayChannelist.length(); i++) {
				JSONObject jsonObjectArray = jsonArrayChannelist.getJSONObject(i);

				String channel_id = jsonObjectArray.getString("channel_id");
				// This local shadows the static purchase_type, so parsing never changes the shared
				// value.
				String purchase_type = jsonObjectArray.getString("purchase_type");
				DLog.i(TAG, "my channel_id: " + channel_id);
				switch (channel_id) {
				case "17": { // channel_id==17(支付宝)传payType=22
					Map<String, Object> itemAlipay = new HashMap<String, Object>();
					itemAlipay.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_alipay_selector_ver"));
					itemAlipay.put("index", "17");
					itemAlipay.put("purchase_type", purchase_type);
					listItems.add(itemAlipay);
					break;
				}
				case "36": { // channel_id==36(话费储值卡),传payType=18
					Map<String, Object> itemCard = new HashMap<String, Object>();
					itemCard.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_card_selector_ver"));
					itemCard.put("index", "36");
					itemCard.put("purchase_type", purchase_type);
					listItems.add(itemCard);
					break;
				}
				case "33": { // 微支付
					Map<String, Object> itemWechat = new HashMap<String, Object>();
					itemWechat.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_wechat_selector_ver"));
					itemWechat.put("index", "33");
					itemWechat.put("purchase_type", purchase_type);
					listItems.add(itemWechat);
					break;
				}
				case "52": {
					Map<String, Object> itemJD = new HashMap<String, Object>();
					itemJD.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_jd_selector_ver"));
					itemJD.put("index", "52");
					itemJD.put("purchase_type", purchase_type);
					listItems.add(itemJD);
					break;
				}
				// Channels 56 and 62 use the same icon as 17, so their cells look identical and
				// differ only in index and purchase_type.
				case "56": { // 支付宝
					Map<String, Object> itemAlipayNew = new HashMap<String, Object>();
					itemAlipayNew.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_alipay_selector_ver"));
					itemAlipayNew.put("index", "56");
					itemAlipayNew.put("purchase_type", purchase_type);
					listItems.add(itemAlipayNew);
					break;
				}
				case "62": { // 支付宝
					Map<String, Object> itemAlipayCLient = new HashMap<String, Object>();
					itemAlipayCLient.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_alipay_selector_ver"));
					itemAlipayCLient.put("index", "62");
					itemAlipayCLient.put("purchase_type", purchase_type);
					listItems.add(itemAlipayCLient);
					break;
				}
				default:
					break;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Only the selector key is bound, to the cell's image view. The index and purchase_type
		// values stay in the maps for the click handler.
		myGridViewAdapterVer = new SimpleAdapter(mcontext, listItems,
				TalsaRenRhelperUtil.getLayoutResIDByName(mcontext,"com_talsaren_purchase_item_ver"), new String[] { "selector" },
				new int[] { TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_item_iv_ver") });
		gvItemsVer.setAdapter(myGridViewAdapterVer);
		// Restores the last saved choice into the static fields whenever a cid was saved. If that
		// cid is not in this list, the fields are still set but no cell is highlighted.
		String cid = TalsaRenLemonSharePreference.getInstance(mcontext).getPayData("payCid");
		String paytype = TalsaRenLemonSharePreference.getInstance(mcontext).getPayData("payType");
		String purchase_type = TalsaRenLemonSharePreference.getInstance(mcontext).getPayData("purchase_type");
		DLog.i(TAG, "==========cid:" + cid + "  payType : " + paytype);
		if (!TextUtils.isEmpty(cid)) {
			TalsaRenPurchase.cid = cid;
			TalsaRenPurchase.payType = paytype;
			TalsaRenPurchase.purchase_type = purchase_type;
			// Each match schedules a runnable for 300 ms later, after the grid has had time to lay
			// out. getChildAt indexes visible children only, so it relies on the matched cell
			// being laid out and on screen at that moment.
			for (int i = 0; i < listItems.size(); i++) {
				if (TalsaRenPurchase.cid.equals(listItems.get(i).get("index"))) {
					DLog.i(TAG, "===================");
					lastPosition = i;
					h = new Handler();  
			        h.postDelayed(new Runnable() {  
			                public void run() {  
			                	gvItemsVer.getChildAt(lastPosition).setPressed(true);
			                	ivOkVer.setPressed(true);
			            		ivOkVer.setClickable(true);
			                }  
			        }, 300);
					
				}
			}
		}
		// A tap marks the cell pressed, enables OK, sets cid and, for some channels, payType. It
		// then saves payType, cid and purchase_type so the next dialog opens on this choice.
		gvItemsVer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DLog.i(TAG, "点了渠道的第" + position + "个");
				view.setPressed(true);
				ivOkVer.setPressed(true);
				ivOkVer.setClickable(true);
				String index = String.valueOf(listItems.get(position).get("index"));
				// For example, tapping the 36 cell gives cid "36" and payType "18". Tapping 52
				// sets cid "52" and keeps whatever payType was set before.
				switch (index) {
				case "17": {
					payType = "22";
					TalsaRenPurchase.cid = "17";
					break;
				}
				case "36": {
					payType = "18";
					TalsaRenPurchase.cid = "36";
					break;
				}
				case "33": {
					payType = "30";
					TalsaRenPurchase.cid = "33";
					break;
				}
				case "52": {
					TalsaRenPurchase.cid = "52";
					break;
				}
				case "56": {
					TalsaRenPurchase.cid = "56";
					break;
				}
				case "62": {
					TalsaRenPurchase.cid = "62";
					break;
				}
				default:
					break;
				}
				// This value is taken from the item map rather than from the switch, so it is set
				// for every channel, including 52, 56 and 62.
				TalsaRenPurchase.purchase_type = String.valueOf(listItems.get(position).get("purchase_type"));
				TalsaRenLemonSharePreference.getInstance(mcontext).savePayDatas(payType, TalsaRenPurchase.cid,
						TalsaRenPurchase.purchase_type);
			}
		});

		// setOnClickListener makes a view clickable, so the enable or disable step below has to
		// come after this line to take effect.
		ivOkVer.setOnClickListener(new TalsaRenPurchaseVerticalOkClickListener(mcontext, purchaseData));

		// 按是否已选渠道设置确定按钮状态
		if(TextUtils.isEmpty(TalsaRenPurchase.purchase_type)){
			ivOkVer.setClickable(false);
			ivOkVer.setPressed(false);
		}else {
			ivOkVer.setClickable(true);
			ivOkVer.setPressed(true);
		}
		// If the activity is finishing, show is skipped, but the dialog and its listeners have
		// already been set up.
		if (!((Activity) mcontext).isFinishing()) {
			dialogPurchaseVer.show();
		}
		// Closing does not dismiss the dialog here. It sends what 2 with the dialog to TalsaRen's
		// handler, and only while the dialog is showing, so taps after it hides do nothing.
		ivCloseVer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseVer != null && dialogPurchaseVer.isShowing()) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPurchaseVer;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}
			}
		});
		ivClose2Ver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseVer != null && dialogPurchaseVer.isShowing()) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPurchaseVer;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * Landscape version of the same flow, using the horizontal layout and ids, with captions
	 * prefixed to the labels. It has no 1 ms reset runnable, so a saved purchase_type leaves OK
	 * enabled even when the saved channel is missing from the list.
	 */
	protected static void showHorPurchaseDialog(final Context mcontext, String strSuc, final TalsaRenPurchaseBean purchaseData) {
		if (dialogPurchaseHor == null) {
			int themeId = mcontext.getResources().getIdentifier("Translucent_NoTitle", "style",
					mcontext.getPackageName());
			dialogPurchaseHor = new Dialog(mcontext, themeId);
		}
		dialogPurchaseHor.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(mcontext,"com_talsaren_dialog_purchase_horizontal"));
		dialogPurchaseHor.setCancelable(false);

		tvBillName = (TextView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_billname_tv"));
		tvPrice = (TextView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_price_tv"));
		tvExtra = (TextView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_extra_tv"));
		ivClose = (LinearLayout) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_close"));
		ivClose2 = (ImageButton) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_close2"));
		gvItems = (GridView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_gridview"));
		ivOk = (ImageView) dialogPurchaseHor.findViewById(TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_ok"));

		// Fills the width, keeps the layout's own height, anchors the dialog to the bottom of the
		// screen and uses the PurchaseDialogAnimation style, found by name, for its window
		// animations.
		Window dialogWindow = dialogPurchaseHor.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.FILL_PARENT; // 宽度
		lp.gravity = Gravity.BOTTOM;
		lp.windowAnimations = TalsaRenRhelperUtil.getStyleResIDByName(mcontext,"PurchaseDialogAnimation");

		final ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		try {
			JSONObject jsonObjectData = new JSONObject(strSuc);
			JSONObject jsonObjectUserInfo = jsonObjectData.getJSONObject("userInfo");
			String userName = jsonObjectUserInfo.getString("user_id");
			String lcoins = jsonObjectUserInfo.getString("lcoins");

			// The same rule as the portrait version: labels are filled only when both user fields
			// are non-empty.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(lcoins)) { // 正常登录
				tvBillName.setText(Html.fromHtml("订单商品：" + "<font color='#ff605f'>" + purchaseData.getItemName()
						+ "</font>"));
				tvPrice.setText(Html.fromHtml("商品价格：" + "<font color='#ff605f'>" + purchaseData.getPrice()
						+ "</font>" + "龙币"));
				tvExtra.setText(Html.fromHtml("龙币余额：" + "<font color='#ff605f'>" + lcoins + "</font>"));
			}
			// The same filtering as the portrait version, using the horizontal selector drawables.
			JSONArray jsonArrayChannelist = jsonObjectData.getJSONArray("channList");
			for (int i = 0; i < jsonArrayChannelist.length(); i++) {
				JSONObject jsonObjectArray = jsonArrayChannelist.getJSONObject(i);

				String channel_id = jsonObjectArray.getString("channel_id");
				String purchase_type = jsonObjectArray.getString("purchase_type");
				DLog.i(TAG, "my channel_id: " + channel_id);
				switch (channel_id) {
				case "17": { // channel_id==17(支付宝)传payType=22
					Map<String, Object> itemAlipay = new HashMap<String, Object>();
					itemAlipay.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_alipay_selector"));
					itemAlipay.put("index", "17");
					itemAlipay.put("purchase_type", purchase_type);
					listItems.add(itemAlipay);
					break;
				}
				case "36": { // channel_id==36(话费储值卡),传payType=18
					Map<String, Object> itemCard = new HashMap<String, Object>();
					itemCard.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_card_selector"));
					itemCard.put("index", "36");
					itemCard.put("purchase_type", purchase_type);
					listItems.add(itemCard);
					break;
				}
				case "33": { // 微支付
					Map<String, Object> itemWechat = new HashMap<String, Object>();
					itemWechat.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_wechat_selector"));
					itemWechat.put("index", "33");
					itemWechat.put("purchase_type", purchase_type);
					listItems.add(itemWechat);
					break;
				}
				case "52": {
					Map<String, Object> itemJD = new HashMap<String, Object>();
					itemJD.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_jd_selector"));
					itemJD.put("index", "52");
					itemJD.put("purchase_type", purchase_type);
					listItems.add(itemJD);
					break;
				}
				case "56": { // 支付宝
					Map<String, Object> itemAlipayNew = new HashMap<String, Object>();
					itemAlipayNew.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_alipay_selector"));
					itemAlipayNew.put("index", "56");
					itemAlipayNew.put("purchase_type", purchase_type);
					listItems.add(itemAlipayNew);
					break;
				}
				case "62": { // 支付宝
					Map<String, Object> itemAlipayCLient = new HashMap<String, Object>();
					itemAlipayCLient.put("selector", TalsaRenRhelperUtil.getDrawableResIDByName(mcontext,"com_talsaren_purchase_alipay_selector"));
					itemAlipayCLient.put("index", "62");
					itemAlipayCLient.put("purchase_type", purchase_type);
					listItems.add(itemAlipayCLient);
					break;
				}
				default:
					break;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		myGridViewAdapter = new SimpleAdapter(mcontext, listItems,
				TalsaRenRhelperUtil.getLayoutResIDByName(mcontext,"com_talsaren_purchase_item"), new String[] { "selector" },
				new int[] { TalsaRenRhelperUtil.getIdResIDByName(mcontext,"com_talsaren_purchase_item_iv") });
		gvItems.setAdapter(myGridViewAdapter);
		String cid = TalsaRenLemonSharePreference.getInstance(mcontext).getPayData("payCid");
		String paytype = TalsaRenLemonSharePreference.getInstance(mcontext).getPayData("payType");
		String purchase_type = TalsaRenLemonSharePreference.getInstance(mcontext).getPayData("purchase_type");
		DLog.i(TAG, "==========cid:" + cid + "  payType : " + paytype);
		// Same restore as the portrait version. Here the enabled state set later in the method is
		// not reset, so OK stays enabled whenever the saved purchase_type is non-empty.
		if (!TextUtils.isEmpty(cid)) {
			TalsaRenPurchase.cid = cid;
			TalsaRenPurchase.payType = paytype;
			TalsaRenPurchase.purchase_type = purchase_type;
			for (int i = 0; i < listItems.size(); i++) {
				if (TalsaRenPurchase.cid.equals(listItems.get(i).get("index"))) {
					DLog.i(TAG, "===================");
					lastPosition = i;
					Handler h = new Handler();  
			        h.postDelayed(new Runnable() {  
			                public void run() {  
			                	gvItems.getChildAt(lastPosition).setPressed(true);
			                	ivOk.setPressed(true);
			            		ivOk.setClickable(true);
			                }  
			        }, 300);
					
				}
			}
		}
		// Identical tap handling to the portrait grid: the cell maps to cid and payType, and the
		// choice is saved to preferences.
		gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DLog.i(TAG, "点了渠道的第" + position + "个");
				view.setPressed(true);
				ivOk.setPressed(true);
				ivOk.setClickable(true);
				switch (String.valueOf(listItems.get(position).get("index"))) {
				case "17": {
					payType = "22";
					TalsaRenPurchase.cid = "17";
					break;
				}
				case "36": {
					payType = "18";
					TalsaRenPurchase.cid = "36";
					break;
				}
				case "33": {
					payType = "30";
					TalsaRenPurchase.cid = "33";
					break;
				}
				case "52": {
					TalsaRenPurchase.cid = "52";
					break;
				}
				case "56": {
					TalsaRenPurchase.cid = "56";
					break;
				}
				case "62": {
					TalsaRenPurchase.cid = "62";
					break;
				}
				default:
					break;
				}
				TalsaRenPurchase.purchase_type = String.valueOf(listItems.get(position).get("purchase_type"));
				TalsaRenLemonSharePreference.getInstance(mcontext).savePayDatas(payType, TalsaRenPurchase.cid,
						TalsaRenPurchase.purchase_type);
			}
		});

		// As in the portrait version, the listener is attached before the clickable state is set,
		// so that state is the one that holds.
		ivOk.setOnClickListener(new TalsaRenPurchaseHorizontalOkClickListener(mcontext, purchaseData));

		// 按是否已选渠道设置确定按钮状态
		if(TextUtils.isEmpty(TalsaRenPurchase.purchase_type)){
			ivOk.setClickable(false);
			ivOk.setPressed(false);
		}else {
			ivOk.setClickable(true);
			ivOk.setPressed(true);
		}
		if (!((Activity) mcontext).isFinishing()) {
			dialogPurchaseHor.show();
		}
		// Both close views send what 2 with this dialog to TalsaRen's handler, and only while the
		// dialog is showing.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseHor != null && dialogPurchaseHor.isShowing()) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPurchaseHor;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}
			}
		});
		ivClose2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogPurchaseHor != null && dialogPurchaseHor.isShowing()) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPurchaseHor;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * Drops both dialog references so the next show builds new dialogs on the context it receives.
	 * It does not dismiss them, and the view, context and selection fields keep their values.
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
	 * Acts only on result code 4128 and ignores all others. The response message is shown as a
	 * toast before any check, even when it is empty. The listener is called only when both code
	 * and message are non-empty: it gets 0 for code "1" and 1 for anything else, so code "0"
	 * reports 1.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 4128) {
			DLog.i(TAG, "3333333333333333333333");

			String respCode = data.getExtras().getString("respCode");
			String respMessage = data.getExtras().getString("respMessage");
			TalsaRenMyToast.showMessage(context, respMessage);
			// 可根据返回的状态码，对用户充值结果进行操作
			if (!TextUtils.isEmpty(respCode) && !TextUtils.isEmpty(respMessage)) {
				DLog.i(TAG, "4444444444444444444444:  code : " + respCode + " msg : " + respMessage);
				if ("1".equals(respCode))
					TalsaRen.PURCHASE_LISTENER.onComplete(0, respMessage);
				else
					TalsaRen.PURCHASE_LISTENER.onComplete(1, respMessage);
			}
		}
	}
}
