package com.bh.sdk;

/**
 * 游戏SDK各接口回调常量类。
 * 
 *
 */
public class UnionCallbackCode {

	/** 0：无网络 */
	public static final int CODE_NO_NETWORK = 0;
	/** 1：初始化成功 */
	public static final int CODE_INIT_SUCCESS = 1;
	/** 2：初始化失败 */
	public static final int CODE_INIT_FAIL = 2;
	/** 3：未初始化 */
	public static final int CODE_UNINIT = 3;
	/** 4：登陆成功 */
	public static final int CODE_LOGIN_SUCCESS = 4;
	/** 5：登陆失败 */
	public static final int CODE_LOGIN_FAIL = 5;
	/** 6：登陆取消 */
	public static final int CODE_LOGIN_CANCEL = 6;
	/** 7：登录超时 */
	public static final int CODE_LOGIN_TIMEOUT = 7;
	/** 8：未登录 */
	public static final int CODE_UNLOGIN = 8;
	/** 9：注销成功 */
	public static final int CODE_LOGOUT_SUCCESS = 9;
	/** 10：注销失败 */
	public static final int CODE_LOGOUT_FAIL = 10;
	/** 11：支付成功 */
	public static final int CODE_PAY_SUCCESS = 11;
	/** 12：支付失败 */
	public static final int CODE_PAY_FAIL = 12;
	/** 13：支付取消 */
	public static final int CODE_PAY_CANCEL = 13;
	/** 14：退出成功 */
	public static final int CODE_EXIT_SUCCESS = 14;
	/** 15：退出失败 */
	public static final int CODE_EXIT_FAIL = 15;
}
