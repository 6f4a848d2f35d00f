package com.talsaren.android.resource.string;

/** 支持的语言地区，对应字符串数组中的下标 */
public enum TalsaRenCountryEnum {
	ZH_CN
}
