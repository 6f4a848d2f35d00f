package com.talsaren.android.utils;

import android.text.TextUtils;

/** 字符串校验 */
public class TalsaRenStringUtil {

	/** 是否都为数字 */
	public static boolean isNumeric(String str) {
		return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
	}

	/** 是否都为汉字 */
	public static boolean isChaseric(String str) {
		return !TextUtils.isEmpty(str) && str.matches("[\\u4e00-\\u9fa5·]+");
	}
}
