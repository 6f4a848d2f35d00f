/*
 * Holds process-wide switches for the SDK as public static fields that any code can read or change
 * at runtime, plus a toast-type string that starts as "0". Each flag carries its default here, and
 * the class does no loading or locking of its own.
 */
package com.quavoto;

public class QuavoToMode {

	/**
	 * The flags are boxed Boolean, so assigning null to one makes any later condition that unboxes
	 * it throw NullPointerException; each starts non-null.
	 */
	public static Boolean SDK_FASTLOGIN_MODE=false;
	//验证码登录
	public static Boolean SDK_CODE_MODE=false;
	// 菜单是否开启实名认证。
	public static Boolean SDK_REALNAME_MODE=false;
	// 快速登录是否开启实名认证。
	public static Boolean SDK_REALNAME_MODE_FASTLOGIN=false;
	// 注册是否开启实名认证。
	public static Boolean SDK_REALNAME_MODE_REGISTER=false;
	// 手机登录是否开启实名认证。
	public static Boolean SDK_REALNAME_MODE_PHONELOGIN=false;
	// 实名认证是否强制实名。
	public static Boolean SDK_REALNAME_NUM_MODE=false;
	// 实名认证是否禁止登录。
	public static Boolean SDK_REALNAME_CAN_LOGIN_MODE=false;
	// 是否禁止游戏内显示悬浮球
	public static Boolean SDK_FLOATVIEW_MODE=true;
	// 是否禁止游戏显示好友InviteView。
	public static Boolean SDK_MESSAGE_MODE=false;
	// 菜单是否开启手机账号登录模式。true为开启，false为不开启。
	public static Boolean SDK_PHONE_LOGIN_MODE=false;
	// 是否关闭游客购买。true为开启，false为不开启。
	public static Boolean SDK_GUEST_PUECHASE_MODE=true;
	// 是否禁游客绑定模式。
	public static Boolean SDK_GUEST_BIND_MODE=false;
//	 菜单是否开启httpdns。
	public static Boolean SDK_HTTP_DNS_MODE=false;
//	 是否禁止游戏显示注册账户提示Toast。
	public static Boolean SDK_REGIST_FORBIDDEN_MODE=false;
//	 是否禁止游戏显示绑定账号提示Toast。
	public static Boolean SDK_BIND_FORBIDDEN_MODE=false;
//	 是否禁游客登录模式。
	public static Boolean SDK_IS_GUEST_LOGIN_MODE=true;
//	 是否禁止绑定平台账号。
	public static Boolean SDK_BIND_LOGNTU_MODE=true;
//	 是否禁止绑定手机账号。
	public static Boolean SDK_BIND_MOBILE_MODE=true;
//	 是否禁止绑定微信账号。
	public static Boolean SDK_BIND_WECHAT_MODE=true;
//	 是否禁止绑定QQ账号。
	public static Boolean SDK_BIND_QQ_MODE=true;
//	 是否禁止绑定微博账号。
	public static Boolean SDK_BIND_SINA_MODE=true;
//	 是否支持以超链接形式显示日常开销和成长基金
	public static Boolean SDK_SHOW_IMG_MODE=false;
//无提示直接支付（该模式下不会看到支付结果提示、绑定提示和注册提示）
	public static Boolean SDK_PURCHASE_MODE=false;
		/**
		 * Declared in the same public static mutable form as the other flags, with a default of
		 * false.
		 */
		public static Boolean SDK_CROSS_MODE=false;
	//  静默振动Toast
	public static String  SDK_TOAST_TYPE= "0";

}
