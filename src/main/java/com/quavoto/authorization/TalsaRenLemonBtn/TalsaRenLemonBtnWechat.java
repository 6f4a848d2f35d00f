/*
 * Starts WeChat authorization from a button tap. It loads the WeChat key and secret into
 * TalsaRenAdstrack when not cached, registers the listener on TalsaRen and constructs an
 * authorization object with the given type. There is no network check. The created object is
 * neither kept nor shown here; only its constructor runs.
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

/**
 * wechat点击
 *
 */

public class TalsaRenLemonBtnWechat{
	private static final String TAG = "ElteLioLemonBtnWeixin";
	
	/**
	 * @param context 上下文
	 * @param lemonLoginCenterListener 认证回调
	 * @param type 区分的类别
	 */
    public static void TalsaRenLemonbtnwechat(Context context, String type, TalsaRen.ILemonLoginCenterListener lemonLoginCenterListener) {
    	// A null wechat_key means the credentials are not cached yet, so the config database is
    	// consulted.
    	if (TalsaRenAdstrack.wechat_key==null) {
    		//查看版本配置表中是否有该字段，若有，则直接使用当前配置
    		if (!TalsaRen.db.isHaveColumn(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.wechat_channel)) {
    			HashMap<String, Object> wechat = TalsaRen.db.
    					select_defaultunionConfig_allvalue(TalsaRenUnionConfig.segment, TalsaRenUnionConfig.wechat_channel);
    			// The map must hold non-null number1 and number2 entries, or toString throws a
    			// NullPointerException.
    			TalsaRenAdstrack.wechat_key=wechat.get("number1").toString();
				TalsaRenAdstrack.wechat_secret=wechat.get("number2").toString();//AppSecret
				DLog.i(TAG, "从数据库取wechat数据："+wechat.get("number1").toString());
				TalsaRen.iLemonLoginCenterListener=lemonLoginCenterListener;
				// context must be an Activity or the cast throws; no progress dialog is started on
				// this path.
				new TalsaRenLemonWechatHttpAuthorizationObject((Activity) context,type,lemonLoginCenterListener);
			} else {
				TalsaRenMyToast.showMessage(context, "抱歉，此功能暂未开放");
			}
		} else {
			//保存回调
			TalsaRen.iLemonLoginCenterListener=lemonLoginCenterListener;
			// The progress dialog starts before the object is constructed.
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
	    	new TalsaRenLemonWechatHttpAuthorizationObject((Activity) context,type,lemonLoginCenterListener);
		}
    }
}
