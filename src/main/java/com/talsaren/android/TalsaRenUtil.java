package com.talsaren.android;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quavoto.QuavoToMode;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

/** SDK 公共工具：网络请求、md5、设备信息、身份证校验 */
public class TalsaRenUtil {
	private static final String TAG = "ElteLioUtil";
	/** 本地日志开关，仅在测试环境下打开 */
	public static boolean ENABLE_LOG = false;

	/** Bundle 转为 key=value&key=value 形式 */
	public static String encodeUrl(Bundle parameters) {
		if (parameters == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (sb.length() > 0) {
				sb.append("&");
			}
			try {
				sb.append(URLEncoder.encode(key, "UTF-8")).append("=")
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			} catch (IOException e) {
				TalsaRenExceptionUtil.handle(e);
			}
		}
		return sb.toString();
	}

	/**
	 * 网络请求：GET 时参数拼在 url 后，POST 时参数作为表单提交
	 *
	 * @param postParams 额外的已编码 POST 参数，可为空
	 */
	public static String openUrl(String url, String method, Bundle params, String postParams)
			throws FileNotFoundException, IOException, MalformedURLException {
		DLog.i(TAG, method + " URL: " + url);
		String query = encodeUrl(params);
		if ("GET".equals(method) && query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (!"GET".equals(method)) {
			if (!TextUtils.isEmpty(postParams)) {
				query = query.length() > 0 ? query + "&" + postParams : postParams;
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(query.getBytes("UTF-8"));
			os.flush();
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
	}

	/** md5 小写16进制 */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			return "";
		}
	}

	public static JSONObject parseJson(String json) {
		return TalsaRenJsonUtil.parseJson(json);
	}

	public static void logd(String tag, String msg) {
		DLog.i(tag, msg);
	}

	/** 设备号，取不到时返回 null */
	public static String getLocalDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
			return null;
		}
	}

	public static String GetAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getLocalMacAddress(Context context) {
		return TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
	}

	/** 本机 IPv4 地址 */
	public static String getLocalIpAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			TalsaRenExceptionUtil.handle(e);
		}
		return "";
	}

	/** 网络类型名称 */
	public static String getLocalNetwordTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	/** 运营商 */
	public static String getLocalSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperator();
	}

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** n 位随机数字 */
	public static String getRundomNum(int n) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/** 必须修改默认身份证号时，输入的仍是默认身份证号则提示并返回 true */
	public static boolean isDefRealname(Context context, String idnum) {
		if (QuavoToMode.SDK_REALNAME_NUM_MODE && TalsaRenAdstrack.def_idnum.equals(idnum)) {
			TalsaRenMyToast.showMessage(context, "请填写您本人的身份信息");
			return true;
		}
		return false;
	}

	/** 身份证号校验：15位数字，或18位（末位校验码） */
	public static boolean personIdValidation(String id) {
		if (id == null) {
			return false;
		}
		if (id.matches("[0-9]{15}")) {
			return true;
		}
		if (!id.matches("[0-9]{17}[0-9Xx]")) {
			return false;
		}
		int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		String check = "10X98765432";
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weight[i];
		}
		return check.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
