package com.talsaren.android.resource.string;

/** 全局设置：当前语言地区 */
public class TalsaRenGlobalVariable {
	private static TalsaRenGlobalVariable instance;
	public TalsaRenCountryEnum Country = TalsaRenCountryEnum.ZH_CN;

	public static TalsaRenGlobalVariable getInstance() {
		if (instance == null) {
			instance = new TalsaRenGlobalVariable();
		}
		return instance;
	}
}
