/*
 * Starts JD authorization from a button tap. It first checks the network, then makes sure the JD
 * key, secret and callback URL are set in static fields of TalsaRenAdstrack. It then registers the
 * listener globally on TalsaRen and shows a new authorization object. The credentials are read
 * from the local config database only while jd_key is null, so later taps reuse the cached values.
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

/**
 * 京东点击
 *
 */

public class TalsaRenLemonBtnJD {
	private static final String TAG = "ElteLioLemonBtnJD";

	/**
	 * @param context 上下文
	 * @param lemonloginCenterListener 认证回调
	 */
    public static void TalsaRenLemonbtnjd(Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
    	// With no network the method shows a toast and returns before touching the config or the
    	// listener.
    	if (!TalsaRenDeviceMessageUtil.checkNetwork(context)) {
			TalsaRenMyToast.showMessage(context, "请检查网络");
			return;
		}
    	if (TalsaRenAdstrack.jd_key==null) {
    		//查看版本配置表中是否有该字段，若有，则直接使用当前配置
    		if (!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.jd_channel)) {
    			HashMap<String, Object> jd = TalsaRen.db.
    					select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.jd_channel);
				// The map must hold non-null number1, number2 and number3 entries, or toString
				// throws a NullPointerException.
				TalsaRenAdstrack.jd_key=jd.get("number1").toString();
				TalsaRenAdstrack.jd_secret=jd.get("number2").toString();//AppSecret
				TalsaRenAdstrack.jd_callbackurl=jd.get("number3").toString();//回调地址
				DLog.i(TAG, "从数据库取jd数据："+jd.get("number1").toString());
				DLog.i(TAG, "从数据库取jd数据："+jd.get("number3").toString());
				TalsaRen.iLemonLoginCenterListener=lemonloginCenterListener;
		    	// context must be an Activity, or the cast throws ClassCastException. This path
		    	// starts no progress dialog, unlike the cached-key path.
		    	new TalsaRenLemonJDHttpAuthorizationObject((Activity)context,lemonloginCenterListener).show();
			} else {
				TalsaRenMyToast.showMessage(context, "抱歉，此功能暂未开放");
			}
		} else {
			DLog.i(TAG, "4");
			//保存回调
			TalsaRen.iLemonLoginCenterListener=lemonloginCenterListener;
			// The progress dialog is started before the authorization object is created and shown.
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
	    	new TalsaRenLemonJDHttpAuthorizationObject((Activity)context,lemonloginCenterListener).show();
		}
    }
}
