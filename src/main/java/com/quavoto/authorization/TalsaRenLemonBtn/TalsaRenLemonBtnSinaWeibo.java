/*
 * Starts Sina Weibo authorization from a button tap, carrying a type value through to the
 * authorization object. After a network check, it makes sure the Sina key, secret and callback URL
 * are cached in static fields of TalsaRenAdstrack. It then registers the listener on TalsaRen and
 * shows a new authorization object. The database is read only while sina_key is null.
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

/**
 * sinaweibo点击
 *
 */

public class TalsaRenLemonBtnSinaWeibo{
	private static final String TAG = "ElteLioLemonBtnSinaweibo";
	
	/**
	 * @param context 上下文
	 * @param lemonLoginCenterListener 认证回调
	 * @param type 区分的类别
	 */
    public static void TalsaRenLemonbtnsinaweibo(Context context, String type, TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener) {
    	// Without a network the method shows a toast and returns before any config or listener
    	// change.
    	if (!TalsaRenDeviceMessageUtil.checkNetwork(context)) {
			TalsaRenMyToast.showMessage(context, "请检查网络");
			return;
		}
    	if (TalsaRenAdstrack.sina_key==null) {
    		//查看版本配置表中是否有该字段，若有，则直接使用当前配置
    		if (!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel)) {
    			HashMap<String, Object> sina = TalsaRen.db.
    					select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.sina_channel);
    			// The map must hold non-null number1, number2 and number3 entries, or toString
    			// throws a NullPointerException.
    			TalsaRenAdstrack.sina_key=sina.get("number1").toString();
				TalsaRenAdstrack.sina_secret=sina.get("number2").toString();//AppSecret
				TalsaRenAdstrack.sina_callbackurl=sina.get("number3").toString();//回调地址
				DLog.i(TAG, "从数据库取sina数据："+sina.get("number1").toString());
				DLog.i(TAG, "从数据库取sina数据："+sina.get("number3").toString());
				TalsaRen.iLemonLoginCenterListener=lemonLoginCenterListener;
		    	// context must be an Activity or the cast throws; no progress dialog is started on
		    	// this path.
		    	new TalsaRenLemonSinaHttpAuthorizationObject((Activity) context,type,lemonLoginCenterListener).show();
			} else {
				TalsaRenMyToast.showMessage(context, "抱歉，此功能暂未开放");
			}
		} else {
			//保存回调
			TalsaRen.iLemonLoginCenterListener=lemonLoginCenterListener;
			// On the cached path the progress dialog starts before the object is shown.
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
	    	new TalsaRenLemonSinaHttpAuthorizationObject((Activity) context,type,lemonLoginCenterListener).show();
		}
    }
}
