/*
 * Starts the Sina Weibo authorization flow when there is a network connection. It fills sina_key,
 * sina_secret and sina_callbackurl from the local db on the first call. It then stores the
 * caller's listener on TalsaRen and shows a TalsaRenLemonSinaHttpAuthorizationObject built with
 * the given sinaTYPE. Calls made after the values are cached start the progress dialog before
 * showing the object.
 */
package com.quavoto.authorization.TalsaRenLemonBtn;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.adstrack.TalsaRenUnionConfig;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.authorization.TalsaRenLemonSinaHttpAuthorizationObject;

import java.util.HashMap;

public class TalsaRenLemonBtnSinaWeibo {
    private static final String TAG="ElteLioLemonBtnSinaweibo";

    //***************************************************************************
    //新浪微博授权
    //***************************************************************************
    public static void TalsaRenLemonbtnsinaweibo(final Context context, final String sinaTYPE, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener){

        //检查网络状态
        if (!TalsaRenDeviceMessageUtil.checkNetwork(context)){
            // When there is no connection, the method returns after the toast and leaves the
            // config and listener unchanged.
            TalsaRenMyToast.showMessage(context,"请检查网络");
        }else {
            // sina_key is null until the first successful load, so the db is read once per
            // process.
            if (TalsaRenAdstrack.sina_key==null){
                //去数据库取渠道配置
                if(!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel)){
                    // number1, number2 and number3 must be present; toString() on a missing entry
                    // throws NullPointerException.
                    HashMap<String,Object> sina_data=TalsaRen.db.select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel);
                    TalsaRenAdstrack.sina_key=sina_data.get("number1").toString();
                    TalsaRenAdstrack.sina_secret=sina_data.get("number2").toString();
                    TalsaRenAdstrack.sina_callbackurl=sina_data.get("number3").toString();
                    DLog.i(TAG,"从数据库取sina数据："+sina_data.get("number1").toString());
                    // The secret is never logged; only a placeholder is written.
                    DLog.i(TAG,"从数据库取sina数据：******");
                    DLog.i(TAG,"从数据库取sina数据："+sina_data.get("number3").toString());
                    //获取接口回调
                    TalsaRen.iLemonLoginCenterListener =lemonloginCenterListener;
                    // context must be an Activity for the cast; no progress dialog is started on
                    // this first-load path.
                    TalsaRenLemonSinaHttpAuthorizationObject talsaRenLemonSinaHttpAuthorizationObject=new TalsaRenLemonSinaHttpAuthorizationObject((Activity)context,sinaTYPE,lemonloginCenterListener);
                    talsaRenLemonSinaHttpAuthorizationObject.show();
                }else {
                    // sina_key stays null, so each later tap asks the db again.
                    TalsaRenMyToast.showMessage(context,"抱歉，此功能暂未开放");
                }
            }else {
                TalsaRen.iLemonLoginCenterListener = lemonloginCenterListener;
                //开启等待对话框
                TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
                // The listener and the progress dialog are set before the object is created and
                // shown.
                TalsaRenLemonSinaHttpAuthorizationObject talsaRenLemonSinaHttpAuthorizationObject=new TalsaRenLemonSinaHttpAuthorizationObject((Activity)context,sinaTYPE,lemonloginCenterListener);
                talsaRenLemonSinaHttpAuthorizationObject.show();
            }
        }
    }
}
