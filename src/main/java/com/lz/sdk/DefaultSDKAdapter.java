/*
 * Baseline SDKAdapter in which most hooks are empty and the loading calls go to Loading.
 * getSysInfo sends device details back to the game as JSON through API.call. httpRequest removes
 * the metadata keys from a JSON request, sends the rest asynchronously through HttpUtils, and
 * reports the response under its request id through httpRequestComplete.
 */
package com.lz.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.lz.API;
import com.lz.Global;
import com.lz.Loading;
import com.lz.SDKAdapter;
import com.lz.utils.HttpUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class DefaultSDKAdapter implements SDKAdapter {

	public JSONObject exitInfo;
		
	@Override
	public void init() {
	}

	@Override
	public void showLoading() {
		Loading.showLoadingView();
	}

	@Override
	public void hideLoading() {
		Loading.hideLoadingView();
	}

	@Override
	public void reportRole(String param) {
	}

	@Override
	public void setExitInfo(String param) {
	}

	@Override
	public void getSysInfo() {
		// The id is read through the content resolver of Global.main, so that field must be set
		// before this runs.
		String uuid = Settings.System.getString(Global.main.getContentResolver(), Settings.Secure.ANDROID_ID);
		String model = Build.MODEL;
		String brand = Build.BRAND;
		String version = Build.VERSION.RELEASE;
		
		JSONObject data = new JSONObject();
		// If one put fails, the fields already added are still sent.
		try {
			data.put("model", model);
			data.put("os",  "Android");
			data.put("version", version);
			data.put("uid", uuid);
			data.put("brand", brand);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The answer reaches the game as a getSysInfoSuccess call, not as a return value.
		API.call("getSysInfoSuccess", data.toString());
	}

	@Override
	public void exit() {
	}

	@Override
	public void reload() {
	}

	@Override
	public void login() {
	}

	@Override
	public void logout() {		
	}

	@Override
	public void charge(String param) {
	}

	@Override
	public void record(String param) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {	
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	@Override
	public void onRequestPermissionResult(int requestCode,String[] permissions, int[] grantResults) {
		
	}
	
	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}
	
	
	@Override
	public void httpRequest(final String param) {		
		
		// rid is declared outside the try so the catch can still report it. For
		// {"__url":"u","__method":"POST","__rid":"7","a":1}, the body {"a":1} goes to u and the
		// reply is tagged with rid 7.
		String rid = null;
		try {
			JSONObject jp = new JSONObject(param);
			String url = jp.getString("__url");
			String method = jp.getString("__method");
			rid = jp.getString("__rid");
			
			// keys starting with "__" are request metadata, not payload
			Iterator<String> it = jp.keys();
			while(it.hasNext()){
				String key = it.next();
				if(key.startsWith("__")){
					it.remove();
				}
			}
			
			// The anonymous callback can only capture a final variable, and rid is reassigned.
			final String requestId = rid;
			// The keys that remain are serialised as the body string, and the method string is
			// passed through unchanged.
			HttpUtils.requestAsyn(url, jp.toString(), method, new HttpUtils.CallBack(){

				@Override
				public void onRequestComplete(String param) {
					httpRequestComplete(requestId, param);
				}
				
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			// A missing key or any other failure is reported as an empty result, with rid null if
			// __rid was never read.
			httpRequestComplete(rid, "");
		}		
	}
	/**
	 * Builds {"rid":...,"result":...} for the game. A null rid or result drops that key, because
	 * JSONObject.put with a null value removes the mapping.
	 */
	public void httpRequestComplete(String rid, String param){
		JSONObject jo = new JSONObject();
		try {
			jo.put("rid", rid);
			jo.put("result", param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("httpRequestComplete", param);
		API.call("httpRequestComplete", jo.toString());
	}
}
