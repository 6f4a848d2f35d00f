package com.talsaren.android.utils;

import android.content.Context;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** SDK步骤打点，上传到用户事件统计接口 */
public class TalsaRenBreakPoint {
	private static final String TAG = "ElteLioBreakPoint";
	private static TalsaRenBreakPoint instance;
	private Context context;

	private TalsaRenBreakPoint(Context context) {
		this.context = context;
	}

	public static TalsaRenBreakPoint getInstance(Context context) {
		if (instance == null) {
			instance = new TalsaRenBreakPoint(context.getApplicationContext());
		}
		return instance;
	}

	public void startBreakPoint(String event) {
		DLog.i(TAG, event);
		Bundle parameters = new Bundle();
		parameters.putString("event", event);
		parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
		parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
		parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
		parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.ADD_EVENT_LOG, parameters, "POST", 0, new TalsaRen.IRequestListener() {
			@Override
			public void onComplete(int code, String msg, String data) {
				DLog.i(TAG, "code: " + code + " msg: " + msg);
			}

			@Override
			public void onMalformedURLException(MalformedURLException e) {
				TalsaRenExceptionUtil.handle(e);
			}

			@Override
			public void onIOException(IOException e) {
				TalsaRenExceptionUtil.handle(e);
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				TalsaRenExceptionUtil.handle(e);
			}
		});
	}
}
