package com.quavoto.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromWechat;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信登陆, api接口
 */
@SuppressLint("SetJavaScriptEnabled")
public class TalsaRenLemonWechatHttpAuthorizationObject{
	public static IWXAPI api;
	static Activity payContent=null;
	private static final String TAG="ElteLioWechatHttpObject";
	public static final String APP_SECRET = TalsaRenAdstrack.wechat_secret;
	public static final String APP_ID = TalsaRenAdstrack.wechat_key;
	private static TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener;
	private static String mtype=null;
	private static String newData = "";
	private static Boolean isAndroid = false;
	
	public static  String ACCESS_TOKEN = null;//微信验证的access_token
	public static String UNIONID = null;//用户unionid
	
	/**
	 * 获取code
	 */
	public static void getCode(String code) {
		Log.e(TAG, "code received");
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
					}
		                
	            }
	        }).start();
	}

	/**
	 * 微信登录
	 */
	private void WechatLogin() {
		createWxapi(payContent);
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(payContent);
		if(api!=null&& api.isWXAppInstalled()){
			SendAuth.Req req = new SendAuth.Req();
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
		parameters.putString("mob_id", unionid);
		parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		parameters.putString("access_token", access_token);
		parameters.putString("openid", unionid);
		parameters.putString("ip",TalsaRenUtil.getLocalIpAddress(context));
		parameters.putString("expand_mark", "wechat");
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
		parameters.putString("sign",TalsaRenUtil.md5(unionid + TalsaRenLemonClientVariables.GAMECODE+ TalsaRenLemonClientVariables.KEY));
		parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, 
			parameters, "POST",
			1,
			new TalsaRen.IRequestListener(){
				@Override
				public void onComplete(int code, String message, String data) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					DLog.i(TAG,"code: "+code+"  msg: "+message);
					if(code==0){
						try{
							Message msg=new Message();
							msg.what=12;
							TalsaRen.TalsaRenHandler.sendMessageDelayed(msg,18000L);
							DLog.i(TAG, "开始发送18秒延迟消息。。。");	
							JSONObject json_data=new JSONObject(data);
							String userid = json_data.getString("user_id");
							String token = json_data.getString("sign");
							json_data.optString("isCanPromotion");
							final String is_regster = json_data.optString("is_regster");
							final int real_name = json_data.getInt("real_name");
							DLog.i(TAG,"real_name="+real_name);
							TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
							TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
							TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
							TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
							TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "wechat";
							
							//获取微信用户信息
							Map<String, String> userInfoMap = TalsaRenLemonGetUserInfoFromWechat.talsarenGetUserFromWechat(unionid, access_token);
							DLog.i(TAG, "用户信息："+userInfoMap.size()+"  "+userInfoMap.toString());
							String nick = userInfoMap.get("nick");
							String gender = userInfoMap.get("gender");
							String headimgurl = userInfoMap.get("headimgurl");
							TalsaRenAdstrack.show_name = nick;
							Log.e(TAG, "nick:"+nick);
							Log.e(TAG, "gender:"+gender);
							Log.e(TAG, "headimgurl:"+headimgurl);
							
							
							String newData1 = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
							String newData2 =TalsaRenJsonUtil.addKey(newData1, "nickname", nick);
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = TalsaRenJsonUtil.addKey(newData2, "sex", gender);
							
							int    twoConfirm = json_data.optInt("twoConfirm");
							String  mobile    = json_data.optString("mobile");
							TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE  = mobile;
							TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
						}catch(Exception e){
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							DLog.i(TAG, ":Parse Json error:" + e.getMessage());
							TalsaRenExceptionUtil.handle(e);
						}
						if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION!=null&&TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")){
							//推广员界面
							DLog.i(TAG,"弹出推广员界面.....");
							((Activity) context).runOnUiThread(new Runnable(){
								@Override
								public void run() {
										}
									});
						}
						((Activity) context).runOnUiThread(new Runnable(){
							@Override
							public void run(){
								if(TalsaRenLemonUserVariables.LOGIN_AUTH_BINDPHONE==null || TalsaRenLemonUserVariables.LOGIN_AUTH_BINDPHONE.equals("1")){
									//绑定手机号界面
								}else{
									//判断实名认证
									if(TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE==null || TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE.equals("wechat")){
										//阅端实名认证
									}else{
										//平台实名认证
									}
								}
							}
						});
					}else{	
						TalsaRenMyToast.showMessage(context, message);
					}
				}

				@Override
				public void onIOException(IOException ex) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					lemon_loginlistener.onComplete("wechat",-2, ex.getMessage(), "");
				}
				@Override
				public void onFileNotFoundException(FileNotFoundException ex) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					lemon_loginlistener.onComplete("wechat",-3,ex.getMessage(),"");
				}
				@Override
				public void onMalformedURLException(MalformedURLException ex) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					lemon_loginlistener.onComplete("wechat",-4,ex.getMessage(),"");
				}
		});
	}
	
	
	public static void Weixin_autoBind(final Context context, final String unionid, final String access_token){
		Bundle parameters = new Bundle();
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
				new TalsaRen.IRequestListener() {
					@Override
					public void onComplete(int code, String message, String data) {
						DLog.i(TAG, "code : " + code + " message : " + message + " data : " + data);
						if(code!=0){
							TalsaRenMyToast.showMessage(context, message);
						}
						if (code == 0) {
							TalsaRenMyToast.showMessage(context, message);
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									
								}
							};
							((Activity) context).runOnUiThread(runnable);
							//保存用户信息
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
							//获取微信用户信息
							Map<String, String> userInfoMap = TalsaRenLemonGetUserInfoFromWechat.talsarenGetUserFromWechat(unionid, access_token);
							DLog.i(TAG, "用户信息："+userInfoMap.size()+"  "+userInfoMap.toString());
							String nick = userInfoMap.get("nick");
							String gender = userInfoMap.get("gender");
							String headimgurl = userInfoMap.get("headimgurl");
							TalsaRenAdstrack.show_name = nick;
							Log.e(TAG, "nick:"+nick);
							Log.e(TAG, "gender:"+gender);
							Log.e(TAG, "headimgurl:"+headimgurl);

							String newData = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
							newData = TalsaRenJsonUtil.addKey(newData, "nickname", nick);
							newData = TalsaRenJsonUtil.addKey(newData, "sex", gender);
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = newData;
							TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "wechat";
							
							//发送时间
							TalsaRenBreakPoint.getInstance(payContent).startBreakPoint("SDK_LOGINVIEW_REGIST");
							if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
								ITrackingIO.getInstance(payContent).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
							}
							//统计接口(注册用户)
							if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER!=null&&TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
								if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
									ITrackingIO.getInstance(payContent).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								}
								//统计平台
								ITeaAgent.getInstance(context).setRegister("wechat");
							}
							if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
								TalsaRen.db.insert_lemonaccount_pwd("wechat",TalsaRenAdstrack.show_name , unionid,
										access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
							}else{
								TalsaRen.db.updateLemonData("wechat",TalsaRenAdstrack.show_name ,unionid ,
										access_token ,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID );
							}
							if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
								TalsaRen.db.insert_lemonaccount_pwdTwice("wechat",TalsaRenAdstrack.show_name , unionid,
										access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
							}else{
								TalsaRen.db.updateLemonDataTwice("wechat",TalsaRenAdstrack.show_name ,unionid ,
										access_token ,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID );
							}
						}
					}

					@Override
					public void onIOException(IOException ex) {

					}

					@Override
					public void onFileNotFoundException(FileNotFoundException ex) {

					}

					@Override
					public void onMalformedURLException(MalformedURLException ex) {

					}
			});
	}
}
