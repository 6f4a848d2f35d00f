package com.talsaren.android.utils;

import android.util.Log;

import com.talsaren.android.TalsaRenUtil;

/** SDK日志输出，仅在ENABLE_LOG打开时输出 */
public class DLog {

	public static void i(String tag, Object msg) {
		if (TalsaRenUtil.ENABLE_LOG) {
			Log.i(tag, String.valueOf(msg));
		}
	}
}
