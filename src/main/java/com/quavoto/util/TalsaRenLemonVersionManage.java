package com.quavoto.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talsaren.android.adstrack.parameters.TalsaRenLemonRelaseVersion;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

/**
 * 版本管理：判断是否需要强制更新
 *
 */
public class TalsaRenLemonVersionManage {
	private static final String TAG = "TalsaRenLemonVersionManage";

	/**
	 * @param latest_version 服务器中的最新版本号
	 * @return true 需要更新版本，false 不需要更新
	 */
	public static boolean isNeedVersion(Context context, String latest_version) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			DLog.i(TAG, "versionName:" + versionName + " latest_version:" + latest_version);
			return TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(versionName, latest_version);
		} catch (PackageManager.NameNotFoundException e) {
			TalsaRenExceptionUtil.handle(e);
			return false;
		}
	}
}
