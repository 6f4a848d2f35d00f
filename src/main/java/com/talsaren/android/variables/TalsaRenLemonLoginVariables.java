/*
 * Holds a fast-login id and password as shared mutable static strings, both starting empty.
 */
package com.talsaren.android.variables;

/** 保存玩家和用户相关数据 */
public class TalsaRenLemonLoginVariables {
	public static String FASTLOGIN_ID = "";
	public static String FASTLOGIN_PASSWORD = "";
}
