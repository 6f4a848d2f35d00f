package com.talsaren.android.tencenthttpdns;

import android.content.Context;

import com.talsaren.android.utils.DLog;

/** 腾讯 HttpDNS 的封装（本工程只记录日志） */
public class HttpDns {
	public static final String TAG = "ElteLioHttpDns";
	private static HttpDns instance;
	private Context context;

	private HttpDns(Context context) {
		this.context = context;
	}

	public static HttpDns getInstance(Context context) {
		if (instance == null) {
			instance = new HttpDns(context);
		}
		return instance;
	}

	public void initSDK() {
		DLog.i(TAG, "httpdns init success");
	}
}
