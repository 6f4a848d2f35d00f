package com.quavoto.util;

import android.os.Bundle;

import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenJsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取QQ用户信息：nick 昵称，gender 性别，headimgurl 头像
 */
public class TalsaRenLemonGetUserInfoFromQQ {
	private static final String TAG = "ElteLioGetUserInfoFromQQ";
	private static final String QQ_USER_INFO = "https://graph.qq.com/user/get_user_info";

	public static Map<String, String> talsarenGetUserFromQQ(String openid, String access_token) {
		Bundle parameters = new Bundle();
		parameters.putString("access_token", access_token);
		parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
		parameters.putString("openid", openid);
		return getUserInfo(TAG, "QQ", QQ_USER_INFO, parameters, "nickname", "gender", "figureurl_qq_2");
	}

	/** 请求用户信息接口（QQ、微信、新浪共用），按各平台的字段名取出 nick 昵称，gender 性别，headimgurl 头像 */
	static Map<String, String> getUserInfo(String tag, String platform, String url, Bundle parameters, String nick, String gender, String headimgurl) {
		String result = TalsaRenHttpsUtil.HttpsGet(url, TalsaRenUtil.encodeUrl(parameters));
		DLog.i(tag, platform + "用户信息：" + result);
		JSONObject json = TalsaRenJsonUtil.parseJson(result);
		Map<String, String> map = new HashMap<String, String>();
		map.put("nick", json.optString(nick));
		map.put("gender", json.optString(gender));
		map.put("headimgurl", json.optString(headimgurl));
		return map;
	}
}
