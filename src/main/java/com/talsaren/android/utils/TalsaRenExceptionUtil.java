package com.talsaren.android.utils;

/** 统一的异常处理 */
public class TalsaRenExceptionUtil {

	public static void handle(Exception e) {
		DLog.i("ElteLioException", e.toString());
	}
}
