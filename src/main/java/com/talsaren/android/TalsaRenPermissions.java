package com.talsaren.android;

import android.Manifest;

/*
   功能描述： SDK 运行时需要申请的权限
*/
public class TalsaRenPermissions {
	public static String[] permissions = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
}
