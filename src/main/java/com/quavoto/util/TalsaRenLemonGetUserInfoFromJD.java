package com.quavoto.util;

import android.os.Bundle;

import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.https.TalsaRenHttpsUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取京东用户昵称（京东开放平台接口 jingdong.user.getUserInfoByOpenId）
 */
public class TalsaRenLemonGetUserInfoFromJD {
	private static final String TAG = "ElteLioGetUserInfoFromJD";
	private static final String JD_ROUTER = "https://api.jd.com/routerjson";

	public static String talsarenGetUserFromJD(String access_token, String uid) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("method", "jingdong.user.getUserInfoByOpenId");
		params.put("app_key", TalsaRenAdstrack.jd_key);
		params.put("access_token", access_token);
		params.put("v", "2.0");
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		params.put("360buy_param_json", "{\"openId\":\"" + uid + "\"}");
		//签名：md5(secret + 按键排序的键值 + secret) 大写
		StringBuilder sign = new StringBuilder(TalsaRenAdstrack.jd_secret);
		Bundle parameters = new Bundle();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sign.append(entry.getKey()).append(entry.getValue());
			parameters.putString(entry.getKey(), entry.getValue());
		}
		parameters.putString("sign", TalsaRenUtil.md5(sign.append(TalsaRenAdstrack.jd_secret).toString()).toUpperCase());
		String result = TalsaRenHttpsUtil.HttpsGet(JD_ROUTER, TalsaRenUtil.encodeUrl(parameters));
		DLog.i(TAG, "京东用户信息：" + result);
		try {
			return new JSONObject(result).getJSONObject("jingdong_user_getUserInfoByOpenId_responce")
					.getJSONObject("getuserinfobyappidandopenid_result").getJSONObject("data").getString("nickName");
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			return "";
		}
	}
}
