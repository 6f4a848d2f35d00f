package com.lz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lz.Global;

public class NetworkUtils {

    // 当前是否有可用网络
    public static boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) Global.main.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 打开系统网络设置，回到游戏时 onResume 再次尝试初始化
    public static void setNetwork() {
        Global.main.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
