package com.talsaren.android.applog;

import android.content.Context;

import com.talsaren.android.utils.DLog;

/**
 * 统计日志分析
 */
public class ITeaAgent {
    public static final String TAG = "ElteLioITeaAgent";
    private Context context;
    private static ITeaAgent instance = null;

    /**
     * private
     *
     * @param context context
     */
    private ITeaAgent(Context context) {
        this.context = context;
    }

    /**
     * 获取对象
     *
     * @param context context
     * @return 对象
     */
    public static ITeaAgent getInstance(Context context) {
        if (instance == null) {
            instance = new ITeaAgent(context);
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param appName   应用名称
     * @param appid     ID
     * @param channelid 渠道号
     */
    public void initSDK(String appName, String appid, String channelid) {
        DLog.i(TAG, "applog init success");
    }

    /**
     * 设置类型
     *
     * @param method
     */
    public void setRegister(String method) {
        DLog.i(TAG, "applog setRegister success");
    }

    /**
     * 设置支付流程
     *
     * @param content_type
     * @param content_name 商品名称
     * @param content_id   商品ID
     * @param content_num
     * @param payment_channel
     * @param currency
     * @param isSuccess
     * @param currency_amount
     */
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean isSuccess, int currency_amount) {
        DLog.i(TAG, "applog setPurchase success");
    }

    /**
     * onResume
     */
    public void onResume() {
    }

    /**
     * onPause
     */
    public void onPause() {
    }
}
