/*
 * Runs a WeChat OAuth login or account-bind flow through static state shared by the constructor
 * and the later callback entry points. Constructing an instance stores the activity, the mode
 * ("login" or "bind") and the listener, creates the IWXAPI handle if needed and sends an
 * authorization request to the WeChat app. getCode takes the returned authorization code and
 * exchanges it on a background thread for an access token and unionid, stores both, then iLogin
 * dispatches to auto-register or auto-bind. Each of those posts a signed form to the SDK backend
 * with its own response listener. Because every field is static, a second instance replaces the
 * first one's activity, mode and listener.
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

import org.json.JSONObject;

/**
 * 微信登陆, api接口
 */
@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonWechatHttpAuthorizationObject{
	/**
	 * Created by createWxapi; WechatLogin treats a null handle the same as WeChat not being
	 * installed.
	 */
	public static IWXAPI api;
	/**
	 * Activity from the latest constructor call. It is used for the SDK handle, the progress
	 * dialog, the toast and as the context of the register and bind requests.
	 */
	static Activity payContent=null;
	private static final String TAG="ElteLioWechatHttpObject";
	public static final String APP_SECRET = TalsaRenAdstrack.wechat_secret;
	public static final String APP_ID = TalsaRenAdstrack.wechat_key;
	private static TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener;
	/**
	 * Read by iLogin on the worker thread; null or any value other than "login" or "bind" makes
	 * iLogin do nothing.
	 */
	private static String mtype=null;
	private static String newData = "";
	private static Boolean isAndroid = false;
	
	/**
	 * Together with UNIONID, written by the token-exchange thread just before iLogin reads them.
	 */
	public static  String ACCESS_TOKEN = null;//微信验证的access_token
	public static String UNIONID = null;//用户unionid
	
	/**
	 * 获取code
	 */
	public static void getCode(String code) {
		Log.e(TAG, "code received");
		// Returns at once; the exchange and the dispatch happen on a new thread.
		getAccess_token(code);
	}
	
	/**
	 * 构造器
	 * @param context
	 * @param type
	 * @param lemon_loginListener
	 */
	public TalsaRenLemonWechatHttpAuthorizationObject(Activity context, String type, TalsaRen.ILemonLoginCenterListener lemon_loginListener){
		payContent=context;
		lemonLoginCenterListener = lemon_loginListener;
		mtype=type;
		WechatLogin();
	}
	
	public static void iLogin() {
		DLog.i(TAG, "unionid:"+UNIONID);
		// Proceeds only when the token exchange filled both values. It runs on the exchange
		// thread, so the register and bind requests start off the UI thread.
		if(!TextUtils.isEmpty(UNIONID)&&(!TextUtils.isEmpty(ACCESS_TOKEN))){
			if(mtype!=null){
				if(mtype.equals("login")){
					Weixin_autoRegist(payContent,UNIONID,ACCESS_TOKEN,lemonLoginCenterListener);
					
				}else if(mtype.equals("bind")){
					Weixin_autoBind(payContent,UNIONID,ACCESS_TOKEN);
				}
			}
		}
		
	}
	
	public static void createWxapi(Activity context){
		DLog.i(TAG, "WechatID:"+APP_ID);
		// The stored activity takes precedence; the argument is used only when no instance has
		// been constructed yet. Once api exists, later calls keep the existing handle.
		if(payContent!=null){
			if(APP_ID!=null&&api==null){
				api = WXAPIFactory.createWXAPI(payContent, APP_ID, true);
				api.registerApp(APP_ID);
			}
		}else{
			if(APP_ID!=null&&api==null){
				api = WXAPIFactory.createWXAPI(context, APP_ID, true);
				api.registerApp(APP_ID);
			}
		}
	}
	
	public static void getAccess_token(final String code){
		 new Thread(new Runnable() {
	            @Override
				public void run() {
	                String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+APP_ID+"&secret="+APP_SECRET+"&code="+code+"&grant_type="+"authorization_code";
	                String res;
					try {
						res = TalsaRenHttpsUtil.HttpsGet(path,"");
						// getString throws when a key is absent, for example in a response without
						// unionid. Control then reaches the catch, which only closes the progress
						// dialog, and the listener is never called.
						JSONObject jsonObject = new JSONObject(res);
		                if (jsonObject != null) {
		                    String openid = jsonObject.getString("openid").toString().trim();
		                    String unionid = jsonObject.getString("unionid").toString().trim();
		                    String access_token = jsonObject.getString("access_token").toString().trim();
		                    DLog.i(TAG, "openid :" + openid +"unionid:"+unionid);
		                    ACCESS_TOKEN = access_token;
		                    UNIONID = unionid;
		                    iLogin();
		                }
					} catch (Exception e) {
						e.printStackTrace();
						// The dialog must be closed on the UI thread. A null payContent means no
						// instance was constructed, so no dialog was opened.
						if (payContent != null) {
							payContent.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								}
							});
						}
					}
		                
	            }
	        }).start();
	}

	/**
	 * 微信登录
	 */
	private void WechatLogin() {
		createWxapi(payContent);
		// The dialog opens before the install check. In this file it is closed only in the else
		// branch below and in the token-exchange failure path.
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(payContent);
		if(api!=null&& api.isWXAppInstalled()){
			SendAuth.Req req = new SendAuth.Req();
			// The user-info scope lets the realname listener later fetch the nickname and head
			// image using the same token.
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方。
			api.sendReq(req);//跳转到微信进行授权
			DLog.i(TAG, "api: "+api.toString());
		}else {
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			Toast.makeText(payContent, "请先安装微信客户端再尝试登录", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 微信自动注册
	 * @param context
	 * @param lemon_loginlistener
	 */
	public static void Weixin_autoRegist(final Context context, final String unionid ,final String access_token, 
			final TalsaRen.ILemonLoginCenterListener lemon_loginlistener){
		Bundle parameters = new Bundle();
		// The unionid is sent both as mob_id and as openid.
		parameters.putString("mob_id", unionid);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("access_token", access_token);
		parameters.putString("openid", unionid);
		parameters.putString("ip",TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "wechat");
		// When no device id is available, udid falls back to the MAC address.
		if(TalsaRenUtil.getLocalDeviceId(context)!=null){
			parameters.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
		}else{
			parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
		parameters.putString("product_id",TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("union_id",TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id",TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("game_code",TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sdk_version", "3.30.39");
		// The signature covers the unionid, game code and key in that order. For example, unionid
		// "u1" and game code "g1" give md5 of "u1g1" followed by KEY.
		parameters.putString("sign",TalsaRenUtil.md5(unionid + TalsaRenLemonClientVariables.GAMECODE+ TalsaRenLemonClientVariables.KEY));
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, 
			parameters, "POST",
			1,
			new TalsaRenLemonWechatHttpAuthorizationObjectAutoRegistListener(unionid, access_token, context, lemon_loginlistener));
	}
	
	
	public static void Weixin_autoBind(final Context context, final String unionid, final String access_token){
		Bundle parameters = new Bundle();
		// Binds the WeChat unionid to the account already logged in, using the stored user id, mob
		// id and token. That state must be set by an earlier login.
		parameters.putString("username", unionid);
		parameters.putString("password", "");
		parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		parameters.putString("mob_id", TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("expand_mark", "longtu");
		parameters.putString("yk_expand_mark", "wechat");
		parameters.putString("access_token", access_token);
		parameters.putString("oauth_consumer_key", TalsaRenAdstrack.wechat_key);
		parameters.putString("openid", unionid);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
		parameters.putString("sign", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		// This signs the logged-in user id, game id and key, which are different inputs from the
		// registration sign. The separate "sign" field carries the login token.
		parameters.putString("signature", TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID + TalsaRenLemonClientVariables.GAME_ID + TalsaRenLemonClientVariables.KEY));
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
		parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
		if(TalsaRenUtil.getLocalDeviceId(context)!=null){
			parameters.putString("udid",TalsaRenUtil.getLocalDeviceId(context));
		}else{
			parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		}
		parameters.putString("mac",TalsaRenLemonClientVariables.MAC);
		parameters.putString("sdk_version", "3.30.39");
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.YK_ACCOUNT, parameters,
				"POST",
				0, 
				new TalsaRenLemonWechatHttpAuthorizationObjectAutoBindListener(context, unionid, access_token));
	}
}
