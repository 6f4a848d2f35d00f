/*
 * Creates and starts the Egret runtime that runs the game. init builds the player and stores it in
 * Global.nativeAndroid, then checks OpenGL ES 2.0 support and sets the player options. Next it
 * registers the JavaScript interfaces through API.init and loads the game URL. If loading starts,
 * it makes the player's root layout the activity's content, shows the loading image and registers
 * an @onState listener. When the game reports "running", the loading image can be hidden after a
 * delay, depending on a string resource.
 */
package com.lz;

import android.util.Log;
import android.widget.Toast;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class EgretPlayer {

    public static final String TAG = "EgretPlayer";
    private static EgretNativeAndroid na = null;

    public static void init() {
        MainActivity main = Global.main;
        // Global.nativeAndroid is set before the GL check. It therefore stays non-null even when
        // init returns early, and MainActivity still pauses and resumes it.
        na = Global.nativeAndroid = new EgretNativeAndroid(main);
        if (!na.checkGlEsVersion()) {
            Toast.makeText(main, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * Open the Fps display, which is turned off by default in release mode.
         */
        na.config.showFPS = false;

        /**
         * Set the Fps log time.
         */
        na.config.fpsLogTime = 30;
        /**
         * Disable native rendering.
         */
        na.config.disableNativeRender = true;
        /**
         * Set whether to clear the core javascript code cache after closing the application.
         */
        na.config.clearCache = false;
        /**
         * Set the maximum time limit for loading JS resources (milliseconds).
         */
        na.config.loadingTimeout = 0;

        // This needs the player created above, because bind registers on it, and it runs before
        // initialize loads the game.
        API.init();

        // The current time in milliseconds is added as a v query parameter, so every launch
        // requests a different URL.
        String egretUrl = main.getString(R.string.app_url) + "?v=" + System.currentTimeMillis();
        boolean inited = na.initialize(egretUrl);
        // On failure, the content view is not set, and no loading image or state listener is
        // added.
        if (!inited) {
            return;
        }

        /**
         * showLoading 添加一张对应的开屏启动画面，避免白屏
         * hideLoading 引擎画布已经ready,可以关闭loading图片，显示真正的画面
         */

        Global.rootLayout = na.getRootFrameLayout();
        // Global.rootLayout is filled first, because Loading.showLoadingView adds its image to
        // this layout.
        main.setContentView(Global.rootLayout);

        SDK.showLoading();

        initEvent();

    }

    private static void initEvent() {
        final MainActivity activity = Global.main;

        // 获取游戏中伪事件
        na.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String state = "";
                try {
                    JSONObject jsonObject = new JSONObject(message); //"{'state':'running'}"
                    state = jsonObject.getString("state");
                    // The message is expected as JSON with a state key.
                    handleStateEvent(state);
                } catch (JSONException e) {
                    // A message that is not JSON, or has no state key, is ignored. The raw message
                    // is logged in both cases.
                    Log.e(TAG, " onState message failed to analyze");
                }
                Log.e(TAG, "Native get onState message: " + message);
            }
        });
    }

    private static void handleStateEvent(String state) {
        MainActivity main = Global.main;
        // Only "running" goes on; every other state returns here.
        switch (state) {
            case "running":
                break;
            default:
                return;
        }
        // Auto-hide applies only when the auto_hide_loading resource is exactly "1".
        if (main.getString(R.string.auto_hide_loading).equals("1")) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 1800 ms wait happens on a new thread so the UI thread is not
                        // blocked. hideLoading is then called from that background thread.
                        Thread.sleep(1800);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SDK.hideLoading();
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }
}
