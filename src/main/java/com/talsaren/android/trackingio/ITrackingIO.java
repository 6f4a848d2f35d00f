package com.talsaren.android.trackingio;

import android.content.Context;

import com.talsaren.android.utils.DLog;

/** 热云 TrackingIO 统计的封装（本工程只记录日志） */
public class ITrackingIO {
	public static final String TAG = "ElteLioITrackingIO";
	private static ITrackingIO instance;
	private Context context;

	private ITrackingIO(Context context) {
		this.context = context;
	}

	public static ITrackingIO getInstance(Context context) {
		if (instance == null) {
			instance = new ITrackingIO(context);
		}
		return instance;
	}

	public void initSDK(String appid) {
		DLog.i(TAG, "trackingio init:" + appid);
	}

	public void setRegisterWithAccountID(String accountId) {
		DLog.i(TAG, "trackingio setRegisterWithAccountID:" + accountId);
	}

	public void setLoginSuccessBusiness(String accountId) {
		DLog.i(TAG, "trackingio setLoginSuccessBusiness:" + accountId);
	}

	public void exitSDK() {
		DLog.i(TAG, "trackingio exitSDK");
	}
}
