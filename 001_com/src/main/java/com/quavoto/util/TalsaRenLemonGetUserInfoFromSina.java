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
 * 获取新浪微博用户信息：nick 昵称（screen_name），gender 性别，headimgurl 头像
 */
public class TalsaRenLemonGetUserInfoFromSina {
	private static final String TAG = "ElteLioGetUserInfoFromSina";
	private static final String SINA_USER_INFO = "https://api.weibo.com/2/users/show.json";

	public static Map<String, String> talsarenGetUserFromSina(String uid, String access_token) {
		Bundle parameters = new Bundle();
		parameters.putString("access_token", access_token);
		parameters.putString("uid", uid);
		String result = TalsaRenHttpsUtil.HttpsGet(SINA_USER_INFO, TalsaRenUtil.encodeUrl(parameters));
		DLog.i(TAG, "新浪用户信息：" + result);
		JSONObject json = TalsaRenJsonUtil.parseJson(result);
		Map<String, String> map = new HashMap<String, String>();
		map.put("nick", json.optString("screen_name"));
		map.put("gender", json.optString("gender"));
		map.put("headimgurl", json.optString("profile_image_url"));
		return map;
	}
}
