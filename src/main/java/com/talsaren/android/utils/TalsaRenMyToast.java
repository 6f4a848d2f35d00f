package com.talsaren.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** 提示信息，切换到主线程显示 */
public class TalsaRenMyToast {

	public static void showMessage(final Context context, final String msg) {
		show(context, msg, false);
	}

	/** 白色背景的提示 */
	public static void show_custom_white_message(final Context context, final String msg) {
		show(context, msg, true);
	}

	private static void show(final Context context, final String msg, final boolean white) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
				if (white) {
					toast.setGravity(Gravity.CENTER, 0, 0);
					if (toast.getView() != null) {
						toast.getView().setBackgroundColor(0xffffffff);
					}
				}
				toast.show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
