package com.talsaren.android.utils;

import android.content.Context;

/** 根据资源名称获取资源id */
public class TalsaRenRhelperUtil {

	private static int getResIDByName(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getIdResIDByName(Context context, String name) {
		return getResIDByName(context, name, "id");
	}

	public static int getDrawableResIDByName(Context context, String name) {
		return getResIDByName(context, name, "drawable");
	}

	public static int getColorResIDByName(Context context, String name) {
		return getResIDByName(context, name, "color");
	}

	public static int getLayoutResIDByName(Context context, String name) {
		return getResIDByName(context, name, "layout");
	}

	public static int getRawResIDByName(Context context, String name) {
		return getResIDByName(context, name, "raw");
	}

	public static int getStyleResIDByName(Context context, String name) {
		return getResIDByName(context, name, "style");
	}
}
