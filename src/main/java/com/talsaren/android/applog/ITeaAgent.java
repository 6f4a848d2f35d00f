/*
 * Keeps one lazily created instance that holds the first Context it is given. Its lifecycle
 * methods do nothing. The init, register and purchase methods only write a log line and ignore all
 * their arguments.
 */
package com.talsaren.android.applog;

import android.content.Context;

import com.talsaren.android.utils.DLog;

public class ITeaAgent {
    public static final String TAG = "ElteLioITeaAgent";
    private static ITeaAgent instance;
    private Context context;

    private ITeaAgent(Context context) {
        this.context = context;

    }

    /**
     * Once the instance exists, later calls return it and their Context argument is not used.
     */
    public static ITeaAgent getInstance(Context context) {
        if (instance == null) {
            instance = new ITeaAgent(context);
        }
        return instance;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void initSDK(String appName, String appid, String channelid) {
        DLog.i(TAG, "applog init success");
    }

    public void setRegister(String method) {
        DLog.i(TAG, "applog setRegister success");
    }

    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount) {
        DLog.i(TAG, "applog setPurchase success");
    }
}
