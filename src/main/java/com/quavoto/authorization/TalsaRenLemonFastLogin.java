/*
 * Shows the fast-registration dialog, wires its buttons, and sends the fast-login request when the
 * submit button is pressed. TalsaRenLemonFastlogin builds or reuses one static Dialog, hides
 * third-party login entries whose switch is "1" or empty, and binds each button to a scan,
 * third-party, back or submit path. fastLogin chooses a mob_id, which is a stored fast-login id, a
 * newly hashed id or the raw device id depending on QuavoToMode.SDK_FASTLOGIN_MODE and the local
 * table. It signs that id with GAMECODE and KEY and posts the bundle to API_FREGIST_URL. Along the
 * way it writes the chosen id into the shared static login variables.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonLoginVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnJD;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.codescan.TalsaRenCodeScanActivity;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;
import com.quavoto.util.TalsaRenSetImageLogo;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 用户注册第一页：输入邀请码
 */
public class TalsaRenLemonFastLogin {
	private static final String TAG = "ElteLioLemonLoginCenterLogin";
	/**
	 * Shared across calls and handed to TalsaRen.TalsaRenHandler by the back button; it is kept
	 * while its owner activity stays the same.
	 */
	public static Dialog dialoginvite;
	/**
	 * Reassigned on every call, so it refers to the input field of the most recently inflated
	 * layout.
	 */
	public static EditText edtinvitecode;
	public static final int SCANNIN_GREQUEST_CODE = 101011;
	
	/**
	 * 快速注册
	 * 
	 */
	public static void TalsaRenLemonFastlogin(Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		// A new dialog is built on the first call or when the caller is a different activity;
		// otherwise the existing one is reused. In both cases the layout is set again below.
		if (dialoginvite == null || dialoginvite.getOwnerActivity() != context) {
			dialoginvite = new Dialog(
					context,
					context.getResources().getIdentifier("Translucent_NoTitle",
							"style", context.getPackageName()));
			// The cast means context must be an Activity; any other Context throws
			// ClassCastException here.
			dialoginvite.setOwnerActivity((Activity) context);
		}
		// setCancelable(false) also ignores the back key, so the dialog is left only through the
		// buttons wired below.
		dialoginvite.setCancelable(false);// 不执行点击dialog以外的区域
		// Setting the content view on every call replaces the old views, so every lookup and
		// listener below applies to fresh views even when the dialog is reused.
		dialoginvite.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(
				context, "com_talsaren_skinlayout_invite"));

		// 定义Dialog布局和参数
		final Button read_code = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemon_read_code"));
		// View ids are resolved by resource name at runtime through TalsaRenRhelperUtil rather
		// than through compiled R constants.
		edtinvitecode = (EditText) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemon_invite_code"));
		Button loginsubmit = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonloginsubmit"));
		ImageButton lemonloginback = (ImageButton) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonloginback"));
		Button btnForgetPwd = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonforgetpwd"));
		ImageView logo = (ImageView) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		//第三方登录
		Button btnsinaweiboLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsinaweibofacebooklogin"));
		Button btnqqLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		Button btnwechatLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemontwitterlogin"));
		Button btnjdLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonjdlogin"));
		
		// These containers, not the buttons, are hidden, so a disabled provider's whole entry
		// disappears from the row.
		LinearLayout btnsinalinearlayout = (LinearLayout) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_sina"));
		LinearLayout btnwechatlinearlayout = (LinearLayout) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_wechat"));
		LinearLayout btnqqlinearlayout = (LinearLayout) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_qq"));
		LinearLayout btnjdlinearlayout = (LinearLayout) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_jd"));
		
