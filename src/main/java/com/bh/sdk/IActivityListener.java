package com.bh.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The methods mirror Activity callbacks and are reached through UnionSDKInterface. Each forwarding
 * there is skipped while no callback has been set.
 */
public interface IActivityListener {

	/**
	 * Arguments are passed through unchanged from the Activity's own callback.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	/**
	 * Activity的onActivityResult回调
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Activity的onBackPressed回调
	 */
	void onBackPressed();

	/**
	 * Activity的onPause回调
	 */
	void onPause();

	/**
	 * Activity的onResume回调
	 */
	void onResume();

	/**
	 * Activity的onStart回调
	 */
	void onStart();

	/**
	 * Activity的onNewIntent回调
	 *
	 * @param intent
	 */
	void onNewIntent(Intent intent);

	/**
	 * Activity的onStop回调
	 */
	void onStop();

	/**
	 * Activity的onDestroy回调
	 */
	void onDestroy();

	/**
	 * Activity的onRestart回调
	 */
	void onRestart();

	/**
	 * Activity的onSaveInstanceState回调
	 *
	 * @param outState 待保存于Bundle中的数据
	 */
	void onSaveInstanceState(Bundle outState);

	/**
	 * Activity的onConfigurationChanged回调
	 *
	 * @param newConfig Config
	 */
	void onConfigurationChanged(Configuration newConfig);
}
