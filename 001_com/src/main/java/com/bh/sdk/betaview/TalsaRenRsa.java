package com.bh.sdk.betaview;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 测试渠道的RSA公钥加密（密码上传前加密）。
 */
public class TalsaRenRsa {

	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcH3c6udBhbHZR0cRIeVnvm1SHaNZtQoeat5mkF8ucCFfaN+FKhDCR3Uc8wDaMr9fvqDId+O7lXbiHPgFqXJETXHj7ed+266nd+4Ld12toSkCA0IsiPnb89TEpnGlbnFcgBUA3tZfsKytKyo4vFNmipPQarqiewYpxUZLTOcicUQIDAQAB";

	/** 公钥加密后Base64编码，失败时为空字符串 */
	public static String rsaEncrypt(String data) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