	    //根据切换国语言修改登录/注册字符串
    	loginsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_login_submit"));
    	edtinvitecode.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_invitecode"));
		edtinvitecode.setHintTextColor(Color.rgb(143, 143, 143));
		edtinvitecode.setTextColor(Color.rgb(51, 51, 51));
		//根据开关隐藏第三方登录
		if (TalsaRenAdstrack.sina_is_forbidden.equals("1")|| TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {
			btnsinalinearlayout.setVisibility(View.GONE);
		}
		if(TalsaRenAdstrack.qq_is_forbidden.equals("1")|| TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)){
			btnqqlinearlayout.setVisibility(View.GONE);
		}
		if(TalsaRenAdstrack.wechat_is_forbidden.equals("1")|| TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)){
			btnwechatlinearlayout.setVisibility(View.GONE);
		}
		if(TalsaRenAdstrack.jd_is_forbidden.equals("1")|| TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)){
			btnjdlinearlayout.setVisibility(View.GONE);
		}
		// Opens the scan screen with extra type=fastlogin through startActivity, so no result
		// returns to this dialog.
		read_code.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			Intent intentInstance = new Intent(context, TalsaRenCodeScanActivity.class);
			intentInstance.putExtra("type", "fastlogin");
			// 启动扫码界面
			context.startActivity(intentInstance);
			}
		});
		
		
		// 忘记密码
		btnForgetPwd.setOnClickListener(new TalsaRenLemonFastLoginForgetPwdClickListener(context));
		// Sizes the logo from its aspect ratio, as the existing comment says, before the dialog is
		// shown.
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);//根据logo长宽比设置logo宽高
		
		loginsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_fastlogin_or_bind_selector"));
		read_code.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_skinlayout_readcode"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_selector"));
		btnsinaweiboLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd"));
		// When the activity is already finishing the dialog is not shown, but the listeners are
		// still attached to it.
		if (!((Activity) context).isFinishing())dialoginvite.show();

		
		// 新浪注册
		btnsinaweiboLogin.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Each third-party button records its own breakpoint tag and then hands
						// the "login" mode and the caller's listener to that provider's handler.
						TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
						TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context,"login", lemonloginCenterListener);
					}
				});
		// QQ登录
		btnqqLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
			}
		});
		// 微信登录
		btnwechatLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login",lemonloginCenterListener);
			}
		});
		// 京东登录
		btnjdLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				// This handler takes no mode argument, unlike the other three.
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
			}
		});

		// 返回登录页面
		lemonloginback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Message what=2 carries the dialog itself to the shared handler before the next
				// login screen opens.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialoginvite;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				// With no stored account rows the first-time login center opens; with one or more
				// rows the returning-user variant opens.
				if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
					TalsaRenLemonLoginCenter.lemonLoginCenter(context, lemonloginCenterListener);
				} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
					TalsaRenLemonLoginCenterTwice.lemonLoginCenter(context, lemonloginCenterListener);
				}
			}
		});
		
		// 进入游戏
		loginsubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Submit ignores the invite-code field and runs the fast-login request directly.
				fastLogin(context, lemonloginCenterListener);
			}
		});
	}
	
	/**
	 * Builds the notice dialog shown when fastLogin rejects the device id; returns null when the
	 * given context is a finishing Activity, so callers must null-check.
	 */
	static AlertDialog accountShowAlert(final Context activity) {
        final AlertDialog dialog;
		if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
			dialog = null;
		} else {
			
				// The builder is wrapped in the same Translucent_NoTitle style that the invite
				// dialog uses, looked up by name.
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, activity.getResources().getIdentifier("Translucent_NoTitle", "style", activity.getPackageName())));
				
				builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(activity, "talsaren_version_update_account_notice"));
				builder.setMessage(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(activity, "talsaren_autoregist_error"));
				builder.setCancelable(false);
				builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(activity, "talsaren_login_submit"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The only button just closes the notice; no retry or navigation
								// follows.
								dialog.dismiss();
							}
						});
	
				dialog = builder.create();
		}
		return dialog;
	}
	
	/**
	 * 
	 * 快速登录接口代码
	 * 
	 */
	public static void fastLogin(final Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		// The progress dialog starts first; within this method it is stopped only on the
		// rejected-id branch.
		TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
		Bundle bundleFastLogin = new Bundle();
		//	mob_id：优先使用设备号，获取不到时使用mac地址
		String mac_id;
		// Device id is preferred and MAC address is the fallback; mac_id holds whichever was used
		// and is a candidate mob_id.
		if (TalsaRenUtil.getLocalDeviceId(context) != null) {
			mac_id = TalsaRenUtil.getLocalDeviceId(context);
			TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = mac_id;
			bundleFastLogin.putString("mob_id", TalsaRenUtil.getLocalDeviceId(context));
			DLog.i(TAG, "快速登录mob_id为设备号：" + mac_id);
		} else {
			mac_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
			TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = mac_id;
			bundleFastLogin.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			DLog.i(TAG, "快速登录mob_id为mac地址：" + mac_id);
		}
		
		// If the id equals either of these two fixed values, no request is sent; the spinner stops
		// and the notice from accountShowAlert appears instead.
		if (mac_id.equals("352005048247251")
				|| mac_id.equals("00000000000000")) {
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			AlertDialog alertDialog = accountShowAlert(context);
			if(alertDialog != null) {
				alertDialog.show();
			}
		} else {
			
	        //快速登录模式：优先使用本地保存的快速登录id
     	if(QuavoToMode.SDK_FASTLOGIN_MODE){
				// Stays null unless the local fast-login table yields a row, which decides whether
				// a new id is generated.
				String db_userid = null;
				try {
					Cursor fast_login_cursor = TalsaRen.db
						.select_lemonaccount_Cursor_fast();
				DLog.i(TAG, "fast_login_cursor="+fast_login_cursor.getCount());
					// The inner while consumes every row on the first pass, so db_userid ends as
					// the fastlogin_id of the last row.
					for (int i = 0; i <fast_login_cursor.getCount() && fast_login_cursor != null; i++) {
					while (fast_login_cursor.moveToNext()) {
						int nameColumnIndex_userid = fast_login_cursor.getColumnIndex("fastlogin_id");
						String userid = fast_login_cursor.getString(nameColumnIndex_userid);
						db_userid = userid;
						DLog.i(TAG, "get fast_login_id=" + db_userid);
					  }
					}
				}catch(Exception e){
					// A failure while reading leaves db_userid at its last value, null if no row
					// was read, which leads to generating a new id.
					TalsaRenExceptionUtil.handle(e);
			    }
				
				if(db_userid == null){
					// 生成快速登录所需参数
					SecureRandom random = new SecureRandom();
					// Sum of six random fractions scaled by 10 up to 1000000, truncated to int;
					// with every fraction 0.5 it gives 555555, and the result is always below
					// 1111110.
					String number = String.valueOf((int) (random.nextDouble() * 10
							+ random.nextDouble() * 100 + random.nextDouble() * 1000
							+ random.nextDouble() * 10000 + random.nextDouble() * 100000
							+ random.nextDouble() * 1000000));
					// mob_id + 随机数 + 时间戳，md5后为32位
					SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSS");
					Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
					// Pattern yyMMddHHmmssSS gives 14 characters, or 15 when the millisecond field
					// reaches three digits.
					String timestamp = formatter.format(curDate); 
					// Device id, random number and timestamp are concatenated, then hashed with
					// md5 below to form the new fast-login id.
					String new_id = String.valueOf(mac_id)
							+ number + timestamp;
					// The password is the md5 of new_id followed by this value from
					// getRundomNum(10).
					String fplay_password_num = TalsaRenUtil.getRundomNum(10);
				DLog.i(TAG, "mob_id="+mac_id);
				DLog.i(TAG, "number="+number);
				DLog.i(TAG, "timestamp="+timestamp);
				DLog.i(TAG, "new_id="+new_id);
					// The hashed id replaces the raw device id in LOGIN_AUTH_MOBID, so later code
					// sees the generated id.
					TalsaRenLemonLoginVariables.FASTLOGIN_ID = TalsaRenUtil.md5(new_id);
					TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = TalsaRenLemonLoginVariables.FASTLOGIN_ID;
					TalsaRenLemonLoginVariables.FASTLOGIN_PASSWORD = TalsaRenUtil
							.md5(new_id) + fplay_password_num;
				DLog.i(TAG, "TalsaRen.FASTLOGIN_ID:"+TalsaRenLemonLoginVariables.FASTLOGIN_ID);
					// request
					bundleFastLogin.putString("mac", TalsaRenLemonClientVariables.MAC);
					// Bundle.putString overwrites the earlier mob_id, so the request carries the
					// generated id, not the device id.
					bundleFastLogin.putString("mob_id", TalsaRenLemonLoginVariables.FASTLOGIN_ID);
					bundleFastLogin.putString("fplay_password",TalsaRenLemonLoginVariables.FASTLOGIN_PASSWORD);
					bundleFastLogin.putString("expand_mark", "longtu");
					// The sign is md5 of the same id sent as mob_id plus GAMECODE and KEY; the
					// other two branches follow the same pattern with their own id.
					bundleFastLogin.putString("sign", TalsaRenUtil
						.md5(TalsaRenLemonLoginVariables.FASTLOGIN_ID
								+ TalsaRenLemonClientVariables.GAMECODE
								+ TalsaRenLemonClientVariables.KEY));
				}else{
					// A stored id is sent with no MAC or password fields and is not regenerated.
					DLog.i(TAG, "db_userid="+db_userid);
					TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = db_userid;
					// request
					bundleFastLogin.putString("mob_id", db_userid);
					bundleFastLogin.putString("expand_mark", "longtu");
					bundleFastLogin.putString("sign", TalsaRenUtil
										.md5(db_userid
												+ TalsaRenLemonClientVariables.GAMECODE
												+ TalsaRenLemonClientVariables.KEY));
				}
			
			}else{
				// Outside fast-login mode the raw device id or MAC is the mob_id and the signed
				// value.
				TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = mac_id;
				// request
				bundleFastLogin.putString("mob_id", mac_id);
				bundleFastLogin.putString("sign", TalsaRenUtil
					.md5(mac_id
							+ TalsaRenLemonClientVariables.GAMECODE
							+ TalsaRenLemonClientVariables.KEY));
				}
	
			// Fields from here on are added on every branch that sends a request.
			bundleFastLogin.putString("ip",TalsaRenUtil.getLocalIpAddress(context));
			// udid repeats the device-id-then-MAC choice made for mac_id.
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				bundleFastLogin.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				bundleFastLogin.putString("udid",TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			bundleFastLogin.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			bundleFastLogin.putString("union_id",TalsaRenLemonClientVariables.UNION_ID);
			bundleFastLogin.putString("child_union_id",TalsaRenLemonClientVariables.UNION_SUB_ID);
			bundleFastLogin.putString("game_code",TalsaRenLemonClientVariables.GAMECODE);
			// The SDK version is a fixed literal sent with each request.
			bundleFastLogin.putString("sdk_version", "3.30.39");
			// device_model comes from the http.agent system property, not from the Build class.
			bundleFastLogin.putString("device_model",System.getProperties().getProperty("http.agent"));
			bundleFastLogin.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
	
			// The POST is asynchronous; its outcome goes to
			// TalsaRenLemonFastLoginGuestLoginRequestListener together with the caller's listener.
			TalsaRenAsyncRequest.asyncRequest(
					TalsaRenLemonUrlsVariables.API_FREGIST_URL, bundleFastLogin,
					"POST", 1, new TalsaRenLemonFastLoginGuestLoginRequestListener(context, lemonloginCenterListener));
		}
	}		
	
}
