package com.talsaren.android.adstrack;

import android.content.Context;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** 初始化配置：服务器 unionConfig 下发的参数及登录中保存的状态 */
public class TalsaRenAdstrack {
	private static final String TAG = "ElteLioAdstrack";
	/** unionConfig 请求参数 */
	public static Bundle bundle = new Bundle();
	public static TalsaRen.IInitCallbackListener callbackListener;

	/** 第三方登录参数，is_forbidden 为 "1" 或空时隐藏对应按钮；key 为 null 时按钮从本地缓存表读取 */
	public static String qq_key;
	public static String qq_secret = "";
	public static String qq_callbackurl = "";
	public static String qq_is_forbidden = "";
	public static String wechat_key;
	public static String wechat_secret = "";
	public static String wechat_callbackurl = "";
	public static String wechat_is_forbidden = "";
	public static String sina_key;
	public static String sina_secret = "";
	public static String sina_callbackurl = "";
	public static String sina_is_forbidden = "";
	public static String jd_key;
	public static String jd_secret = "";
	public static String jd_callbackurl = "";
	public static String jd_is_forbidden = "";

	/** 今日头条 */
	public static String jrttad_appid = "";
	public static String jrttad_appname = "";
	public static String jrttad_channelid = "";

	public static String PPReserve = "";
	public static List<String> LMSkuItems = new ArrayList<String>();
	public static String LemonSdkPurchaseState = "";
	public static String LemonLogMode = "";
	public static String latest_version = "";
	public static String down_url = "";

	/** 默认实名信息 */
	public static String def_realname = "";
	public static String def_idnum = "";
	public static String realname_year = "";

	/** 登录状态 */
	public static String show_name = "";
	public static String need_bind = "";
	public static String login_username = "";
	public static String login_userpwd = "";
	public static String openid = "";
	public static String access_token = "";

	/** 请求 unionConfig 获取初始化配置 */
	public static void initGet_adsTrack(Context context, String gameId, String unionId, String action, TalsaRen.IInitCallbackListener listener) {
		callbackListener = listener;
		bundle = new Bundle();
		bundle.putString("product_id", gameId);
		bundle.putString("union_id", unionId);
		bundle.putString("action", action);
		DLog.i(TAG, "initGet_adsTrack:" + bundle);
		new TalsaRenInitThread(new CountDownLatch(1), context).start();
	}
}
