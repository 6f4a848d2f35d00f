/*
 * Holds client-wide game parameters as shared static fields. Every mutable field starts as an
 * empty string, and only the two final keys are constants, so the rest stay empty until assigned
 * at runtime.
 */
package com.talsaren.android.variables;

/** 游戏相关参数 */
public class TalsaRenLemonClientVariables {
	public static String KEY = "";
	public static final String DEBUG_KEY = "88888888";
	public static final String  MOBILE_KEY = "";
	public static String ClientVersion = "";
	public static String release_version = "";
	public static String UpdateApk = "";
	public static String GAME_ID = "";
	public static String GAMECODE = ""; 
	public static String UNION_ID = "";
	public static String UNION_SUB_ID = "";
	public static String UNION_PROMOTION_ID = "";
	public static String MAC = "";
}
