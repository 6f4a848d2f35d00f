package com.quavoto.logincheck;

import java.security.MessageDigest;

import com.talsaren.android.utils.TalsaRenExceptionUtil;

public class TalsaRenLemonLoginCheckUtlis {
	//验证码发送按钮所需数据
	public static String SAFE_CODE = "";
	//快速注册返回的mob_id与密码的SHA256值
	public static String SHA256_CODE = "";

	public static void setSHA256_CODE(String code) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(code.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			SHA256_CODE = sb.toString();
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
		}
	}
}
