package com.tools.libproject.network;

public class TextUtil {

	/** 字符串不为空 */
	public static boolean isValidate(String text) {
		return text != null && text.length() > 0;
	}
}
