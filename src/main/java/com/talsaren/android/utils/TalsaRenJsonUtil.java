package com.talsaren.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** json解析工具 */
public class TalsaRenJsonUtil {

	public static JSONObject parseJson(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			return new JSONObject();
		}
	}

	/** 在json字符串中加入一个键值 */
	public static String addKey(String json, String key, String value) {
		JSONObject jsonObject = parseJson(json);
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			TalsaRenExceptionUtil.handle(e);
		}
		return jsonObject.toString();
	}
}
