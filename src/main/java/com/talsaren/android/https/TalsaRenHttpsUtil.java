package com.talsaren.android.https;

import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

/** 第三方登录换取 token 的 https 请求，失败时返回空字符串 */
public class TalsaRenHttpsUtil {
	private static final String TAG = "ElteLioHttpsUtil";

	/** GET 请求，params 不为空时拼在 url 后 */
	public static String HttpsGet(String url, String params) {
		return request(params.length() > 0 ? url + "?" + params : url, "GET", null);
	}

	/** POST 请求，params 作为请求体 */
	public static String HttpsPost(String url, String params) {
		return request(url, "POST", params);
	}

	private static String request(String url, String method, String body) {
		try {
			return TalsaRenUtil.openUrl(url, method, null, body);
		} catch (Exception e) {
			DLog.i(TAG, method + " error");
			TalsaRenExceptionUtil.handle(e);
			return "";
		}
	}
}
