/*
 * Gathers purchase channel codes as public string constants, each a distinct numeric string, with
 * no state or behavior.
 */
package com.talsaren.android.purchase.huifubao;

public class TalsaRenPurchaseChannel {
	public static final String ALIPAY_WAP = "17";
	public static final String WECHAT= "33";
	public static final String CARD= "36";
	public static final String ALIPAY_WAP_NEW= "56";
	public static final String ALIPAY_WAP_CLIENT = "62";
	public static final String ALIPAY_SDK= "26";
	public static final String JD= "52";
	/**
	 * The two coordinate channels carry codes separate from the plain channels of similar names.
	 */
	public static final String COORDINATE_WECAHT="58";
	public static final String COORDINATE_ALIPAY="60";
}
