/*
 * Hosts the game. onCreate keeps the screen on, publishes itself in Global and loads an optional
 * SDK adapter class named by the sdk_cls string resource. It hands that adapter, or null, to
 * SDK.init, then starts the Egret player if a network is available. Without a network, start-up is
 * retried on each onResume until it succeeds once. The later lifecycle, result and permission
 * callbacks each call the matching SDK method before the superclass method. The Egret player is
 * paused and resumed with the activity once it exists. updateSystemUI hides the status and
 * navigation bars on devices that have a navigation bar.
 */
package com.lz;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.lz.utils.NetworkUtils;

import java.lang.reflect.Method;

public class MainActivity extends Activity {

    public static final String TAG = "GameActivity";
    private View decorView; // 用于隐藏虚拟按键
    /**
     * This becomes true only after a network was found and EgretPlayer.init was called, and it
     * then stays true even if that init returned early.
     */
    private boolean hasInited = false;

    public void updateSystemUI() {
        // The immersive flags need API 19. Devices without a navigation bar are left unchanged.
        if (Build.VERSION.SDK_INT < 19 || !checkDeviceHasNavigationBar()) {
            return;
        }
        if (decorView != null) {
            // With the sticky immersive flag, bars brought back by a swipe hide again by
            // themselves.
            decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    // 需要api >= 19 才会使用此方法
    public boolean checkDeviceHasNavigationBar() {

        boolean hasNavigationBar = false;
        Resources rs = getResources();
        // The framework's config_showNavigationBar boolean gives the default answer. An id of 0
        // means the resource was not found, and the answer stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {

            // The qemu.hw.mainkeys system property overrides the resource: "1" means no bar and
            // "0" means a bar. Any other value, or a reflection failure, keeps the resource
            // answer.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕变亮,无法进入休眠状态
        // This is set before SDK.init and before EgretPlayer.init, which reads Global.main.
        Global.main = this;
        decorView = this.getWindow().getDecorView();

        Log.e(TAG, "游戏启动");
        Log.e(TAG, "当前API等级" + android.os.Build.VERSION.SDK_INT + "  目标API等级" + android.os.Build.VERSION_CODES.M);

        String className = getResources().getString(R.string.sdk_cls);
        SDKAdapter adapter = null;
        // An empty name, or a class that fails to load, instantiate or cast, leaves adapter null.
        // SDK.init then falls back to its default adapter.
        if (className != null && !className.isEmpty()) {
            try {
                adapter = (SDKAdapter) Class.forName(className).newInstance();
            } catch (Exception e) {
                Log.e(TAG, "init sdk error sdk: " + className);
            }
        }
        SDK.init(adapter);

        tryInit();
    }

    private void tryInit() {
        // Without a network, setNetwork is called and hasInited stays false, so the next onResume
        // tries again.
        if (!NetworkUtils.hasNetwork()) {
            Log.e(TAG, "网络不可用");
            NetworkUtils.setNetwork();
        } else {
            hasInited = true;
            EgretPlayer.init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key goes to SDK.exit, and returning true marks it as handled here.
                SDK.exit();
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDK.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        updateSystemUI(); // 唤醒，解决虚拟按钮自动出现
        SDK.onStart();
        super.onStart();
    }

    @Override
    protected void onPause() {
        SDK.onPause();
        super.onPause();
        // nativeAndroid is null until EgretPlayer.init has run, for example while start-up waits
        // for a network.
        if (Global.nativeAndroid != null) {
            Global.nativeAndroid.pause();
        }
    }

    @Override
    protected void onResume() {
        SDK.onResume();
        super.onResume();
        if (!hasInited) {
            // If start-up succeeds here, the check below finds the new player and resumes it in
            // the same call.
            tryInit();
        }
        if (Global.nativeAndroid != null) {
            Global.nativeAndroid.resume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SDK.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        SDK.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SDK.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        SDK.onRestart();
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        SDK.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDK.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDK.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
