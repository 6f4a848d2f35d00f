/*
 * Builds the guest fast-login dialog and runs the fast-login request behind it.
 * TalsaRenLemonFastlogin inflates the invite layout into a dialog kept in static fields, hides
 * social-login rows that the tracking flags disable, and wires each button to scanning,
 * forgot-password, a social login, going back to a login center, or fastLogin. fastLogin picks a
 * device identifier, builds a signed parameter Bundle and POSTs it asynchronously. The response
 * callback writes the returned user id and token into shared static variables, SharedPreferences
 * and the local account database, then starts a background login or promotion task or hands off to
 * the account-switch login.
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
import android.net.Uri;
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
import com.talsaren.android.TalsaRenAsyncRequest.AsyncRequestListener;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.service.UpdateAccountDataService;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.utils.NetWorkSharedPreferencesStorage;
import com.talsaren.android.utils.SharedPreferencesStorage;
import com.talsaren.android.utils.ThreadPoolManager;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 快速登录相关操作
 */
public class TalsaRenLemonFastLogin {
	/**
	 * Log tag passed to every DLog call in this class.
	 */
	private static final String TAG = "ElteLioLemonLoginCenterLogin";
	
	/**
	 * Static so the back button and later calls can reach the same dialog; it is rebuilt when its
	 * owner activity changes.
	 */
	public static Dialog dialoginvite;	//激活码输入dialog
	/**
	 * Static handle to the code field of the current dialog; it is reassigned each time the dialog
	 * layout is set.
	 */
	public static EditText edtinvitecode;  //邀请码输入框

	// 扫描二维码用
	public static final int SCANNIN_GREQUEST_CODE = 101011;
	
