package com.talsaren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** 游客充值前的绑定提示 */
public class TalsaRenUserCenter {

	public static void bulidDialog(final Activity context) {
		new AlertDialog.Builder(context)
				.setMessage("游客账号需要绑定后才能充值，是否现在绑定？")
				.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TalsaRen.showWebviewBind(context);
					}
				})
				.setNegativeButton("取消", null)
				.setCancelable(false)
				.show();
	}
}
