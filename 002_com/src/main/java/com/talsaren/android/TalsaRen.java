/*
 * Static entry points that a host game calls to drive the SDK. init stores the client identifiers,
 * the context and the init callback in shared static holders, opens the shared database, then
 * starts handler and permission setup. Login, the floating button and the bind webview are not
 * handled inline: they are posted as numbered messages to the shared TalsaRenHandler, which must
 * already be set. The host must forward its activity lifecycle to the lemonSDKon* methods. onStop
 * hides the floating button and remembers it, onRestart re-posts its creation, and onDestroy drops
 * queued messages and closes the database. Network features read the login state kept in
 * TalsaRenLemonUserVariables.
 */
package com.talsaren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sysatia.lemonrsa.TalsaRenTicket;
import com.renvonix.TalsaRenFloatWebview;
import com.renvonix.TalsaRenMyfloatView;
import com.talsaren.android.adstrack.TalsaRenHandlerManageUtil;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.permission.TalsaRenLemonPermissionUtils;
import com.talsaren.android.purchase.huifubao.TalsaRenPurchase;
import com.talsaren.android.purchase.huifubao.TalsaRenPurchaseBean;
import com.talsaren.android.resource.string.TalsaRenCountryEnum;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.resource.string.TalsaRenGlobalVariable;
import com.talsaren.android.sdkinfo.TalsaRenVersion;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.codescan.TalsaRenCodeScanActivity;
import com.galdeno.TalsaRenDBHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used as a facade and is not started as a screen by the
 * code here. Extending Activity is what lets lemonSDKonActivityResult use RESULT_OK without a
 * qualifier.
 */
public class TalsaRen extends Activity {
	private static final String TAG = "ElteLio";
	/**
	 * Listener slots are process-wide statics. Each setter call replaces the previous listener, so
	 * callbacks go to whichever caller registered last.
	 */
	public static IPurchaseListener PURCHASE_LISTENER = null;
	public static IInitCallbackListener iInitCallbackListener = null;

	/**
	 * Holds the context passed to init for the rest of the process. It is replaced on each init
	 * call.
	 */
	public static Context LM_ctx;;

	public static IWebPersonCenterListener web_Person_CenterListener = null;
	public static ILemonLoginCenterListener iLemonLoginCenterListener = null;
	public static ILemonFloatViewListener iLemonFloatViewListener = null;
	public static ILemonRegCodeListener IlemonRegCodeListener;

	public static ILemonBindPhoneNumListener bindPhoneNumListener = null;

	public static String ActionNameOpen = "1";

	public static Map<String, HashMap<String, String>> AdHashMapOpen = new HashMap<String, HashMap<String, String>>();

	/**
	 * Shared dispatcher for deferred UI work. This class sends it codes 14 (login centre), 4
	 * (create floating button), 5 (remove it) and 15 (bind webview). Every sender dereferences it
	 * without a null check.
	 */
	public static Handler TalsaRenHandler;

