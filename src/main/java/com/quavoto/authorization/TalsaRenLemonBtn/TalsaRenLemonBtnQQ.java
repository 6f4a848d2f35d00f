/*
 * Starts QQ authorization from a button tap. It loads the QQ key and secret into TalsaRenAdstrack
 * when they are not cached, registers the listener on TalsaRen and creates an authorization
 * object. That object is kept in a static field, so the host Activity can pass activity results to
 * it through onActivityResult. There is no network check here. The installed-client check runs
 * only when the key was already cached.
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

/**
 * qq点击
 *
 */

public class TalsaRenLemonBtnQQ{
	private static final String TAG = "ElteLioLemonBtnqq";
	/**
	 * Holds the latest authorization object. Each call that reaches a constructor replaces it, and
	 * it stays null until then, which onActivityResult checks.
	 */
	private static TalsaRenLemonQQHttpAuthorizationObject talsaRenLemonQQHttpAuthorizationObject;
	
	/**
	 * @param context 上下文
	 * @param lemonLoginCenterListener 认证回调
	 * @param type 区分的类别
	 */
    public static void TalsaRenLemonbtnqq(Context context, String type, TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener) {
    	// A null qq_key means the credentials have not been cached yet in this process, so they
    	// are read from the config database first.
    	if (TalsaRenAdstrack.qq_key==null) {
    		//查看版本配置表中是否有该字段，若有，则直接使用当前配置
    		if (!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.qq_channel)) {
    			HashMap<String, Object> qq = TalsaRen.db.
    					select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.qq_channel);
    			// The map must hold non-null number1 and number2 entries, or toString throws a
    			// NullPointerException.
    			TalsaRenAdstrack.qq_key=qq.get("number1").toString();
    			TalsaRenAdstrack.qq_secret=qq.get("number2").toString();//AppSecret
				DLog.i(TAG, "从数据库取qq数据："+qq.get("number1").toString());
				TalsaRen.iLemonLoginCenterListener=lemonLoginCenterListener;
				// This path neither checks for the QQ client nor starts a progress dialog; context
				// must be an Activity or the cast throws.
				talsaRenLemonQQHttpAuthorizationObject = new TalsaRenLemonQQHttpAuthorizationObject((Activity) context, type, lemonLoginCenterListener);
			} else {
				TalsaRenMyToast.showMessage(context, "抱歉，此功能暂未开放");
			}
		} else {
			// With cached credentials, authorization only proceeds when an installed package named
			// com.tencent.mobileqq is found; otherwise a long toast is shown and the listener is
			// not registered.
			if (isAvilible(context,"com.tencent.mobileqq")) {
				TalsaRen.iLemonLoginCenterListener=lemonLoginCenterListener;
				TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
				talsaRenLemonQQHttpAuthorizationObject = new TalsaRenLemonQQHttpAuthorizationObject((Activity) context, type, lemonLoginCenterListener);
			} else {
				Toast.makeText(context, "请安装qq客户端", Toast.LENGTH_LONG).show();
			}
		}
    }


    /**
     * 判断指定包名的应用是否已安装
     *
     * @param context
     * @param packageName
     *            包名
     * @return true 可用    false 不可用
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only. The loop compares names ignoring case and
        // returns at the first match, so false means no listed package has that name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * Meant to be called from the host Activity's onActivityResult. It does nothing until an
     * authorization object exists, then always passes the result to the most recently created one.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (talsaRenLemonQQHttpAuthorizationObject!=null){
            talsaRenLemonQQHttpAuthorizationObject.onActivityResult(requestCode, resultCode, data);
        }
    }
}
