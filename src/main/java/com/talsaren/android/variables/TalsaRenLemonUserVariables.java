/*
 * Keeps the logged-in user's session values in shared mutable statics. Most are strings that start
 * empty, while the int flags and one string flag start at explicit non-empty values.
 */
package com.talsaren.android.variables;

/** 保存登录用户相关数据 */
public class TalsaRenLemonUserVariables {

	public static String LOGIN_AUTH_MOBID =  "";
	public static String LOGIN_AUTH_USERID =  "";
	public static String LOGIN_AUTH_USERID2 =  "";
	public static String LOGIN_AUTH_TOKEN =  "";
	public static String LOGIN_AUTH_DATA = "";
	public static String LOGIN_AUTH_CHANNEL = "";
	public static String LOGIN_AUTH_MOBILE = "";
	/**
	 * These two flags start at -1, not 0, so any check on them must treat -1 as their initial
	 * state.
	 */
	public static int LOGIN_AUTH_TWOCONFIRM = -1;
	public static int LOGIN_AUTH_NEEDBIND = -1;
	/**
	 * Unlike the two flags above, this one starts at 0.
	 */
	public static int LOGIN_AUTH_REALNAME = 0;
	public static String LOGIN_AUTH_PERSONTYPE = "";
	/**
	 * Starts as the string "0" rather than empty, unlike the other string fields here.
	 */
	public static String LOGIN_AUTH_ISCANPROMOTION = "0";
	public static String LOGIN_AUTH_ISREGISTER = "";
	public static String PHONE_LOGIN_SEND_NUM = "";
	public static String PHONE_LOGIN_SEND_CONTENT = "";
}
