package com.talsaren.android.resource.constant;

/** 第三方授权接口地址 */
public class TalsaRenHttpConstant {
	/** 京东授权页 */
	public static final String JD_TOKEN = "https://oauth.jd.com/oauth/authorize?";
	/** 京东换取 access_token */
	public static final String JD_ACCESS_TOKEN = "https://oauth.jd.com/oauth/token?";
	/** 新浪微博授权页 */
	public static final String SINA_TOKEN = "https://api.weibo.com/oauth2/authorize?";
	/** 新浪微博换取 access_token */
	public static final String SINA_ACCESS_TOKEN = "https://api.weibo.com/oauth2/access_token?";
}
