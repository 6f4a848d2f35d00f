/*
 * Points the SDK's network layer at either a test or a production server set, depending on one
 * flag, by filling static URL fields in TalsaRenLemonUrlsVariables and the key in
 * TalsaRenLemonClientVariables. The single method writes shared static state that other classes
 * read later, so it has to run before any request built from these fields. Both branches assign
 * the same set of URL fields and the key, so a later call with the other flag replaces every
 * value. Nothing is returned, and no instance is needed.
 */
package com.talsaren.android.resource.constant;

import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

/**
 * Holds no state of its own. All effects go to static fields of other classes, so every thread and
 * component that reads those fields sees whichever branch ran most recently. Calling getUrlMessage
 * twice is allowed: the second call overwrites every URL and the key, except for ENABLE_LOG, which
 * only the debug branch writes.
 */
public class TalsaRenURLMessage {
	/**
	*
	设置调用的网络请求的url以及ENABLE_LOG的值
	ENABLE_LOG：本地日志开关，仅在测试环境下打开
	*/
	public static void getUrlMessage(boolean isDebugEnable){
		// The flag picks the whole environment at once, with no mixing. For example, with
		// isDebugEnable true, API_LOGIN_URL ends with the apimob/login path on the test host over
		// plain HTTP. With false, the same field gets that path on the production host over HTTPS.
		// Most entries differ only in host and scheme and keep the same path, so adding an
		// endpoint means adding it to both branches. If it is added to one branch only, a switch
		// between environments would leave the other branch's old value in the field.
		if (isDebugEnable){
			/*测试环境打开日志*/TalsaRenUtil.ENABLE_LOG = isDebugEnable;
			// ENABLE_LOG is assigned just before this call and is only ever set to true here. The
			// log tag is a fixed string that does not match the class name. A search for this
			// class's log lines must use the tag as it stands. In both branches, VALIDN is built
			// by string concatenation with TalsaRenLemonLoginCheckUtlis.SAFE_CODE, read at the
			// moment this method runs. A later change to SAFE_CODE therefore has no effect on
			// VALIDN until getUrlMessage is called again. The value ends with "&r=", so callers
			// append the value for r themselves. KEY is assigned last in this branch, after all
			// URLs.
			DLog.i("ElteLioURLMessage", "debug...");
			/*友客支付接口*/	TalsaRenLemonUrlsVariables.PURCHASE_URL = "http://testp.lemonsdk.example/pay/mpay";
			/*注册接口*/		TalsaRenLemonUrlsVariables.API_REGIST_URL = "http://testp.lemonsdk.example/apimob/regist";
			/*账号登录接口*/	TalsaRenLemonUrlsVariables.API_LOGIN_URL = "http://testp.lemonsdk.example/apimob/login";
			/*快速注册接口*/	TalsaRenLemonUrlsVariables.API_FREGIST_URL = "http://testp.lemonsdk.example/apimob/fplay";
			/*广告地址*/		TalsaRenLemonUrlsVariables.ADS_CONFIGURATION = "http://testp.lemonsdk.example/apimob/unionConfig";
			/*购买验证地址*/	TalsaRenLemonUrlsVariables.PAY_MARK = "http://mobpay.lemonsdk.example/apimob/paymark";
			/*优酷支付接口*/	TalsaRenLemonUrlsVariables.YK_PAY = "http://testp.lemonsdk.example/apimob/ykpay";
			/*优酷登陆回调接口*/	TalsaRenLemonUrlsVariables.YK_ACCOUNT = "http://testp.lemonsdk.example/apimob/ykaccount";
			/*绑定优酷账号接口*/	TalsaRenLemonUrlsVariables.BIND_ACCOUNT_ACTION = "http://testp.lemonsdk.example/user/bindAccountAction";
			/*检测账号接口*/	TalsaRenLemonUrlsVariables.VALIDN = "http://testp.lemonsdk.example/api/validn?code=" + TalsaRenLemonLoginCheckUtlis.SAFE_CODE + "&r=";
			/*成长检测接口*/	TalsaRenLemonUrlsVariables.CHECK_USER_INFO = "http://testp.lemonsdk.example/apimob/userinfo";
			/*修改密码接口*/	TalsaRenLemonUrlsVariables.CHANGE_PWD = "http://testp.lemonsdk.example/apimob/changepwd";
			/*账号绑定接口*/	TalsaRenLemonUrlsVariables.BIND_ACCOUNT = "http://testp.lemonsdk.example/apimob/account";
			/*找回密码接口*/	TalsaRenLemonUrlsVariables.API_FIND_PW_URL = "http://testp.lemonsdk.example/user/sdkfindpwd";
			/*实名认证接口*/	TalsaRenLemonUrlsVariables.API_REALNAME_URL = "http://testp.lemonsdk.example/apimob/upUserCard";
			/*游戏区服接口*/	TalsaRenLemonUrlsVariables.SERVER_LIST = "http://testp.lemonsdk.example/apimob/serverlist";
			/*上传游戏log日志接口*/	TalsaRenLemonUrlsVariables.PURCHASE_LOG_FILE = "http://testp.lemonsdk.example/apimob/upload";
			/*SDK统计*/	TalsaRenLemonUrlsVariables.COUNT_FOR_SDK = "http://testp.lemonsdk.example/user/countForSDK";
			/*用户事件统计*/	TalsaRenLemonUrlsVariables.ADD_EVENT_LOG = "http://testp.lemonsdk.example/apimob/addeventlog";
			/*消息提示接口*/	TalsaRenLemonUrlsVariables.REQUEST_NOTICE_MSG = "http://testp.lemonsdk.example/apimob/getNocice";
			/*邀请码接口*/	TalsaRenLemonUrlsVariables.REG_Code = "http://testp.lemonsdk.example/apimob/checkregcode";
			/*网页消息数目接口*/	TalsaRenLemonUrlsVariables.WEB_MESSAGE_NUM_URL = "http://testp.lemonsdk.example/webview/newsnum";		
			/*网页消息接口*/	TalsaRenLemonUrlsVariables.WEB_MESSAGE_URL = "http://testp.lemonsdk.example/webview/newsList";
			/*判断是否绑定手机接口*/TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL = "http://testp.lemonsdk.example/user/isBindMob";
			/*绑定手机接口*/	TalsaRenLemonUrlsVariables.BIND_MOB_URL = "http://testp.lemonsdk.example/user/bindMob";
			/*领取礼包接口*/	TalsaRenLemonUrlsVariables.IS_GET_GIFT = "http://testp.lemonsdk.example/user/isGetGift";
			/*提交礼包接口*/	TalsaRenLemonUrlsVariables.ADD_GIFT_DATA = "http://testp.lemonsdk.example/user/addGiftData";
			/*个人中心接口*/	TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL = "http://testp.lemonsdk.example/user/tokenLogin";
			/*提问问答地址  */	TalsaRenLemonUrlsVariables.WEB_QUESTION_ASK_URL = "http://testp.lemonsdk.example/question/index";
			/*论坛网址*/		TalsaRenLemonUrlsVariables.WEB_FORUM_URL = "http://forum.lemonsdk.example";
			/*推广员接口*/		TalsaRenLemonUrlsVariables.EXT_PROMOTER = "http://testp.lemonsdk.example/upromoter/extPromoter";
			/*手机登陆发送验证码改版接口*/	TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND = "http://testp.lemonsdk.example/apimobnew/mobile_code";
			/*手机登陆改版发送普通验证码接口(绑定)*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND3 = "http://testp.lemonsdk.example/apimobnew/sendSms";
			/*手机登陆改版获得图片验证码接口*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE = "http://testp.lemonsdk.example/apimobnew/getGraphCode";
			/*手机注册接口*/	TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST = "http://testp.lemonsdk.example/apimobnew/mobile_regist";
			/*手机注册新接口*/	TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_MOBILE_REG = "http://testp.lemonsdk.example/apimobnew/mobileReg";
			/*关联账号接口*/	TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2 = "http://testp.lemonsdk.example/apimobnew/associatedAccount";
			/*手机号码登陆接口*/	TalsaRenLemonUrlsVariables.API_PHONE_LOGIN = "http://testp.lemonsdk.example/apimobnew/mobile_login";
			
			/*手机令牌登录接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWICE = "http://testp.lemonsdk.example/apimobnew/mobileToken";
			/**语音验证吗发送接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND_VOICE = "http://testp.lemonsdk.example/apimobnew/sendVoicecode";
			/**手机二次登录接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWO_LOGIN = "http://testp.lemonsdk.example/apimobnew/mobileTwoLogin";
			/**获得支付渠道列表信息的接口*/TalsaRenLemonUrlsVariables.GET_PAY_CHANNEL = "http://testp.lemonsdk.example/paysdk/getPayChannel";
			/**支付接口*/TalsaRenLemonUrlsVariables.MPAY= "http://testp.lemonsdk.example/paysdk/mpay";
			
		
			
			/**加密组装键值      */   TalsaRenLemonClientVariables.KEY = "YOUR_CLIENT_KEY";
			
			
			
			
			
		}else{
			// The production branch does not touch TalsaRenUtil.ENABLE_LOG, so logging keeps
			// whatever value it already had. After a debug call followed by this one, the flag is
			// still true. It logs its own tag line before assigning the HTTPS URLs. The
			// assignments follow roughly the same order as the debug branch, but the phone-login
			// entries are grouped differently, so the two lists have to be compared by field name,
			// not by position. The KEY assignment at the end is tied to the client's own
			// configuration, as the existing note says. It is written on every call regardless of
			// the flag, so both branches must keep setting it for requests that depend on
			// TalsaRenLemonClientVariables.KEY.
			DLog.i("ElteLioURLMessage", "online...");
			//正式环境
			/*友客支付接口*/	TalsaRenLemonUrlsVariables.PURCHASE_URL = "https://p.lemonsdk.example/pay/mpay";
			/*注册接口*/		TalsaRenLemonUrlsVariables.API_REGIST_URL = "https://p.lemonsdk.example/apimob/regist";
			/*账号登录接口*/    TalsaRenLemonUrlsVariables.API_LOGIN_URL = "https://p.lemonsdk.example/apimob/login";
			/*快速注册接口*/    TalsaRenLemonUrlsVariables.API_FREGIST_URL = "https://p.lemonsdk.example/apimob/fplay";
			/*广告地址*/        TalsaRenLemonUrlsVariables.ADS_CONFIGURATION = "https://p.lemonsdk.example/apimob/unionConfig";
			/*购买验证地址*/    TalsaRenLemonUrlsVariables.PAY_MARK = "https://mobpay.lemonsdk.example/apimob/paymark";
			/*优酷支付接口*/    TalsaRenLemonUrlsVariables.YK_PAY = "https://p.lemonsdk.example/apimob/ykpay";
			/*优酷登陆回调接口*/ TalsaRenLemonUrlsVariables.YK_ACCOUNT = "https://p.lemonsdk.example/apimob/ykaccount";
			/*绑定优酷账号接口*/ TalsaRenLemonUrlsVariables.BIND_ACCOUNT_ACTION = "https://p.lemonsdk.example/user/bindAccountAction";
			/*检测账号接口*/    TalsaRenLemonUrlsVariables.VALIDN = "https://p.lemonsdk.example/api/validn?code=" + TalsaRenLemonLoginCheckUtlis.SAFE_CODE + "&r=";
			/*成长检测接口*/    TalsaRenLemonUrlsVariables.CHECK_USER_INFO = "https://p.lemonsdk.example/apimob/userinfo";
			/*修改密码接口*/ 	TalsaRenLemonUrlsVariables.CHANGE_PWD = "https://p.lemonsdk.example/apimob/changepwd";
			/*账号绑定接口*/ 	TalsaRenLemonUrlsVariables.BIND_ACCOUNT = "https://p.lemonsdk.example/apimob/account";
			/*找回密码接口*/    TalsaRenLemonUrlsVariables.API_FIND_PW_URL = "https://p.lemonsdk.example/user/sdkfindpwd";
			/*实名认证接口*/    TalsaRenLemonUrlsVariables.API_REALNAME_URL = "https://p.lemonsdk.example/apimob/upUserCard";
			/*游戏区服接口*/    TalsaRenLemonUrlsVariables.SERVER_LIST = "https://p.lemonsdk.example/apimob/serverlist";
			/*上传游戏log日志接口*/	TalsaRenLemonUrlsVariables.PURCHASE_LOG_FILE = "https://p.lemonsdk.example/apimob/upload";
			/*SDK统计*/	    TalsaRenLemonUrlsVariables.COUNT_FOR_SDK = "https://p.lemonsdk.example/user/countForSDK";
			/*用户事件统计*/	    TalsaRenLemonUrlsVariables.ADD_EVENT_LOG = "https://p.lemonsdk.example/apimob/addeventlog";
			/*消息提示接口*/     TalsaRenLemonUrlsVariables.REQUEST_NOTICE_MSG = "https://p.lemonsdk.example/apimob/getNocice";
			/*邀请码接口*/	TalsaRenLemonUrlsVariables.REG_Code = "https://p.lemonsdk.example/apimob/checkregcode";
			/*网页消息数目接口*/  TalsaRenLemonUrlsVariables.WEB_MESSAGE_NUM_URL = "https://p.lemonsdk.example/webview/newsnum";
			/*网页消息接口*/     TalsaRenLemonUrlsVariables.WEB_MESSAGE_URL = "https://p.lemonsdk.example/webview/newsList";
			/*判断是否绑定手机接口*/TalsaRenLemonUrlsVariables.IS_BIND_MOB_URL = "https://p.lemonsdk.example/user/isBindMob";
			/*绑定手机接口*/ TalsaRenLemonUrlsVariables.BIND_MOB_URL = "https://p.lemonsdk.example/user/bindMob";
			/*领取礼包接口*/ TalsaRenLemonUrlsVariables.IS_GET_GIFT = "https://p.lemonsdk.example/user/isGetGift";
			/*提交礼包接口*/ TalsaRenLemonUrlsVariables.ADD_GIFT_DATA = "https://p.lemonsdk.example/user/addGiftData";
			/*个人中心接口*/ TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL = "https://p.lemonsdk.example/user/tokenLogin";
			/*提问问答地址  */	TalsaRenLemonUrlsVariables.WEB_QUESTION_ASK_URL = "https://p.lemonsdk.example/question/index";
			/*论坛网址*/ TalsaRenLemonUrlsVariables.WEB_FORUM_URL = "https://forum.lemonsdk.example";
			/*推广员接口*/ TalsaRenLemonUrlsVariables.EXT_PROMOTER = "https://p.lemonsdk.example/upromoter/extPromoter";
			/*手机登陆改版发送验证码接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND = "https://p.lemonsdk.example/apimobnew/mobile_code";
			/*手机登陆改版发送普通验证码接口(绑定)*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND3 = "https://p.lemonsdk.example/apimobnew/sendSms";
			/*手机登陆改版获得图片验证码接口*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE = "https://p.lemonsdk.example/apimobnew/getGraphCode";
			/*手机登陆改版注册接口*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_MOBILE_REG = "https://p.lemonsdk.example/apimobnew/mobileReg";
			
			
			
			/*手机注册接口*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST = "https://p.lemonsdk.example/apimobnew/mobile_regist";
			/*关联账号接口*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2 = "https://p.lemonsdk.example/apimobnew/associatedAccount";
			/*手机号码登陆接口*/ TalsaRenLemonUrlsVariables.API_PHONE_LOGIN = "https://p.lemonsdk.example/apimobnew/mobile_login";
			/**语音验证吗发送接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND_VOICE = "https://p.lemonsdk.example/apimobnew/sendVoicecode";
			/*手机令牌登录接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWICE = "https://p.lemonsdk.example/apimobnew/mobileToken";
			/**手机二次登录接口*/TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWO_LOGIN = "https://p.lemonsdk.example/apimobnew/mobileTwoLogin";
			/**获得支付渠道列表信息的接口*/TalsaRenLemonUrlsVariables.GET_PAY_CHANNEL = "https://p.lemonsdk.example/paysdk/getPayChannel";
			/*支付接口*/	TalsaRenLemonUrlsVariables.MPAY = "https://p.lemonsdk.example/paysdk/mpay";
			//根据自己客户端的配置文件，改相应的key
			/** 秘钥  */       TalsaRenLemonClientVariables.KEY = "YOUR_CLIENT_KEY";
		}
	}
	
	
}
