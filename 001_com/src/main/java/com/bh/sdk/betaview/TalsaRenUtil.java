package com.bh.sdk.betaview;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bh.sdk.utils.SDKTools;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试渠道用的工具方法：md5、设备信息、HTTP请求。
 */
public class TalsaRenUtil {

	public static String md5(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getLocalIpAddress(Context context) {
		return SDKTools.GetIp(context);
	}

	public static String GetAndroidId(Context context) {
		return SDKTools.GetAndroidId(context);
	}

	public static String getLocalMacAddress(Context context) {
		return SDKTools.getMacAddress(context);
	}

	public static JSONObject parseJson(String data) throws JSONException {
		return new JSONObject(data);
	}

	public static void logd(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * 发送HTTP请求，参数按表单编码（GET时拼在url后）
	 * @return 响应内容
	 */
	public static String openUrl(String url, String method, Bundle params, String sendParams)
			throws FileNotFoundException, MalformedURLException, IOException {
		StringBuilder query = new StringBuilder();
		for (String key : params.keySet()) {
			if (query.length() > 0) {
				query.append("&");
			}
			query.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
		}
		if ("GET".equals(method)) {
			url = url + "?" + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (!"GET".equals(method)) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(query.toString().getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int len;
		while ((len = in.read(buff)) != -1) {
			bos.write(buff, 0, len);
		}
		in.close();
		return bos.toString("UTF-8");
	}
}
