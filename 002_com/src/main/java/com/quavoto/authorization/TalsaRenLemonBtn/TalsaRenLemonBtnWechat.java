/*
 * Starts WeChat authorization. While wechat_key is null, wechat_key and wechat_secret are loaded
 * once from the local db into TalsaRenAdstrack. The listener is stored on TalsaRen and a
 * TalsaRenLemonWechatHttpAuthorizationObject is built with weChatLogintype. Calls made after that
 * start the progress dialog first. No network check is made.
 */
package com.quavoto.authorization.TalsaRenLemonBtn;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.adstrack.TalsaRenUnionConfig;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.authorization.TalsaRenLemonWechatHttpAuthorizationObject;

import java.util.HashMap;

public class TalsaRenLemonBtnWechat {
    private static final String TAG="ElteLioLemonBtnWeixin";

    //***************************************************************************
    //微信授权
    //***************************************************************************

    public static void TalsaRenLemonbtnwechat(final Context context, final  String weChatLogintype, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener){
        // wechat_key being non-null marks that the channel values are already cached in memory.
        if (TalsaRenAdstrack.wechat_key==null){
            //去数据库取渠道配置
            if(!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.wechat_channel)){
                // The map must hold number1 and number2; toString() on a missing entry throws
                // NullPointerException.
                HashMap<String,Object> wechat_data=TalsaRen.db.select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment,TalsaRenUnionConfig.wechat_channel);
                TalsaRenAdstrack.wechat_key=wechat_data.get("number1").toString();
                TalsaRenAdstrack.wechat_secret=wechat_data.get("number2").toString();
                DLog.i(TAG,"从数据库取wechat数据："+wechat_data.get("number1").toString());
                DLog.i(TAG,"从数据库取wechat数据：******");
                //获取接口回调
                TalsaRen.iLemonLoginCenterListener =lemonloginCenterListener;
                // The cast needs an Activity context; the new object is held only in this local
                // variable.
                TalsaRenLemonWechatHttpAuthorizationObject talsaRenLemonWechatHttpAuthorizationObject=new TalsaRenLemonWechatHttpAuthorizationObject((Activity)context,weChatLogintype,lemonloginCenterListener);
            }else {
                // wechat_key remains null, so the db is checked again on the next call.
                TalsaRenMyToast.showMessage(context,"抱歉，此功能暂未开放");
            }
        }else {
            TalsaRen.iLemonLoginCenterListener = lemonloginCenterListener;
            //开启等待对话框
            TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
            // The listener and the progress dialog are set up before the object is built.
            TalsaRenLemonWechatHttpAuthorizationObject talsaRenLemonWechatHttpAuthorizationObject=new TalsaRenLemonWechatHttpAuthorizationObject((Activity)context,weChatLogintype,lemonloginCenterListener);
        }


    }
}
