package com.bh.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Unlike IApplicationListener, onProxyCreate receives the Application. Implementations need an
 * accessible no-arg constructor, since BHApplication creates them reflectively.
 */
public interface IApplicationListenerTwo {
	/**
	 * 透传Application的onCreate回调
	 * @param application 
	 */
	public void onProxyCreate(Application application);

	/**
	 * 透传Application的attachBaseContext接口
	 * @param base Context
	 */
	public void onProxyAttachBaseContext(Context base);

	/**
	 * 透传Application的onConfigurationChanged接口。
	 * @param newConfig Config
	 */
	public void onProxyConfigurationChanged(Configuration newConfig);	
}
