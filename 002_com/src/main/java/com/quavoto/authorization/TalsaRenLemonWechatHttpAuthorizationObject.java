/*
 * Runs a WeChat OAuth sign-in and hands the result to the game backend. The constructor stores the
 * activity, listener and mode in static fields and sends an auth request through the WeChat SDK.
 * Once a code is passed to getCode, a worker thread exchanges it at WeChat's oauth2 endpoint for
 * an access token and unionid and stores both statically. iLogin then routes to auto-registration
 * or auto-binding depending on the mode. All state is static, so flows share it and the
 * constructor must run before getCode for mode and listener to be set.
 */
package com.quavoto.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.platformtools.Log;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonWechatHttpAuthorizationObject {

	/**
	 * Assigned by the constructor and used for SDK creation, toasts and UI-thread hops; it stays
	 * null until an instance is built, so failure toasts are skipped before then.
	 */
	static Activity payContent = null;

	private final static String TAG = "ElteLioWechatHttpObject";

	/**
	 * Read by iLogin when routing to registration; the bind path never receives it.
	 */
	private static TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener = null;

	/**
	 * 微信常量从LemonGameAdstrack获取
	 */
	public final static String APP_SECRET = TalsaRenAdstrack.wechat_secret; // 应用密钥AppSecret

	/**
	 * When this is null, createWxapi never builds api, and WechatLogin falls through to the
	 * install-WeChat toast.
	 */
	public final static String APP_ID = TalsaRenAdstrack.wechat_key;

	// 登录或绑定标识
	private static String mtype = null;

	private static String newData = "";

	private static Boolean isAndroid = false;

	// 根据code获取的ACCESS_TOKEN;
	public static String ACCESS_TOKEN = null;


	/**
	 * Set together with ACCESS_TOKEN in getAccess_token; iLogin acts only when both are non-empty.
	 */
	public static String UNIONID = null;

	/**
	 * 从微信界面返回code，根据code获取access_token
	 * 
	 * @param code
	 */
	public static void getCode(String code) {
		Log.e(TAG, "code:" + code);
		// The exchange runs on its own thread, so getCode returns before the token or any login
		// result exists.
		getAccess_token(code);
	}

	/**
	 * 发起微信登录
	 */
	public TalsaRenLemonWechatHttpAuthorizationObject(Activity activity, String type, TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
		// These are static fields written through this, so a second instance overwrites the
		// activity, listener and mode of the first.
		this.payContent = activity;
		this.lemonLoginCenterListener = lemon_loginListener;
		this.mtype = type;
		// Building an instance is what starts the login; there is no separate start call.
		WechatLogin();

	}

	/**
	 * Called from the worker thread after the token exchange, so registration or binding starts
	 * off the UI thread. It does nothing if either value is empty or mtype is null, and any mtype
	 * other than "login" or "bind" is ignored; for example, mtype "bind" calls Weixin_autoBind
	 * without the listener.
	 */
	public static void iLogin() {
		DLog.i(TAG, "unionid:" + UNIONID);
		if (!TextUtils.isEmpty(UNIONID) && !TextUtils.isEmpty(ACCESS_TOKEN)
				&& mtype != null) {
			if (mtype.equals("login")) {
				Weixin_autoRegist(payContent, UNIONID, ACCESS_TOKEN,lemonLoginCenterListener);
			} else if (mtype.equals("bind")) {
				Weixin_autoBind(payContent, UNIONID, ACCESS_TOKEN);
			}
		}
	}

	/**
	 * Created once and then reused by later calls, even if they pass a different activity.
	 */
	public static IWXAPI api;

	public static void createWxapi(Activity payActivity) {
		DLog.i(TAG, "WechatID:" + APP_ID);
		// The stored activity wins over the argument, which is used only when no instance has been
		// constructed yet.
		if (payContent != null) {
			if (APP_ID != null && api == null) {
				api = WXAPIFactory.createWXAPI(payContent, APP_ID, true);
				api.registerApp(APP_ID);
			}
		} else {
			if (APP_ID != null && api == null) {
				api = WXAPIFactory.createWXAPI(payActivity, APP_ID, true);
				api.registerApp(APP_ID);
			}
		}

	}

	// 进入微信授权----android
	private void WechatLogin() {
		createWxapi(payContent);
		// The dialog is opened before the install check, so the else branch must stop it again.
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(payContent);
		if (api != null && api.isWXAppInstalled()) {
			SendAuth.Req req = new SendAuth.Req();
			// snsapi_userinfo asks for profile access; state is returned with the OAuth callback
			// unchanged.
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo";
			api.sendReq(req);

			DLog.i(TAG, "api: " + api.toString());

		} else {
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			Toast.makeText(payContent, "请先安装微信客户端再尝试登录", Toast.LENGTH_SHORT).show();
		}

	}

	public static void getAccess_token(final String code) {
		// The HTTPS call cannot run on Android's main thread, which throws
		// NetworkOnMainThreadException for network access.
		new Thread(new Runnable() {
			public void run() {
				String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
						+ APP_ID
						+ "&secret="
						+ APP_SECRET
						+ "&code="
						+ code
						+ "&grant_type=authorization_code";
				try {
					String res = TalsaRenHttpsUtil.HttpsGet(path, "");
					JSONObject jsonObject;
					jsonObject = new JSONObject(res);
					if (jsonObject != null) {
						// getString throws JSONException when a key is missing, so a reply without
						// openid, unionid or access_token goes to the catch block and shows the
						// failure toast.
						String openid = (String) jsonObject.getString("openid")
								.toString().trim();
						String unionid = (String) jsonObject.getString(
								"unionid").toString().trim();
						String access_token = (String) jsonObject.getString(
								"access_token").toString().trim();

						DLog.i(TAG, "openid :" + openid + "unionid:" + unionid);
						// The statics must be written before iLogin, because iLogin reads them
						// rather than taking parameters.
						ACCESS_TOKEN = access_token;
						UNIONID = unionid;
						//iLogin
						iLogin();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (payContent != null) {
						// The toast and dialog have to be touched on the UI thread, not on this
						// worker thread.
						payContent.runOnUiThread(new Runnable() {
							public void run() {
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								Toast.makeText(payContent, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}).start();

	}

	/**
	 * 申请自动注册
	 * 
	 * @param context
	 * @param unionid
	 * @param access_token
	 * @param lemon_loginlistener
	 */
	public static void Weixin_autoRegist(final Context context,
			final String unionid, final String access_token,final TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
		// unionid goes into both mob_id and openid, and the request is posted asynchronously with
		// the result handled in the callback.
		Bundle parameters = new Bundle();
		parameters.putString("mob_id", unionid);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("access_token", access_token);
		parameters.putString("openid", unionid);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "wechat");
		// The device id is fetched twice; the MAC address is the fallback when it is null.
		if (TalsaRenUtil.getLocalDeviceId(context) != null) {
			parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
		} else {
			parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sdk_version", "3.30.39");
		// Signature is md5 of unionid + GAMECODE + KEY; for example unionid "u1", game code "g"
		// and key "k" hash the string "u1gk".
		parameters.putString("sign", TalsaRenUtil.md5(unionid + TalsaRenLemonClientVariables.GAMECODE
				+ TalsaRenLemonClientVariables.KEY));

		// http.agent is the runtime's default HTTP user-agent system property.
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));

		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
				"POST", 1,new TalsaRen.ILemonAsyncRequestInterface() {
					@Override
					public void onComplete(int code, String message,String data) {

						// Codes 0 and 6 with non-null data both count as success. context must be
						// an Activity or this cast throws ClassCastException.
						if ((code == 0 || code == 6) && data != null) {

							//提交推广数据
							((Activity) context).runOnUiThread(new PromotionRunnable(context, code, message, data, lemon_loginlistener));

						}else {
							// Every other outcome, including code 0 with null data, goes straight
							// to the listener.
							lemon_loginlistener.onComplete("wechat",code,message,data);
						}

					}
				});

	}

	/**
	 * 申请自动绑定
	 * 
	 * @param context
	 * @param unionid
	 * @param access_token
	 */
	public static void Weixin_autoBind(final Context context,
			final String unionid, final String access_token) {
		// Binding uses the LOGIN_AUTH_* values of the user already logged in, so they must be set
		// before a "bind" flow reaches this point.
		Bundle parameters = new Bundle();
		parameters.putString("username", unionid);
		parameters.putString("password", "");
		parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID); // 用户id
		parameters.putString("mob_id", TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("expand_mark", "longtu"); // 拓展标示
		parameters.putString("yk_expand_mark", "wechat"); // 拓展标示
		parameters.putString("access_token", access_token);
		parameters.putString("oauth_consumer_key", TalsaRenAdstrack.wechat_key);
		parameters.putString("openid", unionid);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		// sign carries the stored login token, while signature is md5 of user id + GAME_ID + KEY.
		parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		parameters.putString("signature", TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID
				+ TalsaRenLemonClientVariables.GAME_ID + TalsaRenLemonClientVariables.KEY));
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		if (TalsaRenUtil.getLocalDeviceId(context) != null) {
			parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
		} else {
			parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("sdk_version", "3.30.39");
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_ACCOUNT, parameters,
				"POST", 0,new TalsaRen.ILemonAsyncRequestInterface() {
					@Override
					public void onComplete(int code, String message,String data) {
						// Only a success with data is parsed, and only to log it; failures reach
						// no listener or toast.
						if (code == 0 && data != null) {
							try {
								JSONObject json = new JSONObject(data);
								DLog.i("autoBind",data);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});

	}

}
