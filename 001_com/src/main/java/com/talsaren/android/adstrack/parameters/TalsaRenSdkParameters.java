/*
 * Copies a server-supplied JSON configuration into process-wide static fields and returns nothing,
 * so callers read the results from TalsaRenAdstrack, QuavoToMode and TalsaRenLemonClientVariables.
 * The release version, user info, latest version with its download URL, log flag and toast type
 * are copied whenever they are present. TalsaRenLemonversionmanage, called on ClientVersion and
 * the parsed release_version, then picks one of two paths. When it returns false, a fixed set of
 * modes is forced; otherwise the individual lm_switch keys and bind_channel set them. Any key that
 * is absent leaves its field at whatever an earlier call or default put there.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.quavoto.QuavoToMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. SdkParameters is its one method, and it keeps no state of its own
 * besides TAG.
 */
public class TalsaRenSdkParameters {
	/**
	 * Tag passed to every DLog call in this class.
	 */
	private static String TAG="ElteLioSdkParameters";
	/**
	 * SDK动态开关参数
	 * @param object
	 * @throws JSONException
	 */
	public static void SdkParameters(JSONObject object) throws JSONException{
		/* 平台总开关 */
		String release_version = "";
		// isNull is true both for an absent key and for a JSON null, and either case skips this
		// block. The local release_version then stays the empty string it started as, and that
		// empty local is what both version checks below receive. The shared
		// TalsaRenLemonClientVariables.release_version keeps its earlier value.
		if (!object.isNull("lm_switch")) {
			JSONObject switchObj;
			// getJSONObject throws JSONException if lm_switch holds something other than an
			// object. The exception leaves the method, and every later step is skipped.
			switchObj = object.getJSONObject("lm_switch");
			if (!switchObj.isNull("release_version")) {
				  release_version = switchObj.getString("release_version");
				/* 平台总开关release_version */
				TalsaRenLemonClientVariables.release_version = release_version;
			}
		}
		DLog.i(TAG, "ClientVersion = "+TalsaRenLemonClientVariables.ClientVersion);
		DLog.i(TAG, "release_version ="+release_version);
		// This check uses the same arguments as the branch decision further down, so
		// TalsaRenLemonversionmanage runs twice per call. The result is logged here only.
		DLog.i(TAG, "平台开关全开？ = "+!TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(TalsaRenLemonClientVariables.ClientVersion, release_version));
		// username and cardId overwrite def_realname and def_idnum only when present. A missing or
		// null one keeps the value set before this call.
		if (!object.isNull("userInfo")) {
			JSONObject userInfoObj;
			userInfoObj = object.getJSONObject("userInfo");
			if (!userInfoObj.isNull("username")) {
				TalsaRenAdstrack.def_realname = userInfoObj.getString("username");
			}
			
			if (!userInfoObj.isNull("cardId")) {
				TalsaRenAdstrack.def_idnum = userInfoObj.getString("cardId");
			}
			DLog.i(TAG, "userInfo--username="+TalsaRenAdstrack.def_realname);
			DLog.i(TAG, "userInfo--cardId="+TalsaRenAdstrack.def_idnum);
		}
		// latest_version and down_url follow the same rule: they are copied only when present and
		// non-null, and otherwise the earlier value stays.
		if (!object.isNull("lm_version")) {
			JSONObject lmversionObj;
			lmversionObj = object.getJSONObject("lm_version");
			if (!lmversionObj.isNull("latest_version")) {
				TalsaRenAdstrack.latest_version = lmversionObj.getString("latest_version");
			}
			
			if (!lmversionObj.isNull("down_url")) {
				TalsaRenAdstrack.down_url = lmversionObj.getString("down_url");
			}
			
			DLog.i(TAG, "latest_version:"+TalsaRenAdstrack.latest_version);
			DLog.i(TAG,"down_url:"+TalsaRenAdstrack.down_url);
		}
	    //Log日志打印开关
		if (!object.isNull("haslog")) {
			JSONObject haslogObj;
			haslogObj = object.getJSONObject("haslog");
			// flag is stored as a string in LemonLogMode. This method itself never reads it back.
			if (!haslogObj.isNull("flag")) {
				TalsaRenAdstrack.LemonLogMode = haslogObj.getString("flag");
			}
			DLog.i(TAG, "LemonSDKLog:"+TalsaRenAdstrack.LemonLogMode);
		}
		// lm_switch is looked up again because the earlier switchObj is scoped to its own block.
		// toastType is applied on both branches of the version check, unlike the lm_switch keys
		// handled in the else branch.
		if (!object.isNull("lm_switch")) {
			JSONObject switchObj;
			switchObj = object.getJSONObject("lm_switch");
			if (!switchObj.isNull("toastType")) {
				QuavoToMode.SDK_TOAST_TYPE = switchObj.getString("toastType");
				DLog.i(TAG, "toastType："+QuavoToMode.SDK_TOAST_TYPE);
			}
		}
		
		//是否进入平台开关全开
		if(!TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(TalsaRenLemonClientVariables.ClientVersion,release_version)){
			//平台开关全部打开
			QuavoToMode.SDK_FASTLOGIN_MODE =true;
			// On this branch the lm_switch mode keys and bind_channel are not read. The listed
			// modes become true, except SDK_GUEST_PUECHASE_MODE, which becomes false.
			// SDK_CODE_MODE, SDK_FLOATVIEW_MODE, SDK_MESSAGE_MODE, SDK_HTTP_DNS_MODE and
			// LemonSdkPurchaseState are not touched here and keep their prior values.
			QuavoToMode.SDK_REALNAME_MODE = true;
			QuavoToMode.SDK_REALNAME_MODE_REGISTER = true;
			QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN = true;
			QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN = true;
			QuavoToMode.SDK_REALNAME_NUM_MODE = true;
			QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE = true;
			QuavoToMode.SDK_PHONE_LOGIN_MODE = true;
			QuavoToMode.SDK_GUEST_PUECHASE_MODE = false;
			QuavoToMode.SDK_GUEST_BIND_MODE = true;
			QuavoToMode.SDK_REGIST_FORBIDDEN_MODE = true;
			QuavoToMode.SDK_BIND_FORBIDDEN_MODE = true;
			QuavoToMode.SDK_BIND_WECHAT_MODE = true;
			QuavoToMode.SDK_BIND_SINA_MODE = true;
			QuavoToMode.SDK_BIND_MOBILE_MODE = true;
			QuavoToMode.SDK_IS_GUEST_LOGIN_MODE = true;
			// The four forbidden flags are strings, not booleans, and are all set to "0" here.
			TalsaRenAdstrack.qq_is_forbidden = "0";
			TalsaRenAdstrack.wechat_is_forbidden = "0";
			TalsaRenAdstrack.sina_is_forbidden = "0";
			TalsaRenAdstrack.jd_is_forbidden = "0";
		}else{
			// Keys in this block follow two patterns. Some only ever turn a mode on and leave it
			// unchanged for other values; others set the mode true or false either way. A one-way
			// mode that is already true therefore stays true whatever value arrives.
			if (!object.isNull("lm_switch")) {
				JSONObject switchObj;
				switchObj = object.getJSONObject("lm_switch");
				if (!switchObj.isNull("purchaseState")) {
				// purchaseState is copied only when present. Otherwise the comparison below checks
				// whatever LemonSdkPurchaseState already held.
				TalsaRenAdstrack.LemonSdkPurchaseState = switchObj.getString("purchaseState");
				}   
				DLog.i(TAG, "LemonSDKLog:"+TalsaRenAdstrack.LemonSdkPurchaseState);	
				// Only "0" and "1" produce a log line. Any other value passes silently and changes
				// no mode.
				if(TalsaRenAdstrack.LemonSdkPurchaseState.equals("0")){
					DLog.i(TAG, "此时app处于审核状态");		
				}else if(TalsaRenAdstrack.LemonSdkPurchaseState.equals("1")){
					DLog.i(TAG, "此时app处于发布状态");
				}
				// 是否是新版快速登录，new表示新版快速登录，其他值表示原有快速登录
				if (!switchObj.isNull("fastlogin_mode")) {
					String mode = switchObj.getString("fastlogin_mode");
					// Only the exact string "new" turns SDK_FASTLOGIN_MODE on. Any other value
					// leaves it as it was, so a true left by the forced branch of an earlier call
					// is not reset.
					if (mode.equals("new")) {// 新版快速登录模式
						QuavoToMode.SDK_FASTLOGIN_MODE = true;
						DLog.i(TAG, "-------此时处于-新版-快速登录模式--SDK_FASTLOGIN_MODE="
								+ QuavoToMode.SDK_FASTLOGIN_MODE);
					} else {// 旧版快速登录模式
						DLog.i(TAG, "-------此时处于-旧版-快速登录模式--SDK_FASTLOGIN_MODE="
								+ QuavoToMode.SDK_FASTLOGIN_MODE);
					}
				}
				// 是否是渠道推广邀请码模式，1表示渠道推广邀请码模式
				if (!switchObj.isNull("is_ground_promotion")) {
					String code_mode = switchObj.getString("is_ground_promotion");
					// Two-way switch: "1" turns SDK_CODE_MODE on, and any other value, such as
					// "0", turns it off.
					if (code_mode.equals("1")) {// 渠道推广邀请码模式
						QuavoToMode.SDK_CODE_MODE = true;
						DLog.i(TAG, "-------【渠道推广邀请码】模式-开启--SDK_CODE_MODE="
								+ QuavoToMode.SDK_CODE_MODE);
					} else {// 关闭
						QuavoToMode.SDK_CODE_MODE = false;
						DLog.i(TAG, "-------【渠道推广邀请码】模式-关闭--SDK_CODE_MODE="
								+ QuavoToMode.SDK_CODE_MODE);
					}
				}
				//账号登录是否进行实名认证，1表示进行实名认证
				if (!switchObj.isNull("login_card_id")) {
					String login_card_id = switchObj.getString("login_card_id");
					// One-way switch: "1" sets SDK_REALNAME_MODE, and other values leave it
					// unchanged. The same holds for regist_card_id, autoregist_card_id,
					// mobile_card_id, def_idnum, isCanLoginCloseCardView and isopen_message below.
					if (login_card_id.equals("1")) {
						QuavoToMode.SDK_REALNAME_MODE = true;
						DLog.i(TAG, "-------【龙图账号实名认证】模式-开启--SDK_REALNAME_MODE="
								+ QuavoToMode.SDK_REALNAME_MODE);
					} else {
						DLog.i(TAG, "-------【龙图账号实名认证】模式-关闭--SDK_REALNAME_MODE="
								+ QuavoToMode.SDK_REALNAME_MODE);
					}
				}
				//注册
				if (!switchObj.isNull("regist_card_id")) {
					String regist_card_id = switchObj.getString("regist_card_id");
					if (regist_card_id.equals("1")) {
						QuavoToMode.SDK_REALNAME_MODE_REGISTER = true;
						DLog.i(TAG, "-------【注册实名认证】模式-开启--SDK_REALNAME_MODE_REGISTER="
								+ QuavoToMode.SDK_REALNAME_MODE_REGISTER);
					} else {
						DLog.i(TAG, "-------【注册实名认证】模式-关闭--SDK_REALNAME_MODE_REGISTER="
								+ QuavoToMode.SDK_REALNAME_MODE_REGISTER);
					}
				}
				//快速登录
				if (!switchObj.isNull("autoregist_card_id")) {
					String autoregist_card_id = switchObj.getString("autoregist_card_id");
					if (autoregist_card_id.equals("1")) {
						QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN = true;
						DLog.i(TAG, "-------【快速登录实名认证】模式-开启--SDK_REALNAME_MODE_FASTLOGIN="
								+ QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN);
					} else {
						DLog.i(TAG, "-------【快速登录实名认证】模式-关闭--SDK_REALNAME_MODE_FASTLOGIN="
								+ QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN);
					}
				}
				//手机号码登录
				if (!switchObj.isNull("mobile_card_id")) {
					String mobile_card_id = switchObj.getString("mobile_card_id");
					if (mobile_card_id.equals("1")) {
						QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN = true;
						DLog.i(TAG, "-------【手机账号实名认证】模式-开启--SDK_REALNAME_MODE_PHONELOGIN="
								+ QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN);
					} else {
						DLog.i(TAG, "-------【手机账号实名认证】模式-关闭--SDK_REALNAME_MODE_PHONELOGIN="
								+ QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN);
					}
				}
				//默认身份证号修改
				if (!switchObj.isNull("def_idnum")) {
					String def_idnum = switchObj.getString("def_idnum");
					if (def_idnum.equals("1")) {
						QuavoToMode.SDK_REALNAME_NUM_MODE = true;
						DLog.i(TAG, "-------【必须修改默认身份证号】-开启--SDK_REALNAME_NUM_MODE="
								+ QuavoToMode.SDK_REALNAME_NUM_MODE);
					} else {
						DLog.i(TAG, "-------【必须修改默认身份证号】-关闭--SDK_REALNAME_NUM_MODE="
								+ QuavoToMode.SDK_REALNAME_NUM_MODE);
					}
				}
				//关闭实名认证界面后是否可以进入游戏
				if (!switchObj.isNull("isCanLoginCloseCardView")) {
					String isCanLoginCloseCardView = switchObj.getString("isCanLoginCloseCardView");
					if (isCanLoginCloseCardView.equals("1")) {
						QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE = true;
						DLog.i(TAG, "-------【关闭实名认证界面可以进入游戏】-开启--SDK_REALNAME_CAN_LOGIN_MODE="
								+ QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE);
					} else {
						DLog.i(TAG, "-------【关闭实名认证界面可以进入游戏】-关闭--SDK_REALNAME_CAN_LOGIN_MODE="
								+ QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE);
					}
				}
				//悬浮窗开启
				if (!switchObj.isNull("isopen_floatview")) {
					String isopen_floatview = switchObj.getString("isopen_floatview");
					// Only "0" changes anything here, and it turns the float view off. Any other
					// value keeps the previous SDK_FLOATVIEW_MODE.
					if (isopen_floatview.equals("0")) {//cancel
						QuavoToMode.SDK_FLOATVIEW_MODE = false;
						DLog.i(TAG, "-------【悬浮窗功能】-关闭--SDK_FLOATVIEW_MODE=" + QuavoToMode.SDK_FLOATVIEW_MODE);
					} else {
						DLog.i(TAG, "-------【悬浮窗功能】-开启--SDK_FLOATVIEW_MODE=" + QuavoToMode.SDK_FLOATVIEW_MODE);
					}
				}
				//悬浮窗消息功能
				if (!switchObj.isNull("isopen_message")) {
					String isopen_message = switchObj.getString("isopen_message");
					if (isopen_message.equals("1")) {
						QuavoToMode.SDK_MESSAGE_MODE = true;
						DLog.i(TAG, "-------【悬浮窗-消息功能】-开启--SDK_MESSAGE_MODE=" + QuavoToMode.SDK_MESSAGE_MODE);
					} else {
						DLog.i(TAG, "-------【悬浮窗-消息功能】-关闭--SDK_MESSAGE_MODE=" + QuavoToMode.SDK_MESSAGE_MODE);
					}
				}
				//手机账号登录界面
				if (!switchObj.isNull("isHiddenPhoneLoginBtn")) {
					String isHiddenPhoneLoginBtn = switchObj.getString("isHiddenPhoneLoginBtn");
					// The key names a hidden button. So "0" enables SDK_PHONE_LOGIN_MODE, and any
					// other value, such as "1", disables it.
					if (isHiddenPhoneLoginBtn.equals("0")) {
						QuavoToMode.SDK_PHONE_LOGIN_MODE = true;
						DLog.i(TAG, "-------【手机账号登录】-开启--SDK_PHONE_LOGIN_MODE=" + QuavoToMode.SDK_PHONE_LOGIN_MODE);
					} else {
						QuavoToMode.SDK_PHONE_LOGIN_MODE = false;
						DLog.i(TAG, "-------【手机账号登录】-关闭--SDK_PHONE_LOGIN_MODE=" + QuavoToMode.SDK_PHONE_LOGIN_MODE);
					}
				}
				//允许游客充值
				if (!switchObj.isNull("isAllowGuestPurchase")) {
					String isAllowGuestPurchase = switchObj.getString("isAllowGuestPurchase");
					// As with the phone button, "0" enables guest purchase and any other value
					// disables it.
					if (isAllowGuestPurchase.equals("0")) {
						QuavoToMode.SDK_GUEST_PUECHASE_MODE = true;
						DLog.i(TAG, "-------【允许游客充值】-开启--SDK_GUEST_PUECHASE_MODE=" + QuavoToMode.SDK_GUEST_PUECHASE_MODE);
					} else {
						QuavoToMode.SDK_GUEST_PUECHASE_MODE = false;
						DLog.i(TAG, "-------【允许游客充值】-关闭--SDK_GUEST_PUECHASE_MODE=" + QuavoToMode.SDK_GUEST_PUECHASE_MODE);
					}
				}
				//游客充值绑定界面
				if (!switchObj.isNull("isGuestBind")) {
					String isGuestBind = switchObj.getString("isGuestBind");
					// From here to the end of lm_switch, every key is two-way: "1" sets its mode
					// true and any other value sets it false.
					if (isGuestBind.equals("1")) {
						QuavoToMode.SDK_GUEST_BIND_MODE = true;
						DLog.i(TAG, "-------【游客充值绑定界面】-开启--SDK_GUEST_BIND_MODE=" + QuavoToMode.SDK_GUEST_BIND_MODE);
					} else {
						QuavoToMode.SDK_GUEST_BIND_MODE = false;
						DLog.i(TAG, "-------【游客充值绑定界面】-关闭--SDK_GUEST_BIND_MODE=" + QuavoToMode.SDK_GUEST_BIND_MODE);
					}
				}
				//httpDns防护
				if (!switchObj.isNull("qr_disc")) {
					String qr_disc = switchObj.getString("qr_disc");
					if (qr_disc.equals("1")) {
						QuavoToMode.SDK_HTTP_DNS_MODE = true;
						DLog.i(TAG, "-------【httpDns防护】-开启--SDK_HTTP_DNS_MODE=" + QuavoToMode.SDK_HTTP_DNS_MODE);
					} else {
						QuavoToMode.SDK_HTTP_DNS_MODE = false;
						DLog.i(TAG, "-------【httpDns防护】-关闭--SDK_HTTP_DNS_MODE=" + QuavoToMode.SDK_HTTP_DNS_MODE);
					}
				}
				//禁止注册按钮
				if (!switchObj.isNull("registIsforbidden")) {
					String registIsforbidden = switchObj.getString("registIsforbidden");
					if (registIsforbidden.equals("1")) {
						QuavoToMode.SDK_REGIST_FORBIDDEN_MODE = true;
						DLog.i(TAG, "-------【禁止注册按钮】-开启--SDK_REGIST_FORBIDDEN_MODE=" + QuavoToMode.SDK_REGIST_FORBIDDEN_MODE);
					} else {
						QuavoToMode.SDK_REGIST_FORBIDDEN_MODE = false;
						DLog.i(TAG, "-------【禁止注册按钮】-关闭--SDK_REGIST_FORBIDDEN_MODE=" + QuavoToMode.SDK_REGIST_FORBIDDEN_MODE);
					}
				}
				//禁止游客绑定
				if (!switchObj.isNull("bindIsforbidden")) {
					String bindIsforbidden = switchObj.getString("bindIsforbidden");
					if (bindIsforbidden.equals("1")) {
						QuavoToMode.SDK_BIND_FORBIDDEN_MODE =true;
						DLog.i(TAG, "-------【禁止游客绑定按钮】-开启--SDK_BIND_FORBIDDEN_MODE=" + QuavoToMode.SDK_BIND_FORBIDDEN_MODE);
					} else {
						QuavoToMode.SDK_BIND_FORBIDDEN_MODE = false;
						DLog.i(TAG, "-------【禁止游客绑定按钮】-关闭--SDK_BIND_FORBIDDEN_MODE=" + QuavoToMode.SDK_BIND_FORBIDDEN_MODE);
					}
				}
				//登录界面是否显示游客登录按钮
				if (!switchObj.isNull("isGuestLogin")) {
					String isGuestLogin = switchObj.getString("isGuestLogin");
					// "1" sets SDK_IS_GUEST_LOGIN_MODE true and anything else sets it false.
					if (isGuestLogin.equals("1")) {
						QuavoToMode.SDK_IS_GUEST_LOGIN_MODE =true;
						DLog.i(TAG, "-------【隐藏游客登录按钮】-关闭--SDK_IS_GUEST_LOGIN_MODE=" + QuavoToMode.SDK_IS_GUEST_LOGIN_MODE);
					} else {
						QuavoToMode.SDK_IS_GUEST_LOGIN_MODE = false;
						DLog.i(TAG, "-------【隐藏游客登录按钮】-开启--SDK_IS_GUEST_LOGIN_MODE=" + QuavoToMode.SDK_IS_GUEST_LOGIN_MODE);
					}
				}
			}
			//显示绑定渠道开关
			if (!object.isNull("bind_channel")) {
				JSONObject switchObj;
				switchObj = object.getJSONObject("bind_channel");
				String mobile = switchObj.getString("mobile");
				if (mobile.equals("1")) {
					QuavoToMode.SDK_BIND_MOBILE_MODE = true;
					DLog.i(TAG, "-------【显示手机账号绑定】-开启--SDK_BIND_MOBILE_MODE=" + QuavoToMode.SDK_BIND_MOBILE_MODE);
				} else {
					QuavoToMode.SDK_BIND_MOBILE_MODE = false;
					DLog.i(TAG, "-------【显示手机账号绑定】-关闭--SDK_BIND_MOBILE_MODE=" + QuavoToMode.SDK_BIND_MOBILE_MODE);
				}
				
				// Same two-way rule as mobile: "1" shows the wechat binding and anything else
				// hides it.
				String wechat = switchObj.getString("wechat");
				if (wechat.equals("1")) {
					QuavoToMode.SDK_BIND_WECHAT_MODE = true;
					DLog.i(TAG, "-------【显示微信账号绑定】-开启--SDK_BIND_WECHAT_MODE=" + QuavoToMode.SDK_BIND_WECHAT_MODE);
				} else {
					QuavoToMode.SDK_BIND_WECHAT_MODE = false;
					DLog.i(TAG, "-------【显示微信账号绑定】-关闭--SDK_BIND_WECHAT_MODE=" + QuavoToMode.SDK_BIND_WECHAT_MODE);
				}
				
				// sina is the last key read. If it is missing, mobile and wechat have already been
				// applied when the exception is thrown.
				String sina = switchObj.getString("sina");
				if (sina.equals("1")) {
					QuavoToMode.SDK_BIND_SINA_MODE = true;
					DLog.i(TAG, "-------【显示新浪微博账号绑定】-开启--SDK_BIND_SINA_MODE=" + QuavoToMode.SDK_BIND_SINA_MODE);
				} else {
					QuavoToMode.SDK_BIND_SINA_MODE = false;
					DLog.i(TAG, "-------【显示新浪微博账号绑定】-关闭--SDK_BIND_SINA_MODE=" + QuavoToMode.SDK_BIND_SINA_MODE);
				}
						
			}
		}
	   
	}
}