	/**
	 * Shared database handle opened by init and closed and nulled by lemonSDKonDestory. The guest
	 * purchase path writes through it, so it relies on init having run and destroy not having run
	 * yet.
	 */
	public static TalsaRenDBHelper db;
	/**
	 * Order matters: the client variables and LM_ctx are set before the database and handler setup
	 * that follows may read them. The callback is handed to the permission step at the end; init
	 * itself never calls it.
	 */
	public static void init(Context context, String language, String gameId, String clientVersion,
			String unionId, String unionSid, String gameCode, boolean isDebug, IInitCallbackListener callbackListener) {

		// The timestamp is only logged. SimpleDateFormat formats the current epoch milliseconds in
		// the device's default time zone.
		String Timestr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
		Log.i(TAG, "Init SDK" + ":3.30.39");
		Log.i(TAG, "time: " + Timestr);
		Log.i(TAG, "isDebug？:" + isDebug);


		TalsaRenLemonClientVariables.ClientVersion = clientVersion;
		TalsaRenLemonClientVariables.GAME_ID = gameId;
		TalsaRenLemonClientVariables.GAMECODE = gameCode;
		TalsaRenLemonClientVariables.UNION_ID = unionId;
		TalsaRenLemonClientVariables.UNION_SUB_ID = unionSid;
		// The MAC is read once here and cached. webPurchase later sends this cached value as
		// "mac".
		TalsaRenLemonClientVariables.MAC = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
		LM_ctx = context;
		iInitCallbackListener = callbackListener;
		TalsaRenVersion.SDK_ISDEBUG = isDebug;
		// The country is set before getItemFromStringArray so that the string lookup that follows
		// uses the ZH_CN entry.
		TalsaRenGlobalVariable.getInstance().Country = TalsaRenCountryEnum.ZH_CN;
		TalsaRenGetStringFromResource.getInstance().getItemFromStringArray();

		db = TalsaRenDBHelper.getInsatnce(context);
		// For each of the seven table-name strings, tableIsExist is called first, and its result
		// is only logged.
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_ACCOUNT"));
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_LEMON_ACCOUNT"));
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_LEMON_ACCOUNTTWICE"));
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_UNIONCONFIG"));
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_LEMONJPUSHMSG"));
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_GOOGLEPURCHASE"));
		DLog.i(TAG, db.tableIsExist("TABLE_NAME_ACCOUNT_FAST_LOGIN"));

		// A second pass over the same seven names calls tableIsExistNotCreateTable. It runs after
		// the first pass, so it sees whatever state that pass left.
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_ACCOUNT"));
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_LEMON_ACCOUNT"));
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_LEMON_ACCOUNTTWICE"));
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_UNIONCONFIG"));
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_LEMONJPUSHMSG"));
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_GOOGLEPURCHASE"));
		DLog.i(TAG, "_:" + db.tableIsExistNotCreateTable("TABLE_NAME_ACCOUNT_FAST_LOGIN"));

		// The handler setup and the permission request run last, after all static state above is
		// in place, with the same context and callback.
		TalsaRenHandlerManageUtil.TalsaRen_HandlerManage(context);

		TalsaRenLemonPermissionUtils.TalsaRenLemonpermissionutils(context, callbackListener);

	}

	/**
	 * The listener is stored statically before the message is sent, so it is in place when the
	 * code-14 work runs. The context travels as message.obj, and the actual login work happens
	 * when TalsaRenHandler processes the message.
	 */
	public static void lemonLoginCenter(Context lMContext, final ILemonLoginCenterListener lemonLoginCenterListener) {
		iLemonLoginCenterListener = lemonLoginCenterListener;
		DLog.i(TAG, "开始登陆：" + TalsaRenHandler);
		Message message = new Message();
		message.what = 14;
		message.obj = lMContext;
		TalsaRenHandler.sendMessage(message);
	}

