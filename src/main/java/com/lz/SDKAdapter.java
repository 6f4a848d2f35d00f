/*
 * The contract each SDK integration implements. It has game calls such as login, charge, record
 * and httpRequest, which take their data as a string, plus one method per activity event that
 * MainActivity forwards through SDK.
 */
package com.lz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface SDKAdapter {
   /**
    * SDK.init calls this right after choosing the adapter, before any other method.
    */
   void init();
   void reportRole(String data);
   void reload();
   void setExitInfo(String data);
   void login();
   void logout();
   void charge(String data);
   void record(String data);
   void exit();
   void showLoading();
   void hideLoading();
   void getSysInfo();
   void httpRequest(String data);
   void onActivityResult(int requestCode, int resultCode, Intent data);
   void onStart();
   void onPause();
   void onResume();
   void onNewIntent(Intent intent);
   void onStop();
   void onDestroy();
   void onRestart();
   void onBackPressed();
   void onSaveInstanceState(Bundle outState);
   void onConfigurationChanged(Configuration newConfig);
   void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
