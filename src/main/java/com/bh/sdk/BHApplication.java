/*
 * Acts as the app's Application and hands its lifecycle to up to two optional proxy objects named
 * in manifest meta-data. Android calls attachBaseContext first: it loads the SDK configuration,
 * creates each proxy by reflection and passes it the base context. onCreate then registers this
 * Application with UnionSDKInterface and notifies both proxies, and onConfigurationChanged is
 * passed on the same way. Either proxy may be null, so each forward is guarded.
 */
package com.bh.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.bh.sdk.utils.SDKTools;

/**
 * USDK游戏应用程序基类。 <br>
 * 如需延用原Application，请在AndroidManifest.xml中的application节点下配置
 * meta-data参数。 <br>
 * <meta-data android:name="GAME_APPLICATION_PROXY_NAME"
 * android:value="游戏Application的完整类名"
 * /> <br>
 * 接入流程<font color="red">(可选)</font>
 *
 */
public class BHApplication extends Application {

	/**
	 * Meta-data key whose value is the class name of the IApplicationListener proxy.
	 */
	private static final String PROXY_NAME = "U8_APPLICATION_PROXY_NAME";
	/**
	 * Meta-data key whose value is the class name of the IApplicationListenerTwo proxy.
	 */
	private static final String GAME_PROXY_NAME = "GAME_APPLICATION_PROXY_NAME";
	/**
	 * Prefix for class names that begin with a dot, so ".GameApp" resolves to
	 * "com.platform.sdk.GameApp".
	 */
	private static final String DEFAULT_PKG_NAME = "com.platform.sdk";
	//窗口管理器配置类
	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	// 游戏方自定义的Application
	private IApplicationListener listener;
	private IApplicationListenerTwo listenerTwo;

	@Override
	public void onCreate() {
		super.onCreate();
		// Registration comes before the proxy callbacks, so a proxy's onCreate can already get
		// this Application from UnionSDKInterface.getInstance().getApplication().
		UnionSDKInterface.getInstance().setApplication(this);
		if (listener != null) {
			listener.onProxyCreate();
		}
		if (listenerTwo != null) {
			listenerTwo.onProxyCreate(this);
		}
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Configuration is loaded before either proxy is created or notified.
		UnionSDKInterface.getInstance().initAllConfigs(base);
		listener = initProxyApplication();
		listenerTwo = initProxyApplicationTwo();
		if (listener != null) {
			listener.onProxyAttachBaseContext(base);
		}
		if (listenerTwo != null) {
			listenerTwo.onProxyAttachBaseContext(base);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (listener != null) {
			listener.onProxyConfigurationChanged(newConfig);
		}
		if (listenerTwo != null) {
			listenerTwo.onProxyConfigurationChanged(newConfig);
		}
	}

	private IApplicationListenerTwo initProxyApplicationTwo() {
		String metaData = SDKTools.getMetaData(this, GAME_PROXY_NAME);
		// A missing or empty value means no proxy, and the method returns null.
		if (metaData != null && !SDKTools.isNullOrEmpty(metaData)) {
			if (metaData.startsWith(".")) {
				metaData = DEFAULT_PKG_NAME + metaData;
			}
			try {
				// The named class needs an accessible no-argument constructor. If the class is
				// missing or cannot be created, the stack trace is printed and the method returns
				// null. The class must also implement IApplicationListenerTwo, because the cast
				// throws ClassCastException, which is not caught here.
				return (IApplicationListenerTwo) Class.forName(metaData)
						.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private IApplicationListener initProxyApplication() {
		String metaData = SDKTools.getMetaData(this, PROXY_NAME);
		if (metaData != null && !SDKTools.isNullOrEmpty(metaData)) {
			if (metaData.startsWith(".")) {
				metaData = DEFAULT_PKG_NAME + metaData;
			}
			try {
				return (IApplicationListener) Class.forName(metaData)
						.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

    /**
     * Every call returns the same LayoutParams instance, so changes made by one caller are seen by
     * all callers.
     */
    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }
}
