/*
 * Single shared hub between the game and the SDK. It keeps the configuration loaded at attach
 * time, the Application, the game Activity and the game's listeners. Configuration getters return
 * "" or 0 until initAllConfigs has run or when a key is missing. Result methods pass init, login,
 * pay, logout and exit outcomes to the one UnionSDKListener. Activity lifecycle calls are passed
 * to the one IActivityListener. Expected order: initAllConfigs and setApplication from
 * BHApplication, then UnionSDKInit with the Activity, after which the user, pay and test
 * components are initialised.
 */
package com.bh.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bh.sdk.components.UnionSDKPayInterface;
import com.bh.sdk.components.UnionSDKTestInterface;
import com.bh.sdk.components.UnionSDKUserInterface;
import com.bh.sdk.ltlistener.IBindListener;
import com.bh.sdk.ltlistener.IGiftListener;
import com.bh.sdk.utils.SDKTools;

public class UnionSDKInterface {

	/***测试功能**/
	public static final int TESTIN = 3;
	/**************************登陆**************************/
	/**登陆**/
	public static final int TYPE_LOGIN = 1;

	/**************************支付**************************/
	/**支付**/
	public static final int TYPE_PAY = 2;

    /**
     * Created lazily on first getInstance call, with no locking.
     */
    private static UnionSDKInterface instance;
	/**
	 * When true, getGameID reads "LTGameID" from manifest meta-data and getCurrChannel returns the
	 * fixed "2001", instead of using the loaded configuration.
	 */
	public  boolean IsBeta = false; // false 外部版 true 内部版
	/** SDK回调监听 */
	private UnionSDKListener listener;

	private Handler mainThreadHandler;
	/**配置参数类*/
	private SDKConfigData developInfo;
	/**生命周期方法*/
	private IActivityListener activityCallback;

	//应用上下文
	private Context appContext;
	private static String channel = "";
	/**
	 * Null until UnionSDKInit stores the game Activity.
	 */
	private Activity context;
	private Application application;

	// 绑定手机监听
	private IBindListener iBindListener;

	//全局礼包监听
	private IGiftListener iGiftListener;
	
	private UnionSDKInterface() {
		// Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
		this.mainThreadHandler = new Handler(Looper.getMainLooper());
	}

	
	public static UnionSDKInterface getInstance() {
		if (instance == null) {
			instance = new UnionSDKInterface();
		}
		return instance;
	}

	public SDKConfigData getSDKParams(){
		return developInfo;
	}

	/**
	 * 获取商家名称
	 */
	public String getMerchantName(){
		// Shared pattern for these getters: if the configuration was not loaded or the key is
		// absent, return "" rather than null.
		return developInfo != null && developInfo.contains("BHMerchantName") ? developInfo.getString("BHMerchantName") : "";
	}

    /**
     * 获取商家号码
     */
    public String getMerchantPhone(){
        return developInfo != null && developInfo.contains("BHMerchantPhone") ? developInfo.getString("BHMerchantPhone") : "";
    }

	/**
	 * 获取gameid
	 */
	public String getGameID(){

		if (IsBeta){
			// Uses the Application stored by setApplication, so this branch depends on
			// BHApplication.onCreate having run.
			return SDKTools.getMetaData(getApplication(),"LTGameID");
		}

		return developInfo != null && developInfo.contains("BHgameid") ? developInfo.getString("BHgameid"): "" ;
	}

	/**
	 * 获取游戏名称
	 */
	public String getGameName(){
		return developInfo != null && developInfo.contains("BHgamename") ? developInfo.getString("BHgamename"): "" ;
	}

    /**
     * 获取打包ID
     */
    public String getPackGameID(){
        return developInfo != null && developInfo.contains("GameID") ? developInfo.getString("GameID"): "" ;
    }

	/**
	 * 获取渠道id
	 */
	public  String getCurrChannel(){

		if (IsBeta){
			return "2001";
		}

		return developInfo != null && developInfo.contains("channelid") ? developInfo.getString("channelid"): "" ;
	}

	/**
	 * 获取游戏横竖版
	 */
	public int getScreenOrientation(){
		// Defaults to 0 when the key is absent. A value that is not an integer makes getInt throw
		// NumberFormatException.
		return developInfo != null && developInfo.contains("BHscreenOrientation") ? developInfo.getInt("BHscreenOrientation") : 0 ;
	}

	/**
	 * 获取Extention
	 */
	public  String getLTExtention(){
		return developInfo != null && developInfo.contains("LTExtention") ? developInfo.getString("LTExtention"): "" ;
	}

	/**
	 * 获取服务器域名地址
	 */
    public  String getDomaingurl(){
        return developInfo != null && developInfo.contains("BHDomaingurl") ? developInfo.getString("BHDomaingurl"): "" ;
    }

	/**
	 * 获取支付回调地址
	 */
	public  String getNotifyUrl(){
		// Built from the domain and the channel, so domain "D" with channel "2001" gives
		// "D/SDK2001/payresult". With no domain configured, the result starts with "/SDK".
		return this.getDomaingurl()+"/SDK"+this.getCurrChannel()+"/payresult";
	}

