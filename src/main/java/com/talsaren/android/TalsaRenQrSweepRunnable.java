package com.talsaren.android;

import android.content.Context;

import com.talsaren.android.utils.TalsaRenMyToast;

/** 游客扫一扫时的提示 */
public class TalsaRenQrSweepRunnable implements Runnable {
	private final Context context;

	public TalsaRenQrSweepRunnable(Context context) {
		this.context = context;
	}

	public void run() {
		TalsaRenMyToast.showMessage(context, "游客没有授权码,非用户中心使用身份禁止登陆");
	}
}
