package com.quavoto.util;

import android.os.Bundle;

import java.util.Map;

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
		return TalsaRenLemonGetUserInfoFromQQ.getUserInfo(TAG, "微信", WECHAT_USER_INFO, parameters, "nickname", "sex", "headimgurl");
	}
}
