package com.bh.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏应用程序实现代理接口。
 * 
 */
public interface IApplicationListener {

	/**
	 * 透传Application的onCreate回调
	 */
	public void onProxyCreate();

	/**
	 * 透传Application的attachBaseContext接口
	 * 
	 * @param base
	 *            Context
	 */
	public void onProxyAttachBaseContext(Context base);

	/**
	 * 透传Application的onConfigurationChanged接口。
	 * 
	 * @param newConfig
	 *            Config
	 */
	public void onProxyConfigurationChanged(Configuration newConfig);
}
