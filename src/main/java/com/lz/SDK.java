/*
 * Static front for the installed SDKAdapter. init stores the given adapter, or a DefaultSDKAdapter
 * when it is null, and calls the adapter's init. Every other method passes its arguments unchanged
 * to the matching adapter method. init must run first, which MainActivity.onCreate does; before
 * it, adapter is null and any forwarding call throws a NullPointerException.
 */
package com.lz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lz.sdk.DefaultSDKAdapter;

public class SDK {

   /**
    * init sets this field, and every other method in this class reads it.
    */
   private static SDKAdapter adapter;

   public static void init(SDKAdapter newAdapter) {
      adapter = newAdapter;
      // MainActivity passes null when sdk_cls is empty or cannot be instantiated, which selects
      // the default adapter here.
      if (adapter == null) {
         // 默认
         adapter = new DefaultSDKAdapter();
      }
      adapter.init();
   }

   public static void reportRole(String data) {
      adapter.reportRole(data);
   }

   public static void reload() {
      adapter.reload();
   }

   public static void setExitInfo(String data) {
      adapter.setExitInfo(data);
   }

   public static void login() {
      adapter.login();
   }

   public static void logout() {
      adapter.logout();
   }

   public static void charge(String data) {
      adapter.charge(data);
   }

   public static void record(String data) {
      adapter.record(data);
   }

   public static void exit() {
      adapter.exit();
   }

   public static void showLoading() {
      adapter.showLoading();
   }

   public static void hideLoading() {
      adapter.hideLoading();
   }


   public static void getSysInfo() {
      adapter.getSysInfo();
   }

   public static void httpRequest(String data) {
      adapter.httpRequest(data);
   }

   public static void onActivityResult(int requestCode, int resultCode, Intent data) {
      adapter.onActivityResult(requestCode, resultCode, data);
   }

   public static void onStart() {
      adapter.onStart();
   }

   public static void onPause() {
      adapter.onPause();
   }

   public static void onResume() {
      adapter.onResume();
   }

   public static void onNewIntent(Intent intent) {
      adapter.onNewIntent(intent);
   }

   public static void onStop() {
      adapter.onStop();
   }

   public static void onDestroy() {
      adapter.onDestroy();
   }

   public static void onRestart() {
      adapter.onRestart();
   }

   public static void onBackPressed() {
      adapter.onBackPressed();
   }

   public static void onSaveInstanceState(Bundle outState) {
      adapter.onSaveInstanceState(outState);
   }

   public static void onConfigurationChanged(Configuration newConfig) {
      adapter.onConfigurationChanged(newConfig);
   }

   public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // The adapter method is named onRequestPermissionResult, in the singular.
      adapter.onRequestPermissionResult(requestCode, permissions, grantResults);
   }
}
