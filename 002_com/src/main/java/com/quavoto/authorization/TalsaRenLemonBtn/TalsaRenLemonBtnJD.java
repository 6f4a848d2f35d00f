/*
 * Starts the JD authorization flow when there is a network connection. On the first call jd_key is
 * null, so jd_key, jd_secret and jd_callbackurl are loaded from the local db into static fields on
 * TalsaRenAdstrack. The caller's listener is then stored on TalsaRen and a
 * TalsaRenLemonJDHttpAuthorizationObject is shown. Later calls reuse the cached values and also
 * start the progress dialog.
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
import com.quavoto.authorization.TalsaRenLemonJDHttpAuthorizationObject;

import java.util.HashMap;

public class TalsaRenLemonBtnJD {

    private static final String TAG = "ElteLioLemonBtnJD";

    //***************************************************************************
    //京东授权
    //***************************************************************************
    public static void TalsaRenLemonbtnjd(final Context context,final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener){

        //检查网络状态
        if (!TalsaRenDeviceMessageUtil.checkNetwork(context)){
            // Without a connection nothing else runs: no config is read and no listener is stored.
            TalsaRenMyToast.showMessage(context,"请检查网络");
        }else {
            // A null jd_key means the channel values were never loaded in this process, so only
            // the first tap reads the db.
            if (TalsaRenAdstrack.jd_key==null){
                //去数据库取渠道配置
                if(!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.jd_channel)){
                    // The values are read only when isHaveColumn reports false; the map must hold
                    // number1 to number3, since toString() on a missing entry throws
                    // NullPointerException.
                    HashMap<String,Object> jd_data=TalsaRen.db.select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment,TalsaRenUnionConfig.jd_channel);
                    TalsaRenAdstrack.jd_key=jd_data.get("number1").toString();
                    TalsaRenAdstrack.jd_secret=jd_data.get("number2").toString();
                    TalsaRenAdstrack.jd_callbackurl=jd_data.get("number3").toString();
                    DLog.i(TAG,"从数据库取jd数据："+jd_data.get("number1").toString());
                    // Only a fixed placeholder is logged for the secret, not its value.
                    DLog.i(TAG,"从数据库取jd数据：******");
                    DLog.i(TAG,"从数据库取jd数据："+jd_data.get("number3").toString());
                    //获取接口回调
                    TalsaRen.iLemonLoginCenterListener =lemonloginCenterListener;
                    // The cast needs context to be an Activity, or it throws ClassCastException;
                    // this path shows the object without a progress dialog.
                    TalsaRenLemonJDHttpAuthorizationObject talsaRenLemonJDHttpAuthorizationObject=new TalsaRenLemonJDHttpAuthorizationObject((Activity)context,lemonloginCenterListener);
                    talsaRenLemonJDHttpAuthorizationObject.show();
                }else {
                    // jd_key stays null here, so the next tap checks the db again.
                    TalsaRenMyToast.showMessage(context,"抱歉，此功能暂未开放");
                }
            }else {
                //开启等待对话框
                DLog.i(TAG,"4");
                TalsaRen.iLemonLoginCenterListener = lemonloginCenterListener;
                TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
                TalsaRenLemonJDHttpAuthorizationObject talsaRenLemonJDHttpAuthorizationObject=new TalsaRenLemonJDHttpAuthorizationObject((Activity)context,lemonloginCenterListener);
                talsaRenLemonJDHttpAuthorizationObject.show();
            }
        }

    }
}
