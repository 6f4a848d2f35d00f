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
		String result = TalsaRenHttpsUtil.HttpsGet(QQ_USER_INFO, TalsaRenUtil.encodeUrl(parameters));
		DLog.i(TAG, "QQ用户信息：" + result);
		JSONObject json = TalsaRenJsonUtil.parseJson(result);
		Map<String, String> map = new HashMap<String, String>();
		map.put("nick", json.optString("nickname"));
		map.put("gender", json.optString("gender"));
		map.put("headimgurl", json.optString("figureurl_qq_2"));
		return map;
	}
}
