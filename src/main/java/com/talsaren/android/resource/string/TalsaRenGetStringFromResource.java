package com.talsaren.android.resource.string;

import android.content.Context;

/** 从字符串数组资源中取当前语言的文字 */
public class TalsaRenGetStringFromResource {
	private static TalsaRenGetStringFromResource instance;
	/** 当前语言在数组中的下标 */
	private int item = 0;

	public static TalsaRenGetStringFromResource getInstance() {
		if (instance == null) {
			instance = new TalsaRenGetStringFromResource();
		}
		return instance;
	}

	/** 根据设置的语言地区确定取数组中的第几项 */
	public void getItemFromStringArray() {
		item = TalsaRenGlobalVariable.getInstance().Country.ordinal();
	}

	public String TalsaRenGetStringFromArray(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
		return context.getResources().getStringArray(id)[item];
	}
}
