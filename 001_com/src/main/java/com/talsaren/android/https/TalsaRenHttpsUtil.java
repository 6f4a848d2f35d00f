package com.talsaren.android.https;

import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			conn.disconnect();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			DLog.i(TAG, method + " error");
			TalsaRenExceptionUtil.handle(e);
			return "";
		}
	}
}
