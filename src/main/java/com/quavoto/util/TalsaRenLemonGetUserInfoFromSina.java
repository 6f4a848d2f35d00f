package com.quavoto.util;

import android.os.Bundle;

import java.util.Map;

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
		return TalsaRenLemonGetUserInfoFromQQ.getUserInfo(TAG, "新浪", SINA_USER_INFO, parameters, "screen_name", "gender", "profile_image_url");
	}
}
