/*
 * Handles the realname-verification result of a WeChat login, carrying the response data and
 * credentials captured by the registration step. On result code 0 it switches to the UI thread
 * only to start a worker thread. That thread fetches the WeChat profile, adds the head image,
 * nickname and sex to the login JSON, saves it in the shared user variables and in two local
 * account tables, and records tracking events. It then calls the login listener. Any other result
 * code is ignored.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromWechat;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.Map;

/**
 * 微信登录实名认证监听
 *
 */
class TalsaRenLemonWechatRealnameListener implements TalsaRen.ILemonRealnameListener {

	private final String data;
	private final Context context;
	private final String unionid;
	private final String accessToken;
	private final  TalsaRen.ILemonLoginCenterListener lemonLoginListener;
	/**
	 * Result of the earlier registration request. It is passed to the listener unchanged instead
	 * of the realname Rcode and Rmessage.
	 */
	private final  int code;
	private final String message;

	TalsaRenLemonWechatRealnameListener(Context context, String data,
										 String unionid, String accessToken, TalsaRen.ILemonLoginCenterListener listener, int code, String message){
		this.context=context;
		this.data=data;
		this.unionid=unionid;
		this.accessToken=accessToken;
		this.lemonLoginListener=listener;
		this.code=code;
		this.message = message;
	}

	@Override
	public void oncomplete(int Rcode,
			String Rmessage,String Rdata) {
		DLog.i("ElteLioWechatHttpObject", "【实名认证】.... "+Rmessage);
		// Any nonzero code ends the flow without calling the listener. The context must be an
		// Activity because of the cast inside.
		if(Rcode==0){
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The profile fetch is a network call, so the work runs on a new thread rather
					// than on the UI thread.
					Runnable runnable=new Runnable() {
						@Override
						public void run() {
							//保存用户信息
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
							//获取微信用户信息
							Map<String, String> userInfoMap = TalsaRenLemonGetUserInfoFromWechat.talsarenGetUserFromWechat(unionid, accessToken);
							DLog.i("ElteLioWechatHttpObject", "用户信息："+userInfoMap.size()+"  "+userInfoMap.toString());
							String nick = userInfoMap.get("nick");
							String gender = userInfoMap.get("gender");
							String headimgurl = userInfoMap.get("headimgurl");
							TalsaRenAdstrack.show_name = nick;
							Log.e("ElteLioWechatHttpObject", "nick:"+nick);
							Log.e("ElteLioWechatHttpObject", "gender:"+gender);
							Log.e("ElteLioWechatHttpObject", "headimgurl:"+headimgurl);

							// Each addKey result feeds the next call, so all three profile fields
							// end up in newData.
							String newData = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
							newData = TalsaRenJsonUtil.addKey(newData, "nickname", nick);
							newData = TalsaRenJsonUtil.addKey(newData, "sex", gender);
							// Replaces the raw data stored at the start of this block with the
							// version enriched by the profile.
							TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = newData;
							TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "wechat";
							// When isHaveLemonColumn returns true, a new row is inserted;
							// otherwise the existing row is updated.
							if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
								TalsaRen.db.insert_lemonaccount_pwd("wechat",TalsaRenAdstrack.show_name , unionid,accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
							}else{
								TalsaRen.db.updateLemonData("wechat",TalsaRenAdstrack.show_name ,unionid ,accessToken ,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID );
							}
							// The second table gets an insert only when its query returns no rows;
							// otherwise it gets an update.
							if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
								TalsaRen.db.insert_lemonaccount_pwdTwice("wechat",TalsaRenAdstrack.show_name , unionid,accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
							}else{
								TalsaRen.db.updateLemonDataTwice("wechat",TalsaRenAdstrack.show_name ,unionid ,accessToken ,TalsaRenLemonUserVariables.LOGIN_AUTH_USERID );
							}

							if(lemonLoginListener!=null){
								TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
								if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
									ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
								}
								//统计接口(注册用户)
								if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER!=null&&TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
									if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
										ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
									}
									ITeaAgent.getInstance(context).setRegister("wechat");
								}
								// Called on the worker thread with the original data, not the
								// enriched newData. The profile fields are available only through
								// LOGIN_AUTH_DATA.
								lemonLoginListener.onComplete("wechat",code, message,data);
							}
						}
					};
					new Thread(runnable).start();
					
				}
			});
		}
	}
}
