/*
 * Starts QQ authorization. While qq_key is null, the first call loads qq_key and qq_secret from
 * the local db and builds the authorization object. Later calls first need the
 * com.tencent.mobileqq package to be installed, and then start the progress dialog. The newest
 * authorization object is kept in a static field, so onActivityResult can pass the host activity's
 * results to it. Unlike the JD and Sina buttons, no network check is made here.
 */
package com.quavoto.authorization.TalsaRenLemonBtn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.adstrack.TalsaRenUnionConfig;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.authorization.TalsaRenLemonQQHttpAuthorizationObject;

import java.util.HashMap;
import java.util.List;

public class TalsaRenLemonBtnQQ {

    private static final String TAG = "ElteLioLemonBtnqq";

    //***************************************************************************
    //QQ授权
    //***************************************************************************
    public static void TalsaRenLemonbtnqq(final Context context,final String loginType, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener){
        // qq_key works as the load flag: once it is set, later calls skip the db and take the
        // install-checked path.
        if (TalsaRenAdstrack.qq_key==null){
            //去数据库取渠道配置
            if(!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.qq_channel)){
                // The map must contain number1 and number2; toString() on a missing entry throws
                // NullPointerException.
                HashMap<String,Object> qq_data=TalsaRen.db.select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment,TalsaRenUnionConfig.qq_channel);
                TalsaRenAdstrack.qq_key=qq_data.get("number1").toString();
                TalsaRenAdstrack.qq_secret=qq_data.get("number2").toString();
                DLog.i(TAG,"从数据库取qq数据："+qq_data.get("number1").toString());
                DLog.i(TAG,"从数据库取qq数据：******");
                //获取接口回调
                TalsaRen.iLemonLoginCenterListener =lemonloginCenterListener;
                // This replaces any earlier object in the static field. The cast requires an
                // Activity.
                talsaRenLemonQQHttpAuthorizationObject=new TalsaRenLemonQQHttpAuthorizationObject((Activity)context,loginType,lemonloginCenterListener);
            }else {
                TalsaRenMyToast.showMessage(context,"抱歉，此功能暂未开放");
            }
        }else {
            //判断是否安装客户端
            if (isAvilible(context, "com.tencent.mobileqq")){
                TalsaRen.iLemonLoginCenterListener = lemonloginCenterListener;
                //开启等待对话框
                TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
                talsaRenLemonQQHttpAuthorizationObject=new TalsaRenLemonQQHttpAuthorizationObject((Activity)context,loginType,lemonloginCenterListener);
            }else {
                Toast.makeText(context,"请安装qq客户端",Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Null until the first successful call; each later call overwrites it.
     */
    private static TalsaRenLemonQQHttpAuthorizationObject talsaRenLemonQQHttpAuthorizationObject;
    //判断是否安装qq客户端
    private static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // A linear scan that compares names while ignoring case; with no match or an empty list,
        // the method returns false.
        for(int i = 0; i < pinfo.size(); i++){
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results that arrive before any authorization object exists are dropped without any
        // effect.
        if (talsaRenLemonQQHttpAuthorizationObject!=null) {
            talsaRenLemonQQHttpAuthorizationObject.onActivityResult(requestCode, resultCode, data);
        }
    }
}
