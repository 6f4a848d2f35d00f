package com.sysatia.lemonrsa;

import android.util.Base64;

import com.talsaren.android.utils.TalsaRenExceptionUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** 密码的 RSA 公钥加密，结果 Base64 编码 */
public class TalsaRenRsa {
	/** 服务器 RSA 公钥（X.509，Base64） */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDc+EYBBZaiId9J/ZB4LEgACuvquif0SEQc/spDTNDluQHnBCTv81Xqy70p83NdBZEN8LKrVfV0HRugsNvKvi2iQh04s4IqgkVr23YA6rF1xWe5lUTJ/9Q9ZXPJFPlyxO3smBlK9tOy0HZa8X8iHnh2CZ9UaBP8MjFa3dgiYt/oMQIDAQAB";

	public static String rsaEncrypt(String data) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			return "";
		}
	}
}
