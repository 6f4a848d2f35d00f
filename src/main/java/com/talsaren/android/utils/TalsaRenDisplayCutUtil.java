package com.talsaren.android.utils;

import android.content.Context;

/** 刘海屏判断 */
public class TalsaRenDisplayCutUtil {

	/** OPPO手机是否有刘海 */
	public static boolean hasNotchAtOPPO(Context context) {
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}
}
