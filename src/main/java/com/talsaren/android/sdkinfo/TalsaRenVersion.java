package com.talsaren.android.sdkinfo;

/** SDK 版本信息 */
public class TalsaRenVersion {
	/** 初始化时传入的是否调试模式 */
	public static boolean SDK_ISDEBUG = false;
}
