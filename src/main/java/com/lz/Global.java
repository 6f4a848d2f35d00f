/*
 * Static references shared across the app: the main activity, the Egret player and its root
 * layout, which MainActivity and EgretPlayer fill during start-up.
 */
package com.lz;

import android.os.Build;
import android.widget.FrameLayout;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class Global {
    public static MainActivity main;
    public static EgretNativeAndroid nativeAndroid;
    public static FrameLayout rootLayout;

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static void updateSystemUI() {
        // This does nothing before MainActivity.onCreate sets main. Otherwise it posts to the UI
        // thread, so any thread may call it.
        if (main == null) {
            return;
        }
        main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Global.main.updateSystemUI();
            }
        });
    }
}