	/**
	 * Shows the fast-login dialog for the given context, which must be an Activity because it is
	 * cast to one for the owner and finishing checks. The listener is not called here; it is
	 * handed on to whichever login path a button starts.
	 */
	public static void TalsaRenLemonFastlogin(final Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		// Reuses the cached dialog only while it belongs to this same activity; otherwise a new
		// one is built with the theme looked up by name, so a dialog tied to a previous activity
		// is never shown again.
		if(null == dialoginvite || dialoginvite.getOwnerActivity() != context){
			dialoginvite = new Dialog(context, context.getResources().getIdentifier(
					"Translucent_NoTitle", "style", context.getPackageName()));
			dialoginvite.setOwnerActivity((Activity) context);
		}
		// Not cancelable, so the dialog only closes through the back button or a login path.
		dialoginvite.setCancelable(false);
		// The content view is set on every call, even for a reused dialog, so every findViewById
		// below returns fresh views and old listeners are dropped.
		dialoginvite.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,
				"com_talsaren_skinlayout_invite"));
		
		// 获取layout_invite.xml中的按钮
		Button read_code = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemon_read_code"));
		

		// Layout ids are looked up by name at run time, so a renamed layout id yields an id that
		// does not match and a null view here.
		edtinvitecode = (EditText) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemon_invite_code"));
		Button loginsubmit = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonloginsubmit"));

		ImageButton lemonloginback = (ImageButton) dialoginvite
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonloginback"));

		
		//忘记密码
		Button btnForgetPwd = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonforgetpwd"));
		ImageView logo = (ImageView) dialoginvite.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		
		
		Button btnsinaweiboLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonsinaweibofacebooklogin"));
		Button btnqqLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		
		Button btnwechatLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemontwitterlogin"));
		//京东登录
		Button btnjdLogin = (Button) dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonjdlogin"));
		
		//新浪登陆
		LinearLayout btnsinalinearlayout=(LinearLayout)dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_sina"));
		//微信登陆
		LinearLayout btnwechatlinearlayout=(LinearLayout)dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_wechat"));
		// qq
		LinearLayout btnqqlinearlayout=(LinearLayout)dialoginvite.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_qq"));
		
		//京东登录
				LinearLayout btnjdlinearlayout=(LinearLayout)dialoginvite.findViewById(TalsaRenRhelperUtil
						.getIdResIDByName(context, "com_talsaren_ll_jd"));
		//设置本地文本
		loginsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_login_submit"));
		// Button and hint texts come from the localized string array, not from the layout.
		edtinvitecode.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_invitecode"));
		
		// Hint in mid grey (143,143,143) and typed text in dark grey (51,51,51).
		edtinvitecode.setHintTextColor(Color.rgb(143, 143, 143));
		edtinvitecode.setTextColor(Color.rgb(51, 51, 51));
				//判断是否隐藏新浪、QQ、微信、京东登陆渠道
		if(TalsaRenAdstrack.sina_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)){
			btnsinalinearlayout.setVisibility(View.GONE);
		}
		if(TalsaRenAdstrack.qq_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)){
			btnqqlinearlayout.setVisibility(View.GONE);
		}
		if(TalsaRenAdstrack.wechat_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)){
			btnwechatlinearlayout.setVisibility(View.GONE);
		}
		if(TalsaRenAdstrack.jd_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)){
			btnjdlinearlayout.setVisibility(View.GONE);
		}
		// 绑定按钮事件
		read_code.setOnClickListener(new View.OnClickListener() {
			// Opens the code scanner with type "fastlogin" through a plain startActivity, so no
			// result comes back to this method.
			public void onClick(View v) {
				Intent intent = new Intent(context,
						TalsaRenCodeScanActivity.class);
				intent.putExtra("type", "fastlogin");
				context.startActivity(intent);
			}
		});
		
		btnForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DLog.i(TAG, TalsaRenLemonClientVariables.KEFUURL);
				// With no support URL configured the in-app forgot-password flow runs; otherwise
				// the URL opens through an ACTION_VIEW intent.
				if (TextUtils.isEmpty(TalsaRenLemonClientVariables.KEFUURL)) {
						TalsaRenLemonBtnForgetPwd.TalsaRenLemonbtnforgetpwd(context);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(TalsaRenLemonClientVariables.KEFUURL));
					context.startActivity(intent);
				}
				

			}
		});
		// Sizes the logo view for this context before the dialog is shown.
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);
		
		loginsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				"com_talsaren_fastlogin_or_bind_selector"));
		
		read_code.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				"com_talsaren_skinlayout_readcode"));
		
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				"com_talsaren_weixin_selector"));
		
		btnsinaweiboLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				"com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				"com_talsaren_qq_selector"));
		
		// 京东登陆按钮背景
		btnjdLogin
				.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
						context, "com_talsaren_jd"));
		// Shows the dialog only if the activity is still alive, which avoids showing a window for
		// a finishing activity; the listeners below are attached afterwards, before any click can
		// be handled.
		if (!((Activity) context).isFinishing()) {
			dialoginvite.show();
		}

		// 新浪渠道登陆按钮监听事件
		btnsinaweiboLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 埋点统计
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_UNION_SINA _CLICK");
				// Each social button first records a tracking point, then starts that channel's
				// login in "login" mode with the same listener.
				TalsaRenLemonBtnSinaWeibo
						.TalsaRenLemonbtnsinaweibo(context, "login",
								lemonloginCenterListener);
			}
		});

		btnqqLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 埋点统计
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login",
						lemonloginCenterListener);
			}
		});

		btnwechatLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 埋点统计
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context,
						"login", lemonloginCenterListener);
			}
		});

		// 京东登陆
		btnjdLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 埋点统计
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_UNION_JD_CLICK");
				// The JD login takes no mode string, unlike the other three channels.
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
			}
		});

		
		
		//返回
		lemonloginback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Posts message code 2 with the dialog as its object to the shared handler, then
				// opens a login center.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialoginvite;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				// No stored accounts opens the first-login center; any stored account opens the
				// second variant. The account table is queried again in the else-if.
				if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
					// 切换宝玩账号
					TalsaRenLemonLoginCenter.lemonLoginCenter(context,
							lemonloginCenterListener);
				} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
					// 切换宝玩账号
					TalsaRenLemonLoginCenterTwice.lemonLoginCenter(context,
							lemonloginCenterListener);
				}

			}
		});

		// 绑定确定按钮事件
		loginsubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The submit button runs the whole fast-login request with the listener given to
				// the dialog.
				fastLogin(context, lemonloginCenterListener);
			}
		});

	}

	/**
	 * Builds the notice shown when the device id is rejected, or returns null if the activity is
	 * already finishing, so callers must check for null as fastLogin does.
	 */
	static AlertDialog accountShowAlert(final Context context) {
		if (context instanceof Activity && ((Activity) context).isFinishing())
			return null;

		// The themed ContextThemeWrapper applies the same named style that the invite dialog uses.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				context, context.getResources().getIdentifier(
						"Translucent_NoTitle", "style", context.getPackageName())));
		builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_version_update_account_notice"));
		builder.setMessage(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_autoregist_error"));
		builder.setCancelable(false);

		// The single button only dismisses; the user has to start another login path.
		builder.setPositiveButton(
				TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_login_submit"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		return builder.create();
	}

	/**
	 * Starts the progress dialog, chooses the identifier to send, signs it and POSTs to the
	 * fast-register URL. The result arrives in onResult, so this method returns before login
	 * finishes.
	 */
	public static void fastLogin(final Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
			TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
			Bundle parameters = new Bundle();
			String mob_id = "";

			
			// The device id is preferred; when it is null the MAC address is used instead, both
			// for mob_id and for LOGIN_AUTH_MOBID.
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				mob_id = TalsaRenUtil.getLocalDeviceId(context);
				TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = mob_id;
				parameters.putString("mob_id",
						TalsaRenUtil.getLocalDeviceId(context));
				DLog.i(TAG, "快速登录mob_id为设备号：" + mob_id);
			} else {
				mob_id = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
				TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = mob_id;
				parameters.putString("mob_id",
						TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
				DLog.i(TAG, "快速登录mob_id为mac地址：" + mob_id);
			}
			// Either of these two fixed identifiers stops the request: the progress dialog is
			// closed, the notice is shown and no request is sent.
			if (mob_id.equals("352005048247251")
					|| mob_id.equals("00000000000000")) {
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				AlertDialog alertDialog = TalsaRenLemonFastLogin
						.accountShowAlert(context);
				if (alertDialog != null)
					alertDialog.show();
				return;

			}
			// 是否每个游戏实例都是使用一套UserID
			if (QuavoToMode.SDK_FASTLOGIN_MODE) {

				String db_userid = null;
				Cursor fast_login_cursor;
				try {
					// If reading fails the exception is handled and db_userid stays null, so a new
					// id is generated.
					fast_login_cursor = TalsaRen.db.select_lemonaccount_Cursor_fast();
					DLog.i(TAG, "fast_login_cursor="+fast_login_cursor.getCount());
					// The inner while moves the cursor through every row on the first outer pass,
					// so db_userid ends as the fastlogin_id of the last row.
					for (int i = 0; i < fast_login_cursor.getCount()
							&& fast_login_cursor != null; i++) {
						while (fast_login_cursor.moveToNext()) {
							int nameColumnIndex_userid = fast_login_cursor
									.getColumnIndex("fastlogin_id");
							db_userid = fast_login_cursor
									.getString(nameColumnIndex_userid);
							DLog.i(TAG, "get fast_login_id=" + db_userid);
						}
					}

				} catch (Exception e) {
					TalsaRenExceptionUtil.handle(e);
				}
				if (db_userid == null) {
					// Six scaled random values are summed and cast, giving 0 to 1111109; if each
					// random were 0.5 the sum would be 555555.
					String number = String.valueOf((int) (Math.random() * 10
							+ Math.random() * 100 + Math.random() * 1000
							+ Math.random() * 10000 + Math.random() * 100000 + Math.random() * 1000000));
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyMMddHHmmssSS");
					Date curDate = new Date(System.currentTimeMillis());
					// yyMMddHHmmssSS gives two-digit date and time fields plus at least two
					// millisecond digits, which makes ids built at different times differ.
					String timestamp = formatter.format(curDate);
					// The raw id joins the device identifier, the random number and the timestamp;
					// only its MD5 is stored and sent.
					String new_id = mob_id + number + timestamp;
					String fplay_password_num = TalsaRenUtil.getRundomNum(10);
					DLog.i(TAG, "mob_id=" + mob_id);
					DLog.i(TAG, "number=" + number);
					DLog.i(TAG, "timestamp=" + timestamp);
					DLog.i(TAG, "new_id=" + new_id);

					// The hash becomes both FASTLOGIN_ID and LOGIN_AUTH_MOBID, replacing the raw
					// device id set above.
					TalsaRenLemonLoginVariables.FASTLOGIN_ID = TalsaRenUtil.md5(new_id);
					TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = TalsaRenLemonLoginVariables.FASTLOGIN_ID;

					// The password is the same hash followed by the ten-digit random string from
					// getRundomNum.
					TalsaRenLemonLoginVariables.FASTLOGIN_PASSWORD = TalsaRenUtil.md5(new_id)
							+ fplay_password_num;
					DLog.i(TAG, "TalsaRen.FASTLOGIN_ID:"
							+ TalsaRenLemonLoginVariables.FASTLOGIN_ID);
					// The MAC sent here comes from the client variables, not from the local read
					// used earlier.
					parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
					// putString replaces the device id stored under mob_id with the hashed
					// fast-login id.
					parameters.putString("mob_id",
							TalsaRenLemonLoginVariables.FASTLOGIN_ID);
					parameters.putString("fplay_password",
							TalsaRenLemonLoginVariables.FASTLOGIN_PASSWORD);
					parameters.putString("expand_mark", "longtu");
					// The sign is the MD5 of id plus game code plus key, so the server can check
					// the id with the shared key.
					parameters.putString(
							"sign",
							TalsaRenUtil.md5(TalsaRenLemonLoginVariables.FASTLOGIN_ID
									+ TalsaRenLemonClientVariables.GAMECODE
									+ TalsaRenLemonClientVariables.KEY));
				} else {
					// A stored id is sent as it is, with no password, and signed the same way.
					DLog.i(TAG, "db_userid=" + db_userid);
					TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = db_userid;
					parameters.putString("mob_id", db_userid);
					parameters.putString("expand_mark", "longtu");
					parameters.putString(
							"sign",
							TalsaRenUtil.md5(db_userid
									+ TalsaRenLemonClientVariables.GAMECODE
									+ TalsaRenLemonClientVariables.KEY));
				}
			} else {
				// Outside this mode the raw device id or MAC is sent and signed directly.
				TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = mob_id;

				parameters.putString("mob_id", mob_id);
				parameters
						.putString(
								"sign",
								TalsaRenUtil.md5(mob_id
										+ TalsaRenLemonClientVariables.GAMECODE
										+ TalsaRenLemonClientVariables.KEY));
			}
			// The parameters below are sent in every mode.
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

			// udid uses the same device-id-then-MAC fallback as mob_id.
			if (TalsaRenUtil.getLocalDeviceId(context) != null) {

				parameters.putString("udid",
						TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid",
						 TalsaRenDeviceMessageUtil.getLocalMacAddress(context));

			}
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id",
					TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters
					.putString(
							"device_model",
							System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code",
					TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			// The request is asynchronous, so everything after this line runs later inside
			// onResult.
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL,
					parameters, "POST", 1, new AsyncRequestListener() {

						@Override
						public void onResult(String result) {
							int promotion_flag = 0;
							String user_id = null;
							String access_token = null;
							String login_time = null;

							JSONObject re = null;
							try {
								// A reply that is not JSON throws here and ends in the catch at
								// the bottom, which reports -1 to the listener.
								re = new JSONObject(result);
								Object jsonError = null;
								try {
									// A missing "error" key throws, leaves jsonError null and is
									// treated as success; any present value, even JSON null, takes
									// the error path.
									jsonError = re.get("error");
								} catch (JSONException e) {
									TalsaRenExceptionUtil.handle(e);
								}
								// Success path; every getString below throws if its key is
								// missing, which also ends in the catch after the progress dialog
								// has already closed.
								if (jsonError == null) {
									TalsaRenProgressDialogUtil.getInstance()
											.stopProgressDialog();
									access_token = re.getString("access_token");
									user_id = re.getString("user_id");
									login_time = re.getString("login_time");
									promotion_flag = re
											.getInt("promotion_flag");
									
									String page_name = re
											.getString("page_name");
									
									String page_args = re
											.getString("page_args");

									// With promotion_flag 1 the promotion task runs now and a
									// login task is queued later at the end of onResult; otherwise
									// only one login task runs, right here.
									if (promotion_flag == 1) {
										ThreadPoolManager
												.getThreadPool()
												.execute(
														new TalsaRenLemonFastLoginPromotionTask(
																context,
																promotion_flag,
																page_name,
																page_args,
																lemonloginCenterListener));
									}else{
										ThreadPoolManager
										.getThreadPool()
										.execute(
												new TalsaRenLemonFastLoginLoginTask(
														context));
									}
									// The form field decides between the account-switch path ("1")
									// and the normal guest path.
									String account_info = re.getString("form");
									// 账号是否强制改成弱制
									String form_weak = re
											.getString("form_weak");
									DLog.i(TAG, "form_weak=" + form_weak);
									DLog.i(TAG, "快速登录获取的account_info="
											+ account_info);
									DLog.i(TAG, "快速登录获取的user_id="
											+ user_id);
									DLog.i(TAG, "快速登录获取的login_time="
											+ login_time);
									
									// 登录界面实时状态获取
												SharedPreferencesStorage.from(context)
														.put("LoginViewCheckType", account_info);
												// Stores the form value under LoginViewCheckType and
												// logs it back.
												DLog.i(TAG,"社交账号实时状态获取,客户端实时保存："+SharedPreferencesStorage.from(context)
														.get("LoginViewCheckType"));
												
												
									// 防沉迷接口传值
									TalsaRen.ISCATMFORLIFETIME = re
											.getString("is_cmfl_lifetime");
									// Token, user id and flags go into TalsaRen statics, which
									// other code reads after this callback.
									TalsaRen.ACCESSTOKEN = access_token;
									TalsaRen.USERID = user_id;
									TalsaRen.ISFRICK = re.getString("is_frick");
									// 二次登录字段 Vips等
									TalsaRenLemonLoginCenter
											.TalsaRenLemonLoginIntegration(
													re, context);
									// Account-switch path: stores the returned account as the
									// current one, runs the full login and returns early.
									if ("1".equals(account_info)) {
										
										DLog.i(TAG, "账号是否强制改成弱制"
												+ account_info);
										// form_weak "2" stores formweakex "1"; any other value
										// stores "0".
										if ("2".equals(form_weak)) {
											SharedPreferencesStorage
													.from(context).put(
															"formweakex", "1");
										} else {
											SharedPreferencesStorage
													.from(context).put(
															"formweakex", "0");

										}

										SharedPreferencesStorage
												.from(context)
												.put("accountswitch",
														"accountswitch");
										// 设置一个标志
										QuavoToMode.LOGIN_SWITCHWITHOUTPWD_FLAG = true;
										// Username, avatar and nickname come from the response
										// only on this path.
										TalsaRenLemonLoginVariables.USERNAME = re
												.getString("username");
										SharedPreferencesStorage.from(context)
												.put("avatarimgurl",
														re.getString("avatar"));
										TalsaRenLemonLoginVariables.NICKNAME = re
												.getString("nickname");
										SharedPreferencesStorage.from(context)
												.put("NICKNAME",
														TalsaRenLemonLoginVariables.NICKNAME);
										// 临时保存id
										TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID = SharedPreferencesStorage
												.from(context).get("userId");
										// The previous user id and token are read from preferences
										// before they are overwritten just below; at 560 both
										// globals take the new values.
										TalsaRenLemonUserVariables.LOGIN_AUTH_ACCESS_TOKEN = SharedPreferencesStorage
												.from(context).get("lzAccesstoken");
										// userid,accesstoken覆盖为切换成功用户的
										SharedPreferencesStorage.from(context)
												.put("userId", user_id);
										SharedPreferencesStorage.from(context)
												.put("lzAccesstoken",
														access_token);
										// Login type 2 is stored both in the static and in
										// preferences.
										TalsaRenLemonClientVariables.LOGIN_TYPE=2;
										SharedPreferencesStorage.from(context)
												.put("lemonlogintype", 2);
										SharedPreferencesStorage.from(context)
												.put("input_account_type", 1);
										SharedPreferencesStorage.from(context)
												.put("last_account_name",
														TalsaRenLemonLoginVariables.USERNAME);
										TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID = user_id;
										TalsaRenLemonUserVariables.LOGIN_AUTH_ACCESS_TOKEN = access_token;
										SharedPreferencesStorage.from(context)
												.put("last_use_account",
														"fastlogin");
										// 切换另一套账号后将正在使用账号重新赋值保存为非guest
										TalsaRenLemonLoginCenter
												.updataLocalDBData(
														TalsaRenLemonLoginVariables.USERNAME,
														user_id,
														TalsaRenLemonClientVariables.MAC,
														TalsaRenLemonLoginVariables.NICKNAME,
														"3", context);

										// Hands off to the full login; the return then skips the
										// queued login task at the end of onResult, so with
										// promotion_flag 1 only the promotion task runs.
										TalsaRenLemonLogin
												.TalsaRenLemonlogin(context,
														lemonloginCenterListener);

										return;
									}
									// Normal guest path: the returned id, token and login time
									// become the client's current session.
									TalsaRenLemonClientVariables.ACCESS_TOKEN = access_token;
									TalsaRenLemonClientVariables.USER_ID = user_id;
									TalsaRenLemonClientVariables.LOGIN_TIME = login_time;
									SharedPreferencesStorage.from(context)
											.put("userId", user_id);
									SharedPreferencesStorage.from(context)
											.put("lzAccesstoken", access_token);
									SharedPreferencesStorage
											.from(context)
											.put("last_special_user_id",
													user_id);
									// The MAC is read locally here, unlike the client-variable MAC
									// sent in the request.
									String mac = TalsaRenDeviceMessageUtil
											.getLocalMacAddress(context);

									// Both branches do the same work: start the update service,
									// insert the account and store the same preference keys.
									if (TalsaRen.db.select_lemonaccount().getCount() != 0) {

										
										// Username and nickname come from the shared login
										// variables, which this path does not set from the
										// response.
										String username = TalsaRenLemonLoginVariables.USERNAME;
										String nickname = TalsaRenLemonLoginVariables.NICKNAME;
										// The update service is started before the insert and once
										// more if the insert throws.
										context.startService(new Intent(context, UpdateAccountDataService.class));
										try {
											// The account is saved with login type
											// "invite_fast_3".
											TalsaRen.db.insert_lemongameaccount(username, user_id, mac, nickname, "invite_fast_"+"3");// 登陆方式加游客
										} catch (Exception e) {
											context.startService(new Intent(context, UpdateAccountDataService.class));
											TalsaRenExceptionUtil.handle(e);
										}

										// 初次使用时注册宝玩账号默认设置正在使用账号
										NetWorkSharedPreferencesStorage
												.from(context)
												.put("last_account_name_fast",
														username);
										// The fast-login account becomes the last used one in both
										// preference stores.
										SharedPreferencesStorage
												.from(context)
												.put("input_account_type", 1);
										SharedPreferencesStorage
												.from(context)
												.put("last_account_name",
														username);

										TalsaRenLemonClientVariables.NICK_NAME = TalsaRenLemonLoginVariables.NICKNAME;

										TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID = user_id;
										NetWorkSharedPreferencesStorage
												.from(context)
												.put("muserid_fast",
														TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID);
										NetWorkSharedPreferencesStorage
												.from(context).put("userid_fast",
														user_id);
										TalsaRenLemonClientVariables.ACCESS_TOKEN = access_token;
										SharedPreferencesStorage
												.from(context)
												.put("last_use_account",
														"fastlogin");
										DLog.i(TAG, "last_use_account:"
												+ SharedPreferencesStorage
														.from(context).get(
																("last_use_account")));
										DLog.i(TAG, "muserid:"
												+ TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID);
									} else {
										// 保存到数据库

										String username = TalsaRenLemonLoginVariables.USERNAME;
										String nickname = TalsaRenLemonLoginVariables.NICKNAME;
										// Same steps as the branch above for the case with no
										// stored accounts.
										context.startService(new Intent(context, UpdateAccountDataService.class));
										try {
											TalsaRen.db.insert_lemongameaccount(username, user_id, mac, nickname, "invite_fast_"+"3");// 登陆方式加游客
										} catch (Exception e) {
											context.startService(new Intent(context, UpdateAccountDataService.class));
											TalsaRenExceptionUtil.handle(e);
										}

										// 初次使用时注册宝玩账号默认设置正在使用账号
										NetWorkSharedPreferencesStorage
												.from(context)
												.put("last_account_name_fast",
														username);
										SharedPreferencesStorage
												.from(context)
												.put("input_account_type", 1);
										SharedPreferencesStorage
												.from(context)
												.put("last_account_name",
														username);

										TalsaRenLemonClientVariables.NICK_NAME = TalsaRenLemonLoginVariables.NICKNAME;

										TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID = user_id;

										NetWorkSharedPreferencesStorage
												.from(context)
												.put("muserid_fast",
														TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID);
										DLog.i(TAG, "muserid:"
												+ TalsaRenLemonUserVariables.LOGIN_AUTH_USER_ID);
										NetWorkSharedPreferencesStorage
												.from(context).put("userid_fast",
														user_id);
										TalsaRenLemonClientVariables.ACCESS_TOKEN = access_token;
										SharedPreferencesStorage
												.from(context)
												.put("last_use_account",
														"fastlogin");
										DLog.i(TAG, "last_use_account:"
												+ SharedPreferencesStorage
														.from(context).get(
																("last_use_account")));

									}

								}
								
								// Server error: the progress dialog is closed and the callback
								// returns without telling the listener.
								if (jsonError != null) {
									TalsaRenProgressDialogUtil.getInstance()
											.stopProgressDialog();
									return;
								}
								// The second half of the promotion case: the login task runs after
								// the promotion task was queued.
								if (promotion_flag == 1) {
								ThreadPoolManager
								.getThreadPool()
								.execute(
										new TalsaRenLemonFastLoginLoginTask(
												context));
								}
							} catch (JSONException e) {
								// JSON errors close the progress dialog and report "guest" with
								// code -1 and the exception message.
								TalsaRenExceptionUtil.handle(e);
								TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
								lemonloginCenterListener.onComplete("guest", -1, e.getMessage(), "");
							}
						}
					});

	}

}
