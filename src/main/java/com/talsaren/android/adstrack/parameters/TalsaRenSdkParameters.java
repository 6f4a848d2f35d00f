/*
 * Applies a server response JSON to process-wide static settings on TalsaRenAdstrack, QuavoToMode
 * and TalsaRenLemonClientVariables that other SDK code reads. The single static method reads the
 * sections lm_switch, userInfo, lm_version, haslog and bind_channel, each only when it is present
 * and non-null, and logs what it sets. A version comparison between the client version and the
 * server's release_version then picks one of two paths: on false a fixed set of login, real-name,
 * guest and binding switches gets preset values, otherwise each switch follows its matching server
 * key. Because every value lands in shared statics, the latest call wins and nothing is reset
 * between calls.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.quavoto.QuavoToMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析后台下发的SDK开关参数
 */
public class TalsaRenSdkParameters {
    /**
     * Log tag passed to every DLog call in this class.
     */
    private static String TAG = "ElteLioSdkParameters";

    /**
     * Throws JSONException when a present key holds the wrong type, for example lm_switch not
     * being an object; fields assigned before the throw keep their new values, so one failing
     * response can leave the settings partly applied.
     */
    public static void SdkParameters(JSONObject respJson) throws JSONException {
        // Stays empty when lm_switch or its release_version is absent or null; the version check
        // below still runs with this value, and the shared release_version field then keeps
        // whatever it held before.
        String release_version = "";
        if(!respJson.isNull("lm_switch")) {
            JSONObject lm_switch = respJson.getJSONObject("lm_switch");
            if(!lm_switch.isNull("release_version")) {
                release_version = lm_switch.getString("release_version");
                TalsaRenLemonClientVariables.release_version = release_version;
            }
        }

        DLog.i(TAG,"ClientVersion = "+ TalsaRenLemonClientVariables.ClientVersion);
        DLog.i(TAG,"release_version ="+release_version );
        // Logs the negated version check, so true here means the forced branch below will run; the
        // branch repeats the same call with the same arguments.
        DLog.i(TAG,"平台开关全开？ = "+ !TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(TalsaRenLemonClientVariables.ClientVersion,release_version));


        // Each userInfo key is optional; a missing one leaves the earlier def_realname or
        // def_idnum in place.
        if(!respJson.isNull("userInfo")){
            JSONObject userInfo = respJson.getJSONObject("userInfo");
            if (!userInfo.isNull("username")) {
                TalsaRenAdstrack.def_realname = userInfo.getString("username");
            }
            if (!userInfo.isNull("cardId")) {
                TalsaRenAdstrack.def_idnum = userInfo.getString("cardId");
            }
            // Only whether each value is set is logged, as *** or null, so the name and card
            // number themselves are not written to the log here.
            DLog.i(TAG, "userInfo--username=" + (TalsaRenAdstrack.def_realname != null ? "***" : null));
            DLog.i(TAG, "userInfo--cardId=" + (TalsaRenAdstrack.def_idnum != null ? "***" : null));
        }

        // latest_version and down_url are updated independently; a missing key keeps the previous
        // value.
        if (!respJson.isNull("lm_version")) {
            JSONObject lm_version = respJson.getJSONObject("lm_version");
            if(!lm_version.isNull("latest_version")) {
            	TalsaRenAdstrack.latest_version = lm_version.getString("latest_version");
            }
            if (!lm_version.isNull("down_url")) {
            	TalsaRenAdstrack.down_url = lm_version.getString("down_url");
			}
            DLog.i(TAG,"latest_version:"+TalsaRenAdstrack.latest_version);
            DLog.i(TAG,"down_url:"+TalsaRenAdstrack.down_url);
		}


        //是否输出Log日志
        if(!respJson.isNull("haslog")){
            JSONObject haslog =respJson.getJSONObject("haslog");
            if(!haslog.isNull("flag")){
            	// Stored as the raw string from the server with no check of its content.
            	TalsaRenAdstrack.LemonLogMode = haslog.getString("flag");
            }
            DLog.i(TAG,"LemonSDKLog:"+TalsaRenAdstrack.LemonLogMode);
        }

        // toastType is applied before and apart from the version check, so it takes effect on both
        // branches below.
        if (!respJson.isNull("lm_switch")) {
            JSONObject lm_switch = respJson.getJSONObject("lm_switch");
            if(!lm_switch.isNull("toastType")){
                QuavoToMode.SDK_TOAST_TYPE = lm_switch.getString("toastType");
                DLog.i(TAG,"toastType："+QuavoToMode.SDK_TOAST_TYPE);
            }
        }


        // 版本判断不通过时，所有平台开关直接全开，否则按后台下发的值设置
        if(!TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(TalsaRenLemonClientVariables.ClientVersion,release_version)){
        	// Forced branch, taken when the version check returns false: every value here is fixed
        	// regardless of lm_switch, with guest purchase the only switch set to false and the
        	// four *_is_forbidden strings set to "0". SDK_CODE_MODE, SDK_FLOATVIEW_MODE,
        	// SDK_MESSAGE_MODE, SDK_HTTP_DNS_MODE and LemonSdkPurchaseState are not touched, and
        	// bind_channel is not read on this path.
        	QuavoToMode.SDK_FASTLOGIN_MODE = true;//控制登录界面快速登录显示模式，开则为true，关则为false
            QuavoToMode.SDK_REALNAME_MODE = true;//控制账号实名认证显示模式，开则为true，关则为false
            QuavoToMode.SDK_REALNAME_MODE_REGISTER = true;//控制注册的实名认证模式，开则为true，关则为false
            QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN = true;//控制快速登录的实名认证模式，开则为true，关则为false
            QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN = true;//控制手机账号实名认证显示模式，开则为true，关则为false
            QuavoToMode.SDK_REALNAME_NUM_MODE = true;//必须修改默认身份证号
            QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE = true;//关闭实名认证界面也可以继续登录游戏
            QuavoToMode.SDK_PHONE_LOGIN_MODE = true;//控制手机账号登录模式，开则为true，关则为false
            QuavoToMode.SDK_GUEST_PUECHASE_MODE = false;//控制游客登陆账号是否可使用充值,默认关闭
            QuavoToMode.SDK_GUEST_BIND_MODE = true;//控制游客充值绑定界面显示模式，开则为true，关则为false
            QuavoToMode.SDK_IS_GUEST_LOGIN_MODE = true;//控制游客登陆界面是否显示
            QuavoToMode.SDK_REGIST_FORBIDDEN_MODE = true;//是否禁止注册按钮
            QuavoToMode.SDK_BIND_FORBIDDEN_MODE = true;//是否禁止游客绑定按钮
            QuavoToMode.SDK_BIND_WECHAT_MODE = true;//显示微信账号绑定模式，开则为true，关则为false
            QuavoToMode.SDK_BIND_SINA_MODE = true;//显示新浪微博账号绑定模式，开则为true，关则为false
            QuavoToMode.SDK_BIND_MOBILE_MODE = true;//显示手机账号绑定模式，开则为true，关则为false
            TalsaRenAdstrack.qq_is_forbidden = "0";  //控制QQ快捷登录,0表示正常，1表示不显示
            TalsaRenAdstrack.wechat_is_forbidden = "0";//控制微信快捷登录,0表示正常，1表示不显示
            TalsaRenAdstrack.sina_is_forbidden = "0";//控制微博快捷登录,0表示正常，1表示不显示
            TalsaRenAdstrack.jd_is_forbidden = "0";//控制京东快捷登录,0表示正常，1表示不显示



        }else{
        	
        	// Server-driven branch; when lm_switch is absent only bind_channel below is read.
        	if (respJson.isNull("lm_switch")) {}else{     	

                JSONObject lm_switch = respJson.getJSONObject("lm_switch");
                if(!lm_switch.isNull("purchaseState")) {
                	// Kept from the previous call when purchaseState is missing; the equals checks
                	// below then run on that earlier value.
                	TalsaRenAdstrack.LemonSdkPurchaseState = lm_switch.getString("purchaseState");
                }
                DLog.i(TAG,"LemonSDKLog:"+TalsaRenAdstrack.LemonSdkPurchaseState);
                // Only "0" (review) and "1" (release) produce a message; any other value is still
                // stored, just without a log line.
                if (TalsaRenAdstrack.LemonSdkPurchaseState.equals("0")) {
            		DLog.i(TAG,"此时app处于审核状态");
				}else if (TalsaRenAdstrack.LemonSdkPurchaseState.equals("1")) {
					DLog.i(TAG,"此时app处于发布状态");
				}


                // One-way switch: "new" sets true, any other value leaves the previous value,
                // which the log then shows. login_card_id, regist_card_id, autoregist_card_id,
                // mobile_card_id, def_idnum and isCanLoginCloseCardView follow the same rule with
                // "1", as does isopen_message, so this method can only turn them on.
                if(!lm_switch.isNull("fastlogin_mode")) {
                    String fastlogin_mode = lm_switch.getString("fastlogin_mode");
                    if (fastlogin_mode.equals("new")) {
                        QuavoToMode.SDK_FASTLOGIN_MODE = true;
                        DLog.i(TAG, "-------此时处于-新版-快速登录模式--SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
                    } else {
                        DLog.i(TAG, "-------此时处于-旧版-快速登录模式--SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
                    }
                }

                // Two-way switch: "1" sets true and any other string, such as "0", sets false.
                if(!lm_switch.isNull("is_ground_promotion")) {
                    String is_ground_promotion = lm_switch.getString("is_ground_promotion");
                    if (is_ground_promotion.equals("1")) {
                        QuavoToMode.SDK_CODE_MODE = true;
                        DLog.i(TAG, "-------【渠道推广邀请码】模式-开启--SDK_CODE_MODE=" + QuavoToMode.SDK_CODE_MODE);
                    } else {
                         QuavoToMode.SDK_CODE_MODE = false;
                        DLog.i(TAG, "-------【渠道推广邀请码】模式-关闭--SDK_CODE_MODE=" + QuavoToMode.SDK_CODE_MODE);
                    }
                }

                // One-way: after the forced branch has set SDK_REALNAME_MODE true in an earlier
                // call, a later "0" here leaves it true.
                if (!lm_switch.isNull("login_card_id")) {
                    String login_card_id = lm_switch.getString("login_card_id");
                    if (login_card_id.equals("1")) {
                        QuavoToMode.SDK_REALNAME_MODE = true;
                        DLog.i(TAG, "-------【星海账号实名认证】模式-开启--SDK_REALNAME_MODE=" + QuavoToMode.SDK_REALNAME_MODE);
                    } else {
                        DLog.i(TAG,"-------【星海账号实名认证】模式-关闭--SDK_REALNAME_MODE=" + QuavoToMode.SDK_REALNAME_MODE);
                    }
                }

                if (!lm_switch.isNull("regist_card_id")) {
                    String regist_card_id = lm_switch.getString("regist_card_id");
                    if (regist_card_id.equals("1")) {
                        QuavoToMode.SDK_REALNAME_MODE_REGISTER = true;
                        DLog.i(TAG, "-------【注册实名认证】模式-开启--SDK_REALNAME_MODE_REGISTER=" + QuavoToMode.SDK_REALNAME_MODE_REGISTER);
                    } else {
                        DLog.i(TAG,"-------【注册实名认证】模式-关闭--SDK_REALNAME_MODE_REGISTER=" + QuavoToMode.SDK_REALNAME_MODE_REGISTER);
                    }
                }

                if (!lm_switch.isNull("autoregist_card_id")) {
                    String autoregist_card_id = lm_switch.getString("autoregist_card_id");
                    if (autoregist_card_id.equals("1")) {
                        QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN = true;
                        DLog.i(TAG, "-------【快速登录实名认证】模式-开启--SDK_REALNAME_MODE_FASTLOGIN=" + QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN);
                    } else {
                        DLog.i(TAG,"-------【快速登录实名认证】模式-关闭--SDK_REALNAME_MODE_FASTLOGIN=" + QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN);
                    }
                }

                if (!lm_switch.isNull("mobile_card_id")) {
                    String mobile_card_id = lm_switch.getString("mobile_card_id");
                    if (mobile_card_id.equals("1")) {
                        QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN = true;
                        DLog.i(TAG, "-------【手机账号实名认证】模式-开启--SDK_REALNAME_MODE_PHONELOGIN=" + QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN);
                    } else {
                        DLog.i(TAG,"-------【手机账号实名认证】模式-关闭--SDK_REALNAME_MODE_PHONELOGIN=" + QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN);
                    }
                }
                
                // This def_idnum key is a switch for SDK_REALNAME_NUM_MODE and is unrelated to
                // TalsaRenAdstrack.def_idnum, which comes from userInfo.cardId.
                if (!lm_switch.isNull("def_idnum")) {
                    String def_idnum = lm_switch.getString("def_idnum");
                    if (def_idnum.equals("1")) {
                        QuavoToMode.SDK_REALNAME_NUM_MODE = true;
                        DLog.i(TAG,"-------【必须修改默认身份证号】-开启--SDK_REALNAME_NUM_MODE=" + QuavoToMode.SDK_REALNAME_NUM_MODE);
                    } else {
                        DLog.i(TAG,"-------【必须修改默认身份证号】-关闭--SDK_REALNAME_NUM_MODE=" + QuavoToMode.SDK_REALNAME_NUM_MODE);
                    }
                }                
                
                if (!lm_switch.isNull("isCanLoginCloseCardView")) {
                    String isCanLoginCloseCardView = lm_switch.getString("isCanLoginCloseCardView");
                    if (isCanLoginCloseCardView.equals("1")) {
                        QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE = true;
                        DLog.i(TAG,"-------【关闭实名认证界面可以进入游戏】-开启--SDK_REALNAME_CAN_LOGIN_MODE=" + QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE);
                    } else {
                        DLog.i(TAG,"-------【关闭实名认证界面可以进入游戏】-关闭--SDK_REALNAME_CAN_LOGIN_MODE=" + QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE);
                    }
                }

                // Reverse one-way rule: only "0" changes the value, to false; any other value
                // leaves it as it was, so the float view cannot be switched on here.
                if (!lm_switch.isNull("isopen_floatview")) {
                    String isopen_floatview = lm_switch.getString("isopen_floatview");
                    if (isopen_floatview.equals("0")) {
                        QuavoToMode.SDK_FLOATVIEW_MODE = false;
                        DLog.i(TAG,"-------【悬浮窗功能】-关闭--SDK_FLOATVIEW_MODE=" + QuavoToMode.SDK_FLOATVIEW_MODE);
                    } else {
                        DLog.i(TAG,"-------【悬浮窗功能】-开启--SDK_FLOATVIEW_MODE=" + QuavoToMode.SDK_FLOATVIEW_MODE);
                    }
                }

                // One-way like the real-name keys: only "1" writes, setting true.
                if (!lm_switch.isNull("isopen_message")) {
                    String isopen_message = lm_switch.getString("isopen_message");
                    if (isopen_message.equals("1")) {
                        QuavoToMode.SDK_MESSAGE_MODE = true;
                        DLog.i(TAG,"-------【悬浮窗-消息功能】-开启--SDK_MESSAGE_MODE=" + QuavoToMode.SDK_MESSAGE_MODE);
                    } else {
                        DLog.i(TAG,"-------【悬浮窗-消息功能】-关闭--SDK_MESSAGE_MODE=" + QuavoToMode.SDK_MESSAGE_MODE);
                    }
                }

                if (!lm_switch.isNull("isHiddenPhoneLoginBtn")) {//手机账号登录
                    String isHiddenPhoneLoginBtn = lm_switch.getString("isHiddenPhoneLoginBtn");
                    // Inverted key: "0" means the phone login button is not hidden, so
                    // SDK_PHONE_LOGIN_MODE becomes true; any other value, such as "1", sets false.
                    if (isHiddenPhoneLoginBtn.equals("0")) {
                        QuavoToMode.SDK_PHONE_LOGIN_MODE = true;
                        DLog.i(TAG,"-------【手机账号登录】-开启--SDK_PHONE_LOGIN_MODE=" + QuavoToMode.SDK_PHONE_LOGIN_MODE);
                    } else {
                    	QuavoToMode.SDK_PHONE_LOGIN_MODE = false;
                        DLog.i(TAG,"-------【手机账号登录】-关闭--SDK_PHONE_LOGIN_MODE=" + QuavoToMode.SDK_PHONE_LOGIN_MODE);
                    }
                }//游客登陆账号是否可使用充值
                if (!lm_switch.isNull("isAllowGuestPurchase")) {
                    String isAllowGuestPurchase = lm_switch.getString("isAllowGuestPurchase");
                    // Also inverted: "0" allows guest purchase and sets true, any other value sets
                    // false; the forced branch sets false too.
                    if (isAllowGuestPurchase.equals("0")) {
                        QuavoToMode.SDK_GUEST_PUECHASE_MODE = true;
                        DLog.i(TAG,"-------【允许游客充值】-开启--SDK_GUEST_PUECHASE_MODE=" + QuavoToMode.SDK_GUEST_PUECHASE_MODE);
                    } else {
                    	QuavoToMode.SDK_GUEST_PUECHASE_MODE = false;
                        DLog.i(TAG,"-------【允许游客充值】-关闭--SDK_GUEST_PUECHASE_MODE=" + QuavoToMode.SDK_GUEST_PUECHASE_MODE);
                    }
                }//游客充值绑定界面是否显示
                if (!lm_switch.isNull("isGuestBind")) {
                    String isGuestBind = lm_switch.getString("isGuestBind");
                    // Two-way: "1" shows the guest bind view, anything else sets false.
                    if (isGuestBind.equals("1")) {
                        QuavoToMode.SDK_GUEST_BIND_MODE = true;
                        DLog.i(TAG,"-------【游客充值绑定界面】-开启--SDK_GUEST_BIND_MODE=" + QuavoToMode.SDK_GUEST_BIND_MODE);
                    } else {
                    	QuavoToMode.SDK_GUEST_BIND_MODE = false;
                        DLog.i(TAG,"-------【游客充值绑定界面】-关闭--SDK_GUEST_BIND_MODE=" + QuavoToMode.SDK_GUEST_BIND_MODE);
                    }
                }
                if (!lm_switch.isNull("qr_disc")) {
                    String qr_disc = lm_switch.getString("qr_disc");
                    // Two-way: "1" turns SDK_HTTP_DNS_MODE on, any other value turns it off.
                    if (qr_disc.equals("1")) {
                        QuavoToMode.SDK_HTTP_DNS_MODE = true;
                        DLog.i(TAG,"-------【httpDns防护】-开启--SDK_HTTP_DNS_MODE=" + QuavoToMode.SDK_HTTP_DNS_MODE);
                    } else {
                        QuavoToMode.SDK_HTTP_DNS_MODE = false;
                        DLog.i(TAG,"-------【httpDns防护】-关闭--SDK_HTTP_DNS_MODE=" + QuavoToMode.SDK_HTTP_DNS_MODE);
                    }
                }
                if (!lm_switch.isNull("registIsforbidden")) {//注册按钮是否禁止
                    String registIsforbidden = lm_switch.getString("registIsforbidden");
                    // "1" forbids the register button; any other value clears the flag.
                    if (registIsforbidden.equals("1")) {
                    	QuavoToMode.SDK_REGIST_FORBIDDEN_MODE = true;
                        DLog.i(TAG,"-------【禁止注册按钮】-开启--SDK_REGIST_FORBIDDEN_MODE=" + QuavoToMode.SDK_REGIST_FORBIDDEN_MODE);
                    } else {
                    	QuavoToMode.SDK_REGIST_FORBIDDEN_MODE = false;
                        DLog.i(TAG,"-------【禁止注册按钮】-关闭--SDK_REGIST_FORBIDDEN_MODE=" + QuavoToMode.SDK_REGIST_FORBIDDEN_MODE);
                    }
                }

                if (!lm_switch.isNull("bindIsforbidden")) {//游客绑定登录按钮是否禁止
                    String bindIsforbidden = lm_switch.getString("bindIsforbidden");
                    // Same two-way rule as registIsforbidden, for the guest bind button.
                    if (bindIsforbidden.equals("1")) {
                    	QuavoToMode.SDK_BIND_FORBIDDEN_MODE = true;
                        DLog.i(TAG,"-------【禁止游客绑定按钮】-开启--SDK_BIND_FORBIDDEN_MODE=" + QuavoToMode.SDK_BIND_FORBIDDEN_MODE);
                    } else {
                    	QuavoToMode.SDK_BIND_FORBIDDEN_MODE = false;
                        DLog.i(TAG,"-------【禁止游客绑定按钮】-关闭--SDK_BIND_FORBIDDEN_MODE=" + QuavoToMode.SDK_BIND_FORBIDDEN_MODE);
                    }
                }

                if (!lm_switch.isNull("isGuestLogin")) {//是否隐藏游客登录按钮
                    String isGuestLogin = lm_switch.getString("isGuestLogin");
                    // "1" sets true, which the log reports as the hide option being off, i.e. the
                    // guest login entry is shown; any other value sets false.
                    if (isGuestLogin.equals("1")) {
                    	QuavoToMode.SDK_IS_GUEST_LOGIN_MODE = true;
                        DLog.i(TAG,"-------【隐藏游客登录按钮】-关闭--SDK_IS_GUEST_LOGIN_MODE=" + QuavoToMode.SDK_IS_GUEST_LOGIN_MODE);
                    } else {
                    	QuavoToMode.SDK_IS_GUEST_LOGIN_MODE = false;
                        DLog.i(TAG,"-------【隐藏游客登录按钮】-开启--SDK_IS_GUEST_LOGIN_MODE=" + QuavoToMode.SDK_IS_GUEST_LOGIN_MODE);
                    }
                }

			}

        	// Read whenever present, even if lm_switch was absent, but only on the server-driven
        	// branch.
        	if (respJson.isNull("bind_channel")) {
			}else{
				JSONObject bind_channel = respJson.getJSONObject("bind_channel");
				// Unlike the lm_switch keys, mobile, wechat and sina are read without an isNull
				// check, so each must be present; a missing one makes getString throw
				// JSONException and the channels after it keep their old values.
				String mobile = bind_channel.getString("mobile");
				if (mobile.equals("1")) {
					QuavoToMode.SDK_BIND_MOBILE_MODE = true;
					DLog.i(TAG, "-------【显示手机账号绑定】-开启--SDK_BIND_MOBILE_MODE=" + QuavoToMode.SDK_BIND_MOBILE_MODE);
				} else {
					QuavoToMode.SDK_BIND_MOBILE_MODE = false;
					DLog.i(TAG, "-------【显示手机账号绑定】-关闭--SDK_BIND_MOBILE_MODE=" + QuavoToMode.SDK_BIND_MOBILE_MODE);
				}

				// Two-way: "1" shows WeChat binding, any other value hides it.
				String wechat = bind_channel.getString("wechat");
				if (wechat.equals("1")) {
					QuavoToMode.SDK_BIND_WECHAT_MODE = true;
					DLog.i(TAG, "-------【显示微信账号绑定】-开启--SDK_BIND_WECHAT_MODE=" + QuavoToMode.SDK_BIND_WECHAT_MODE);
				} else {
					QuavoToMode.SDK_BIND_WECHAT_MODE = false;
					DLog.i(TAG, "-------【显示微信账号绑定】-关闭--SDK_BIND_WECHAT_MODE=" + QuavoToMode.SDK_BIND_WECHAT_MODE);
				}

				// Same two-way rule for Sina Weibo binding; this is the last switch applied.
				String sina = bind_channel.getString("sina");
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
