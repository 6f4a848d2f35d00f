/*
 * Holds one static string that any code can read or reassign.
 */
package com.quavoto.logincheck;

/**
 * Has no instance state, so callers reach the field through the class.
 */
public class TalsaRenLemonLoginCheckUtlis {
	//验证码发送按钮所需数据
	public static String SAFE_CODE = "";
}
