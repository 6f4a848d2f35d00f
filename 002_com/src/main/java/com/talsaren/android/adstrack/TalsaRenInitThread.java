/*
 * Runs SDK start-up on a worker thread: it posts TalsaRenAdstrack.bundle to the ads configuration
 * URL and parses the reply. On code 0 it hands the inner info object to the login, ad, purchase
 * and SDK parameter parsers, in that order. It then either asks TalsaRen.TalsaRenHandler for a
 * forced update and stops, or prepares the safe code, URL data, optional HTTP DNS and the
 * ITeaAgent before reporting success through TalsaRenAdstrack.callbackListener. The CountDownLatch
 * passed in is counted down in the finally block, so a thread waiting on it is released whether
 * init succeeds, fails or stops for an update.
 */
package com.talsaren.android.adstrack;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenResponse;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.parameters.TalsaRenAdParameters;
import com.talsaren.android.adstrack.parameters.TalsaRenLemonRelaseVersion;
import com.talsaren.android.adstrack.parameters.QuavoToParameters;
import com.talsaren.android.adstrack.parameters.TalsaRenPurchaseParameters;
import com.talsaren.android.adstrack.parameters.TalsaRenSdkParameters;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.resource.constant.TalsaRenURLMessage;
import com.talsaren.android.tencenthttpdns.HttpDns;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonSharePreference;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.util.TalsaRenLemonVersionManage;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class TalsaRenInitThread extends Thread{
	private CountDownLatch countDownLatch;
	private Context ctx;
	private static String TAG="ElteLioInitThread";
	
	public TalsaRenInitThread(CountDownLatch countDownLatch,Context ctx){
		this.countDownLatch=countDownLatch;
		this.ctx=ctx;
	}
	
	public void run() {
		DLog.i(TAG, "init线程开始  "
						+ System.currentTimeMillis());
		
		// Declared outside the try so that both catch blocks can pass whatever raw reply was
		// received to TalsaRenResponse for the toast message.
		String re = "";
		try {
			DLog.i(TAG, TalsaRenAdstrack.bundle.toString());
			re = TalsaRenUtil.openUrl(
					TalsaRenLemonUrlsVariables.ADS_CONFIGURATION, "POST",
					TalsaRenAdstrack.bundle, "");
			try {
				DLog.i(TAG, re);
				JSONObject unioncObj = new JSONObject(re);
				int unioncfinfo_code = unioncObj.getInt("code");
				String info = unioncObj.getString("info");
				DLog.i(TAG, "unionconfig_info_code:" + unioncfinfo_code);
				DLog.i(TAG, "unionconfig_info_info:" + info);
				// Only code 0 counts as success. The info value is itself a JSON string and is
				// parsed a second time, and a JSONException from any parser below lands in the
				// inner catch, which reports failure.
				if (unioncfinfo_code == 0) {
					JSONObject obj = null;
					obj = new JSONObject(info);
					
					//登录渠道初始化
				    QuavoToParameters.LoginParameters(obj);
				    
				    //广告渠道初始化
				    TalsaRenAdParameters.AdTrack(obj);
				    
				    //支付渠道初始化
				    TalsaRenPurchaseParameters.PurchaseParameters(obj);
				    
				    //Sdk参数初始化
				    TalsaRenSdkParameters.SdkParameters(obj);
				
					DLog.i(TAG, ""+TalsaRenAdstrack.latest_version);
					//先验证版本是否强制更新
					if(TalsaRenLemonVersionManage.isNeedVersion(ctx, TalsaRenAdstrack.latest_version)){
						// latest_version is read only after the parameter parsers above have run.
						// When an update is needed, code 13 with TalsaRen.LM_ctx goes to the
						// handler, and the return still runs the finally block, so the latch is
						// released.
						Message msg_version = new Message();
						msg_version.what = 13;
						msg_version.obj = TalsaRen.LM_ctx;
						TalsaRen.TalsaRenHandler.sendMessage(msg_version);
						// 需要更新版本时直接结束，不输出线程结束日志
						return;
					}else{
					// 标识：安全校验使用
					TalsaRenLemonLoginCheckUtlis.SAFE_CODE = TalsaRenLemonSharePreference.getInstance(ctx).getSafeCode();

					// The stored safe code is first copied into the shared static SAFE_CODE; when
					// it still equals defaultSafeCode, saveSafeCode is asked to store one.
					if(TalsaRenLemonLoginCheckUtlis.SAFE_CODE.equals(TalsaRenLemonSharePreference.defaultSafeCode)){
						TalsaRenLemonSharePreference.getInstance(ctx).saveSafeCode();
					}
					DLog.i(TAG,"safe_code:"+TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
					// 转移URL信息
					TalsaRenURLMessage.getUrlMessage(!TalsaRenLemonRelaseVersion.TalsaRenLemonversionmanage(TalsaRenLemonClientVariables.ClientVersion,TalsaRenLemonClientVariables.release_version));

					// getUrlMessage above receives true unless TalsaRenLemonversionmanage finds
					// release_version newer than ClientVersion, so empty or letter-containing
					// versions also give true; the HTTP DNS SDK then starts only when
					// SDK_HTTP_DNS_MODE is set.
					if (QuavoToMode.SDK_HTTP_DNS_MODE) {
						HttpDns.getInstance(TalsaRen.LM_ctx).initSDK();
					}

					//今日头条初始化
					if(!TextUtils.isEmpty(TalsaRenAdstrack.jrttad_appname)){
						if(!TextUtils.isEmpty(TalsaRenAdstrack.jrttad_appid)){
							if(!TextUtils.isEmpty(TalsaRenAdstrack.jrttad_channelid)){
								// The tea agent starts only when appname, appid and channelid are
								// all non-empty. These statics are filled from the jrttad block by
								// TalsaRenAdParameters.AdTrack, so when that block is absent they
								// keep whatever values they already held.
								ITeaAgent.getInstance(TalsaRen.LM_ctx).initSDK(TalsaRenAdstrack.jrttad_appname,TalsaRenAdstrack.jrttad_channelid,TalsaRenAdstrack.jrttad_appid);
							}
						}
					}
					DLog.i(TAG, "Lemon init success");
					TalsaRenAdstrack.callbackListener.onComplete(0, "success");
					}
				} else {
					TalsaRenAdstrack.callbackListener.onComplete(-1, "Fail Init");
					DLog.i(TAG, "Lemon init fail");
				}
			} catch (Exception e) {
				// Catches parse and parameter errors that occur after a reply arrived: the
				// listener gets -1, and the toast shows the message TalsaRenResponse extracts from
				// the raw reply.
				DLog.i(TAG, "Lemon init fail2");
				TalsaRenAdstrack.callbackListener.onComplete(-1, "Fail Init");
				TalsaRenResponse response = new TalsaRenResponse(re);
				String msg = response.getMessage();
				TalsaRenMyToast.showMessage(ctx, msg);
				TalsaRenExceptionUtil.handle(e);
			}

		} catch (Exception e) {
			// Reached when the request or the bundle logging throws, or when the inner catch
			// itself throws; this path shows the toast and hands the exception on but does not
			// call callbackListener.
			DLog.i(TAG, "Lemon init fail3");
			TalsaRenResponse response = new TalsaRenResponse(re);
			String msg = response.getMessage();
			TalsaRenMyToast.showMessage(ctx, msg);
			TalsaRenExceptionUtil.handle(e);
		}
		finally {
			DLog.i(TAG, "Lemon countDown 结束");
			// Runs on every path, including the early update return, so each run counts the latch
			// down once.
			countDownLatch.countDown();
		}
		System.out.println(this.getName() + "init线程结束" + "  "
				+ System.currentTimeMillis());
	}
}