	/**
	 * Pure pass-through: the host's Activity.onRequestPermissionsResult must call this for the
	 * permission flow started in init to continue.
	 */
	public static void lemonSDKonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
			Context context) {
		TalsaRenLemonPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, context);
	}

	/**
	 * Every result is forwarded to both the QQ button and the purchase module first, each deciding
	 * for itself whether the request code is its own.
	 */
	public static void lemonSDKonActivityResult(int requestCode, int resultCode, Intent data) {
		DLog.i(TAG, "lemonSDKonActivityResult 开始执行");
		TalsaRenLemonBtnQQ.onActivityResult(requestCode, resultCode, data);
		TalsaRenPurchase.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 101011 is the only one handled here. On RESULT_OK the "result" extra is
		// read from data and only logged. data is dereferenced in that branch, so a successful
		// result is expected to carry an Intent.
		case 101011:

			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				DLog.i(TAG, "lemonSDKonActivityResult--edtinvitecode=" + bundle.getString("result"));
			}
			break;

		default:
			break;
		}
	}

	public static void lemonSDKonstart(Context context) {

	}

	/**
	 * Forwards resume to the ITeaAgent instance for this context; lemonSDKonPause forwards the
	 * matching pause.
	 */
	public static void lemonSDKonResume(Context context) {
		DLog.i(TAG, "lemonOnResume开始执行");
		ITeaAgent.getInstance(context).onResume();
	}

	/**
	 * Pairs with lemonSDKonStop. If a floating button was hidden there and createFlowView saved
	 * all three ids, the same code-4 message is rebuilt from the saved ids with the new context.
	 * Any exception is swallowed, so a restart never fails here.
	 */
	public static void lemonSDKonRestart(Context context) {
		TalsaRenLemonPermissionUtils.onRestart(context);
		try {
			DLog.i(TAG, "开始进入onRestart()方法");

			if (floatViewIsHave && floatViewServerID != null && floatViewroleID != null
					&& floatViewchannelID != null) {
				DLog.i(TAG, "开始进入重新创建floatView");
				DLog.i(TAG, "开始进入重新创建floatView：" + floatViewServerID);
				DLog.i(TAG, "开始进入重新创建floatView：" + context);

				Message message = new Message();
				message.what = 4;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("context", context);
				map.put("serverId", floatViewServerID);
				map.put("rid", floatViewroleID);
				map.put("channelId", floatViewchannelID);
				message.obj = map;

				TalsaRenHandler.sendMessage(message);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Removes a visible floating button and sets floatViewIsHave so lemonSDKonRestart knows to
	 * recreate it. If no button exists, nothing changes.
	 */
	public static void lemonSDKonStop(Context context) {
		try {
			if (floatView != null) {
				floatViewIsHave = true;
				DLog.i(TAG, "floatview开始消失");
				floatView.removeView();
				floatView = null;
			}
		} catch (Exception e) {
		}

	}

	public static void lemonSDKonPause(Context context) {
		ITeaAgent.getInstance(context).onPause();
	}

	/**
	 * Teardown order: queued handler work is dropped first, so a pending code-4 creation cannot
	 * run after the button and dialogs are removed. removeCallbacksAndMessages(null) clears every
	 * pending message and runnable on this handler, not only code 4.
	 */
	public static void lemonSDKonDestory(Context context) {
		DLog.i(TAG, "ondestroy执行");
		TalsaRenHandler.removeMessages(4);
		TalsaRenHandler.removeCallbacksAndMessages(null);
		if (floatView != null) {
			DLog.i(TAG, "floatview开始移除");
			floatView.removeView();
			floatView = null;
		}

		if (TalsaRenLemonLoginCenter.dialogLoginCenter != null) {
			TalsaRenLemonLoginCenter.dialogLoginCenter.dismiss();
		}

		if (TalsaRenLemonLoginCenterTwice.dialog != null) {
			TalsaRenLemonLoginCenterTwice.dialog.dismiss();
		}
		// The shared database is closed and nulled, so any later path that uses db needs init
		// again.
		if (db != null) {
			db.close();
			db = null;
			DLog.i(TAG, "此时设置LemonDB为null");
		}

		// The tracking SDK exit is wrapped so that a failure there cannot interrupt destroy.
		try {
			ITrackingIO.getInstance(context).exitSDK();
		} catch (Exception e) {
		}
	}

	/**
	 * The currently shown floating button, or null. It is set elsewhere and cleared here by stop,
	 * destroy and the removal path.
	 */
	public static TalsaRenMyfloatView floatView;

	/**
	 * Set by lemonSDKonStop when it removed a visible button; lemonSDKonRestart reads it to decide
	 * whether to recreate one.
	 */
	public static boolean floatViewIsHave = false;

	/**
	 * The last ids accepted by createFlowView. lemonSDKonRestart replays them; they stay null
	 * until the first valid call.
	 */
	public static String floatViewServerID;
	public static String floatViewroleID;
	public static String floatViewchannelID;

	/**
	 * The listener is stored even when validation fails. If any of serverId, roleid or channelId
	 * is null or empty, the method returns before saving ids or posting. Otherwise the ids are
	 * remembered for restart, and a code-4 message carries a map with keys context, serverId, rid
	 * and channelId.
	 */
	public static void createFlowView(Context context, String serverId, String roleid, String channelId,
			ILemonFloatViewListener floatViewListener) {

		iLemonFloatViewListener = floatViewListener;

		if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(roleid) || TextUtils.isEmpty(channelId)) {
			Log.i(TAG, "创建浮动按钮" + " " + "统一传入个人参数存在空 serverId  roleid  channelId");
			return;
		}

		floatViewServerID = serverId;
		floatViewroleID = roleid;
		floatViewchannelID = channelId;

		DLog.i(TAG, "floatview开始创建");
		Message message = new Message();
		message.what = 4;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("context", context);
		map.put("serverId", serverId);
		map.put("rid", roleid);
		map.put("channelId", channelId);
		message.obj = map;
		TalsaRenHandler.sendMessage(message);

	}

	/**
	 * Posts removal (code 5) only when a button is currently held. The actual removal and the
	 * clearing of floatView are left to the handler.
	 */
	public static void removeFlowView(Context context) {
		DLog.i(TAG, "floatview开始移除");
		if (floatView != null) {
			DLog.i(TAG, "floatview开始移除2");
			Message message = new Message();
			message.what = 5;
			message.obj = context;
			TalsaRenHandler.sendMessage(message);
		}
	}

	/**
	 * Both ids must be non-empty, otherwise nothing is sent. The POST to ADD_GIFT_DATA carries
	 * user_id and pid. The outcome is only logged and every exception callback is empty, so the
	 * caller gets no result.
	 */
	public static void isUserReceiveAward(String union_userid, String union_pid) {

		DLog.i(TAG, "开始进入上传已领取奖励接口");

		DLog.i(TAG, "union userid:" + union_userid + "  union pid:" + union_pid);

		if (TextUtils.isEmpty(union_userid) || TextUtils.isEmpty(union_pid)) {
			DLog.i(TAG, "存在空值，上传中断");
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("user_id", union_userid);
		bundle.putString("pid", union_pid);
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.ADD_GIFT_DATA, bundle, "POST", 0,
				new IRequestListener() {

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
					public void onComplete(int code, String msg, String data) {
						DLog.i(TAG, "code: " + code + " msg: " + msg + " data:" + data);
					}
				});

	}

	/**
	 * Login is judged only by the stored token. For example, null or "" gives false, while any
	 * other string, even whitespace, gives true.
	 */
	public static boolean isLogin() {
		if (TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN != null
				&& !TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * The listener goes into a static field that the callbacks read when they fire. A second call
	 * before the first reply therefore routes both replies to the newer listener. The request is a
	 * GET with uid and the login token as sign.
	 */
	public static void isBindPhoneNum(Context context, ILemonBindPhoneNumListener iLemonBindPhoneNumListener) {
		bindPhoneNumListener = iLemonBindPhoneNumListener;
		Bundle bundle = new Bundle();
		bundle.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		bundle.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL, bundle, "GET", 0,
				new IRequestListener() {

					@Override
					public void onIOException(IOException ex) {
						// Network failure is reported as code -2 with the exception message. The
						// malformed-URL and file-not-found callbacks report nothing.
						bindPhoneNumListener.oncomplete(-2, ex.getMessage());
					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {

					}

					@Override
					public void onComplete(int code, String message, String data) {
						DLog.i(TAG, "code: " + code + " message: " + message + " data: " + data);
						// The server's code and message are passed through unchanged; data is only
						// logged.
						bindPhoneNumListener.oncomplete(code, message);

					}

					@Override
					public void onMalformedURLException(MalformedURLException ex) {

					}
				});
	}

	/**
	 * The GET uses the logged-in user id, the game id as pid and the token as sign, but it is a
	 * POST to IS_GET_GIFT.
	 */
	public static void isGetGift(final ILemonGetGiftListener getGiftListener) {
		Bundle bundle = new Bundle();
		bundle.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		bundle.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
		bundle.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.IS_GET_GIFT, bundle, "POST", 0,
				new IRequestListener() {

					@Override
					public void onIOException(IOException ex) {

					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {

					}

					@Override
					public void onComplete(int code, String message, String data) {
						DLog.i(TAG, "code: " + code + " message: " + message + " data:" + data);
						// Only codes 0 (not yet received, false) and 1 (received, true) reach the
						// listener. Any other code, and every exception callback, produce no call.
						if (code == 0) {
							getGiftListener.oncomplete(false);

						} else if (code == 1) {
							getGiftListener.oncomplete(true);
						}

					}

					@Override
					public void onMalformedURLException(MalformedURLException ex) {

					}
				});

	}


	/**
	 * Sends code 15 with no obj, so the handler gets nothing from the context argument.
	 */
	public static void showWebviewBind(final Context context) {
		DLog.i(TAG, "into Talsaren.showWebviewBind");
		Message message = new Message();
		message.what = 15;
		TalsaRenHandler.sendMessage(message);
	}

	/**
	 * Three gates run in order. A closed purchase mode shows a toast and stops. A bean with any
	 * empty required field stops silently. Then, if guest purchase is allowed, the purchase starts
	 * at once.
	 */
	public static void webPurchase(final Activity context, final TalsaRenPurchaseBean bean,
			final IPurchaseListener web_purchaseListener) {
		DLog.i(TAG, "进入充值，是否已登录18秒：" + QuavoToMode.SDK_PURCHASE_MODE);
		if (!QuavoToMode.SDK_PURCHASE_MODE) {
			TalsaRenMyToast.showMessage(context, "请稍候再试");
			return;
		}


		DLog.i(TAG, "进入充值，是否允许游客充值 ：" + QuavoToMode.SDK_GUEST_PUECHASE_MODE);
		DLog.i(TAG, "进入充值，充值账户类型 ：" + TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE);
		DLog.i(TAG, "进入充值，充值bean ：" + bean.toString());
		// Server id, CP order id, item id, item name, price and role id must all be non-empty. A
		// failure returns without calling web_purchaseListener.
		if (TextUtils.isEmpty(bean.getServer_id()) || TextUtils.isEmpty(bean.getCpOrderId())
				|| TextUtils.isEmpty(bean.getItemId()) || TextUtils.isEmpty(bean.getItemName())
				|| TextUtils.isEmpty(bean.getPrice()) || TextUtils.isEmpty(bean.getRoleId())) {
			DLog.i(TAG, "union trans bean is error");
			return;
		}

		if (QuavoToMode.SDK_GUEST_PUECHASE_MODE) {

			TalsaRenPurchase.talsaRenPurchase(context, bean, web_purchaseListener);

		} else {
			// With guest purchase disallowed, only a person type of exactly "guest" goes through
			// the YK_PAY request. An empty type or any other value purchases directly.
			if (TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)
					|| !"guest".equals(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)) {
				TalsaRenPurchase.talsaRenPurchase(context, bean, web_purchaseListener);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				// The sign is the md5 of the plain concatenation with no separator. For example,
				// user id "42", game code "g1" and KEY k hash the string "42g1" followed by k.
				bundle.putString("sign", TalsaRenUtil
						.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));

				bundle.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
				// The device id is preferred; when it is null, the MAC read at this moment is sent
				// instead. The cached MAC from init is sent separately as "mac".
				if (TalsaRenUtil.getLocalDeviceId(context) != null) {
					bundle.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
				} else {
					bundle.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
				}
				bundle.putString("mac", TalsaRenLemonClientVariables.MAC);
				bundle.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
				bundle.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
				bundle.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
				bundle.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
				bundle.putString("sdk_version", "3.30.39");
				// "http.agent" is the JVM system property holding the default HTTP user agent; it
				// is sent as the device model.
				bundle.putString("device_model", System.getProperties().getProperty("http.agent"));

				TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_PAY, bundle, "POST", 0,
						new IRequestListener() {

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
								// data is dereferenced in this log line before code is checked, so
								// this path relies on data being non-null.
								DLog.i(TAG, "youke: " + code + " msg: " + message + " data: " + data.toString());
								// Code 0 means the server returned guest platform details. They
								// are stored, the login snapshot is saved, and then the purchase
								// starts. Any other code skips the save and purchases straight
								// away.
								if (code == 0) {

									JSONObject jcontent;
									try {
										jcontent = new JSONObject(data);

										String tmpstr = jcontent.getString("platform");
										String tmpstr1 = jcontent.getString("platform_user_id");
										TalsaRenLemonUserVariables.LOGIN_AUTH_PLATFORM = (tmpstr);
										TalsaRenLemonUserVariables.LOGIN_AUTH_PLATFORM_USER_ID = (tmpstr1);
										// The person type is forced to "guest" after a successful
										// YK_PAY reply, so the snapshot below records this account
										// as a guest.
										TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "guest";
										DLog.i(TAG, "Current_Model: "
												+ TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE);
										DLog.i(TAG, "游客登陆用户的唯一id" + " : "
												+ TalsaRenLemonUserVariables.LOGIN_AUTH_PLATFORM_USER_ID);
										DLog.i(TAG, "Current_Login_platform: "
												+ TalsaRenLemonUserVariables.LOGIN_AUTH_PLATFORM);

										// modtime is the local save time in epoch milliseconds,
										// stored as a string.
										long nowtime = System.currentTimeMillis();

										// The snapshot copies the current login fields from
										// TalsaRenLemonUserVariables, including the platform
										// values just updated above. Values that are null are left
										// out of the JSON by JSONObject.put.
										JSONObject jobj = new JSONObject();
										jobj.put("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
										jobj.put("token_time", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN_TIME);
										jobj.put("userId", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
										jobj.put("channel", TalsaRenLemonUserVariables.LOGIN_AUTH_CHANNEL);
										jobj.put("personType", TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE);
										jobj.put("platform", TalsaRenLemonUserVariables.LOGIN_AUTH_PLATFORM);
										jobj.put("realname", TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME);
										jobj.put("ckfbmoney", TalsaRenLemonUserVariables.LOGIN_AUTH_CKFBMONEY);
										jobj.put("modtime", String.valueOf(nowtime));
										jobj.put("cookie", TalsaRenLemonUserVariables.LOGIN_AUTH_COOKIE);
										jobj.put("displayName", TalsaRenLemonUserVariables.LOGIN_AUTH_DISPLAYNAME);
										jobj.put("platformUserid",
												TalsaRenLemonUserVariables.LOGIN_AUTH_PLATFORM_USER_ID);
										jobj.put("isBindMob", TalsaRenLemonUserVariables.LOGIN_AUTH_ISBINDMOB);

										// saveSign is the Base64 of the token's bytes in the
										// platform default charset. For example, token "abc"
										// becomes "YWJj".
										String saveSign = Base64.encodeBase64String(jobj.getString("token").getBytes());

										// Every listed platform case writes the same record: the
										// user id, plus the snapshot JSON and saveSign, each
										// passed through TalsaRenRSAUtilsLongtu.encryptByPublicKey
										// with GetPublicAESKEY and then Base64-encoded, into the
										// fast-login table. An unlisted type hits default and
										// saves nothing, but the purchase still proceeds.
										switch (TalsaRenLemonUserVariables.LOGIN_PLATFORM_TYPE_ENUM) {
										case LOGIN_PLATFORM_TYPE_YOUKE_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(TalsaRenRSAUtilsLongtu.encryptByPublicKey(jobj.toString().getBytes(), TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(TalsaRenRSAUtilsLongtu
																	.encryptByPublicKey(saveSign.getBytes(), TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);
											// Logs every row of the fast-login table after the
											// insert, so the log grows with the number of saved
											// accounts.
											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_FB_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);
											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_GOOGLE_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);
											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_QQ_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);

											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											break;
										case LOGIN_PLATFORM_TYPE_MOBILE_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);

											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_QQ_WEB_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);

											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_FB_IN_GAME_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);

											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_GOOGLE_IN_GAME_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);

											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;
										case LOGIN_PLATFORM_TYPE_MOBILE_FAST_LOGIN_ENUM:

											db.insertAccount(
													new TalsaRenLemonAccountFast(jobj.getString("userId"),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			jobj.toString().getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY())),
															Base64.encodeBase64String(
																	TalsaRenRSAUtilsLongtu.encryptByPublicKey(
																			saveSign.getBytes(),
																			TalsaRenRSAUtilsLongtu.GetPublicAESKEY()))),
													db.TABLE_NAME_ACCOUNT_FAST_LOGIN);

											DLog.i(TAG,
													"db.queryAll(TalsaRenDBHelper.TABLE_NAME_ACCOUNT_FAST_LOGIN) :"
															+ db.queryAll(db.TABLE_NAME_ACCOUNT_FAST_LOGIN));

											DLog.i(TAG, "Current_USERID: "
													+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

											break;

										default:
											break;
										}

										// The purchase starts only after the snapshot is saved. If
										// JSON parsing or building fails, the exception is only
										// printed and this call is never reached.
										TalsaRenPurchase.talsaRenPurchase(context, bean, web_purchaseListener);

									} catch (JSONException e) {
										e.printStackTrace();
									}

								} else {
									// A non-zero YK_PAY code does not block payment: the purchase
									// starts with the login state unchanged.
									TalsaRenPurchase.talsaRenPurchase(context, bean, web_purchaseListener);
								}

							}
						});
			}

		}

	}


	/**
	 * A token must be present and all three ids non-empty, otherwise it returns after logging. The
	 * parameter listener replaces the shared static one, which is why the field is qualified with
	 * TalsaRen.
	 */
	public static void webPersonCenter_(final Context context, final String serverId, final String roleid,
			final String channelId, final ILemonFloatViewListener iLemonFloatViewListener) {


		if (TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN)) {
			DLog.i(TAG, "直接进入个人中心之前，请保证处于都登录状态");
			return;
		}
		if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(roleid) || TextUtils.isEmpty(channelId)) {
			DLog.i(TAG, "进入游戏单独调用个人中心接口,统一层传值存在空！！");
			DLog.i(TAG, "serverId:" + serverId + " roleid:" + roleid + " channelId:" + channelId);
			return;
		}

		TalsaRen.iLemonFloatViewListener = iLemonFloatViewListener;

		// mac and uid are sent, along with the game id as both pid and product_id. These are
		// followed by the role ids, the token and the client version, all URL-encoded by
		// TalsaRenUtil.encodeUrl and appended after "?".
		Bundle bundle = new Bundle();
		bundle.putString("mac", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		bundle.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		bundle.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
		bundle.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		bundle.putString("serverId", serverId);
		bundle.putString("rid", roleid);
		bundle.putString("channelId", channelId);
		bundle.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		bundle.putString("clientVersion", TalsaRenLemonClientVariables.ClientVersion);
		bundle.putString("sdk_version", "3.30.39");

		// jumpto makes the centre open at the "/user/email" path rather than its default page.
		bundle.putString("jumpto", "/user/email");

		String new_url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL + "?" + TalsaRenUtil.encodeUrl(bundle);
		// the full url carries the login token, so only the base address is logged
		Log.i(TAG, "usercenter url=" + TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL);
		// context is cast to Activity, so callers must pass an Activity; any other Context throws
		// ClassCastException here.
		TalsaRenFloatWebview mWebview = new TalsaRenFloatWebview((Activity) context, new_url);
		mWebview.show();

	}

	/**
	 * Three outcomes. No token shows a "log in first" toast and returns. A person type of exactly
	 * "guest" shows a refusal toast. Otherwise the scan screen is opened.
	 */
	public static void qrSweepForPC(final Context context) {

		if (TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN == null
				|| TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN.equals("")) {
			DLog.i(TAG, "扫一扫之前，请保证处于登录状态");
			TalsaRenMyToast.showMessage(context, "请先登录");
			return;
		}

		if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)
				&& "guest".equals(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE)) {

			{
				Runnable runnable = new Runnable() {
					public void run() {

						TalsaRenMyToast.showMessage(context, "游客没有授权码,非用户中心使用身份禁止登陆");
					}
				};
				((Activity) context).runOnUiThread(runnable);
			}

		} else {

			// The "type" extra "pc" tells TalsaRenCodeScanActivity that this scan is for the PC
			// login case.
			Intent intent = new Intent(context, TalsaRenCodeScanActivity.class);
			intent.putExtra("type", "pc");
			context.startActivity(intent);

		}

	}

	/**
	 * Reports the init outcome. init passes this listener on to the permission step rather than
	 * calling it directly.
	 */
	public interface IInitCallbackListener {
		public void onComplete(int code, String msg);

	}

	public interface ILemonLoginCheckListener {
		public void oncomplete(int code);

	}

	public interface ILemonRegCodeListener {
		public void oncomplete(int code, String msg);

	}

	public interface IPurchaseListener {
		public void onComplete(int code, String msg);

	}

	public interface IWebPersonCenterListener {
		public void oncomplete(int code, String msg);

	}

	public interface ILemonFloatViewListener {
		public void oncomplete(int code, String msg);

	}

	public interface ILemonBindPhoneNumListener {
		public void oncomplete(int code, String msg);

	}

	public interface ILemonRealnameListener {
		public void oncomplete(int code, String username, String useridCard);

	}

	/**
	 * Receives true for server code 1 and false for code 0; isGetGift sends nothing for other
	 * codes.
	 */
	public interface ILemonGetGiftListener {
		public void oncomplete(Boolean isGet);

	}

	public interface ILemonLoginCenterListener {
		public void onComplete(String platform, int code, String token, String msg);

	}

	public interface IChangePwdListener {
		public void onComplete(int code, String msg);

	}

	public interface IBindAccountListener {
		public void onComplete(int code, String msg, String data);

	}

	/**
	 * The callback contract for TalsaRenAsyncRequest.asyncRequest. Calls here report the server's
	 * code, message and data string through onComplete, while failures arrive through one of the
	 * three exception methods.
	 */
	public interface IRequestListener {
		public void onComplete(int code, String msg, String data);

		public void onMalformedURLException(MalformedURLException ex);

		public void onIOException(IOException ex);

		public void onFileNotFoundException(FileNotFoundException ex);

	}

	public interface IRequestWithoutTicketListener {
		public void onComplete(String data);

		public void onMalformedURLException(MalformedURLException ex);

		public void onIOException(IOException ex);

		public void onFileNotFoundException(FileNotFoundException ex);

	}

	/**
	 * Like IRequestListener, but success delivers a TalsaRenTicket, and there is an extra path for
	 * JSON errors.
	 */
	public interface ITicketRequestListener {
		public void onComplete(TalsaRenTicket ticket);

		public void onMalformedURLException(MalformedURLException ex);

		public void onIOException(IOException ex);

		public void onFileNotFoundException(FileNotFoundException ex);

		public void onJSONException(JSONException ex);

	}

	public interface IPopupwindowLoginCenterListener {
		public void onComplete(String platform, int code, String token, String msg);

	}

	public interface IRequestUploadListener {
		public void onComplete(int code, String msg);

	}

	public interface IRequestUploadFbListener {
		public void onComplete(String data);

	}

}