	/**
	 * 获取渠道Productid
	 */
	public  String getChannelProductid(String gogdsId){
		// The key is "Productid_" plus the goods id, so id "6" looks up "Productid_6".
		return developInfo != null && developInfo.contains("Productid_"+gogdsId) ? developInfo.getString("Productid_"+gogdsId) : "";
	}

	/**
	 * 获取渠道Productid扩展
	 */
	public  String getChannelProductidExt(String gogdsId){
		// Same lookup with the prefix "Productid_ext_", so id "6" reads "Productid_ext_6".
		return developInfo != null && developInfo.contains("Productid_ext_"+gogdsId) ? developInfo.getString("Productid_ext_"+gogdsId): "";
	}


	/**
	 * 获取服务器版本
	 */
	public  String getSDKServerVesion(){
		return developInfo != null && developInfo.contains("severvesion") ? developInfo.getString("severvesion") : "";
	}

    /**
     * 获取数据断点配置
     */
    public  String IsDataBreakpoint(){
        return developInfo != null && developInfo.contains("BHDataBreakpoint") ? developInfo.getString("BHDataBreakpoint"): "" ;
    }
	
	/**
	 * 设置SDK回调监听
	 * @param listener 监听
	 */
	public void setSDKListener(UnionSDKListener listener) {
		// Only one listener is kept; a later call replaces the earlier one.
		this.listener = listener;
	}

	/**
	 * 设置Application的实例
	 * @param application 游戏应用
	 */
	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * 设置Activity的生命周期回调
	 * @param activityCallback 生命周期回调
	 */
	public void setActivityCallback(IActivityListener activityCallback){
		// Replaces any earlier callback; lifecycle calls reach only the latest one.
		this.activityCallback = activityCallback;
	}
    
	/**
	 * 初始化所有子组件
	 * @param context 上下文
	 */
	public void initAllConfigs(Context context){
		appContext = context;
		// Components are initialised before the configuration is read from ComponentFactory.
		ComponentFactory.getInstance().initAll(context);
		//获取sdk参数配置
		developInfo =  ComponentFactory.getInstance().getSDKConfigData(appContext);
	}

	/**
	 * 初始化SDK
	 * @param activity
	 */
	public void UnionSDKInit(Activity activity) {
	    // The Activity is stored before the components start, so getContext() is already set when
	    // their init runs.
	    context=activity;
	    
		UnionSDKUserInterface.getInstance().init();

		UnionSDKPayInterface.getInstance().init();

		UnionSDKTestInterface.getInstance().init();
	}
	
	/**
	 * Posting queues the action for later even when the caller is already on the main thread.
	 */
	public void runOnMainThread(Runnable action) {
		if (mainThreadHandler != null) {
			mainThreadHandler.post(action);
		} else if (context != null) {
			context.runOnUiThread(action);
		}
	}

	/**获取活动上下文**/
	public Activity getContext(){
		return context;
	}

	/**获取应用程序上下文**/
	public Application getApplication(){
		return application;
	}

    /** SDK登陆回调 */
    public void UnionSDKLoginCallBack(int errocd, String msg,LTEntity entity) {
        // Result methods drop the event silently when no UnionSDKListener has been set.
        if (listener != null) {
            listener.LTUnionSDKLoginCallBack(errocd, msg,entity);
        }
    }

	/** SDK初始化回调 */
	public void UnionSDKInitCallBack(int errocd, String msg) {
		if (listener != null) {
			listener.LTUnionSDKInitCallBack(errocd, msg);
		}
	}

    /** SDK支付回调 */
	public void UnionSDKPayCallBack(int errocd, String msg) {
		if (listener != null) {
			listener.LTUnionSDKPayCallBack(errocd, msg);
		}
	}

	/** SDK登出回调 */
	public void UnionSDKLogoutCallBack(int errocd, String msg) {
		if (listener != null) {
			listener.LTUnionSDKLogoutCallBack(errocd, msg);
		}
	}

	/** SDK退出回调 */
	public void UnionSDKExitgameCallBack(int errocd, String msg) {
		if (listener != null) {
			listener.LTUnionSDKExitgameCallBack(errocd, msg);
		}
	}

	/**
	 * Each lifecycle forward does nothing until setActivityCallback has supplied a callback.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onBackPressed(){
		if (activityCallback != null) {
			activityCallback.onBackPressed();
		}
	}

	public void onPause(){
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}
	
	public void onResume(){
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

    public void onStart(){
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

	public void onNewIntent(Intent intent){
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}

	public void onStop(){
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy(){
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onRestart(){
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onSaveInstanceState(Bundle outState){
		if (activityCallback != null) {
			activityCallback.onSaveInstanceState(outState);
		}
	}

    public void onConfigurationChanged(Configuration newConfig){
		if (activityCallback != null) {
			activityCallback.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * The permission result is passed on unchanged to the registered activity callback.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (activityCallback != null) {
			activityCallback.onRequestPermissionsResult( requestCode,  permissions,  grantResults);
		}
	}

}
