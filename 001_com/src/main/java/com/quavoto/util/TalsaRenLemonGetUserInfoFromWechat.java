package com.quavoto.util;

import android.os.Bundle;

import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenJsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取微信用户信息：nick 昵称，gender 性别（sex），headimgurl 头像
 */
public class TalsaRenLemonGetUserInfoFromWechat {
	private static final String TAG = "ElteLioGetUserInfoFromWechat";
	private static final String WECHAT_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

	public static Map<String, String> talsarenGetUserFromWechat(String openid, String access_token) {
		Bundle parameters = new Bundle();
		parameters.putString("access_token", access_token);
		parameters.putString("openid", openid);
		String result = TalsaRenHttpsUtil.HttpsGet(WECHAT_USER_INFO, TalsaRenUtil.encodeUrl(parameters));
		DLog.i(TAG, "微信用户信息：" + result);
		JSONObject json = TalsaRenJsonUtil.parseJson(result);
		Map<String, String> map = new HashMap<String, String>();
		map.put("nick", json.optString("nickname"));
		map.put("gender", json.optString("sex"));
		map.put("headimgurl", json.optString("headimgurl"));
		return map;
	}
}
