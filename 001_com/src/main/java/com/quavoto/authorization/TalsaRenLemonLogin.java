/*
 * Shows the account login dialog and wires its buttons; a valid submit starts a chain of checks
 * that ends in the caller's listener. The dialog and its two text fields live in static fields, so
 * each call rebinds the same dialog. On a valid submit the username goes to a mobile check, and
 * its result is handed to TalsaRenLemonLoginCheckRunnable on a new thread. From there the login
 * check, real-name check and activation-code step run in order, and the success callback closes
 * this dialog through the shared handler. The other buttons close the dialog the same way and open
 * third-party login, registration or the login center screens.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnJD;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.util.TalsaRenSetImageLogo;

public class TalsaRenLemonLogin {

	private static final String TAG = "ElteLioLemonLoginCenterLogin";
	/**
	 * Shared with TalsaRenLemonLoginRegCodeCallback, which reads it after a successful login to
	 * ask the handler to close it.
	 */
	public static Dialog dialogLogin = null;
	/**
	 * Replaced on every call to TalsaRenLemonlogin, so click listeners always read the fields of
	 * the current content view.
	 */
	static EditText edtLoginAccount, edtLoginPassword;
	static String newData = "";
	/**
	 * Holds whether the last submitted username matched the mobile-number pattern; it is passed to
	 * the mobile check.
	 */
	private static Boolean isAndroid = false;

	/**
	 * 显示账号登录弹窗
	 */
	public static void TalsaRenLemonlogin(final Context context,
									final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		// The dialog is built only on the first call, with that call's context and the style
		// resolved by name; later calls reuse it.
		if (dialogLogin == null) {
			dialogLogin = new Dialog(context, context.getResources().
					getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
		}
		// Back-key and outside-touch dismissal are off, so the dialog only closes through the
		// handler messages the buttons send.
		dialogLogin.setCancelable(false);// 设置不可撤销
		// Setting the content view again on each call gives fresh views, so every lookup and
		// listener below binds to the new layout.
		dialogLogin
				.setContentView(TalsaRenRhelperUtil
						.getLayoutResIDByName(context,
								"com_talsaren_skinlayout_login"));
		edtLoginAccount = (EditText) dialogLogin.findViewById(TalsaRenRhelperUtil
						.getIdResIDByName(context, "lemonloginaccount"));
		edtLoginPassword = (EditText) dialogLogin.findViewById(TalsaRenRhelperUtil
						.getIdResIDByName(context, "lemonloginpassword"));
		Button loginsubmit = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonloginsubmit"));
		Button login_register_submit = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonlogin_register_submit"));
		ImageButton lemonloginback = (ImageButton) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonloginback"));
		Button btnForgetPwd = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonforgetpwd"));
		ImageView logo = (ImageView) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "root2_logo"));
		// When registration is forbidden the register button is removed from the layout, and its
		// listener is never reachable.
		if (QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
			login_register_submit.setVisibility(View.GONE);
		}
		Button btnsinaweibofacebookLogin = (Button) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonsinaweibofacebooklogin"));
		Button btnqqLogin = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		Button btnwechatLogin = (Button) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemontwitterlogin"));
		Button btnjdLogin = (Button) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonjdlogin"));

		//各渠道登录按钮所在的布局
		LinearLayout btnsinalinearlayout = (LinearLayout) dialogLogin.findViewById
				(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_sina"));
		LinearLayout btnwechatlinearlayout = (LinearLayout) dialogLogin.findViewById
				(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_wechat"));
		LinearLayout btnqqlinearlayout = (LinearLayout) dialogLogin.findViewById
				(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_qq"));
		LinearLayout btnjdlinearlayout = (LinearLayout) dialogLogin.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
				"com_talsaren_ll_jd"));

		loginsubmit.setText(TalsaRenGetStringFromResource
				.getInstance().TalsaRenGetStringFromArray(context,
						"talsaren_login_submit"));
		login_register_submit
				.setText(TalsaRenGetStringFromResource
						.getInstance()
						.TalsaRenGetStringFromArray(context,
								"lemonlogin_register_submit"));
		edtLoginAccount.setHint(TalsaRenGetStringFromResource
				.getInstance().TalsaRenGetStringFromArray(context,
						"talsaren_input_name"));
		edtLoginPassword.setHint(TalsaRenGetStringFromResource
				.getInstance().TalsaRenGetStringFromArray(context,
						"talsaren_input_pwd"));
		edtLoginAccount.setHintTextColor(Color.rgb(143, 143, 143));//灰色
		edtLoginPassword.setHintTextColor(Color.rgb(143, 143, 143));//灰色
		edtLoginAccount.setTextColor(Color.rgb(51, 51, 51));//灰色
		edtLoginPassword.setTextColor(Color.rgb(51, 51, 51));//灰色

		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context,logo);

		loginsubmit
				.setBackgroundResource(TalsaRenRhelperUtil
						.getDrawableResIDByName(context,
								"com_talsaren_fastlogin_or_bind_selector"));
		login_register_submit
				.setBackgroundResource(TalsaRenRhelperUtil
						.getDrawableResIDByName(context,
								"com_talsaren_regist_selector"));
		btnwechatLogin
				.setBackgroundResource(TalsaRenRhelperUtil
						.getDrawableResIDByName(context,
								"com_talsaren_weixin_selector"));
		btnsinaweibofacebookLogin
				.setBackgroundResource(TalsaRenRhelperUtil
						.getDrawableResIDByName(context,
								"com_talsaren_sinaweibo_selector"));
		btnqqLogin
				.setBackgroundResource(TalsaRenRhelperUtil
						.getDrawableResIDByName(context,
								"com_talsaren_qq_selector"));
		btnjdLogin
				.setBackgroundResource(TalsaRenRhelperUtil
						.getDrawableResIDByName(context,
								"com_talsaren_jd"));

		//渠道被禁用("1")或未配置时隐藏对应的登录按钮
		if (TalsaRenAdstrack.sina_is_forbidden.equals("1")
				|| TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {
			// The whole container is hidden, not just the button. The same rule is applied to each
			// of the four channels.
			btnsinalinearlayout.setVisibility(View.GONE);
		}
		if (TalsaRenAdstrack.qq_is_forbidden.equals("1")
				|| TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)) {
			btnqqlinearlayout.setVisibility(View.GONE);
		}
		if (TalsaRenAdstrack.wechat_is_forbidden.equals("1")
				|| TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)) {
			btnwechatlinearlayout.setVisibility(View.GONE);
		}

		if (TalsaRenAdstrack.jd_is_forbidden.equals("1")
				|| TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)) {
			btnjdlinearlayout.setVisibility(View.GONE);
		}

		btnForgetPwd.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Forgot-password gives the context to getLoginCenterCallBack with a null listener
				// and leaves this dialog open.
				TalsaRen.getInstance().getLoginCenterCallBack(context, null);

			}
		});

		// The context must be an Activity or this cast fails. While it is finishing the dialog is
		// not shown, but the listeners below are still attached.
		if (!((Activity) context).isFinishing()) {
			dialogLogin.show();
		}

		/**
		 * 新浪微博 Facebook 登录
		 */
		btnsinaweibofacebookLogin.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Records a breakpoint event before the Weibo flow is started in "login" mode with
				// the caller's listener.
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login",
						lemonloginCenterListener);
			}
		});

		/**
		 * 腾讯QQ 微博登录
		 */
		btnqqLogin.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
			}
		});
		/**
		 * 微信登录
		 */
		btnwechatLogin.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
			}
		});

		//京东登录
		btnjdLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				// The JD flow takes no mode string, unlike the Weibo, QQ and WeChat calls above.
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
			}
		});

		/**
		 * 返回按钮
		 */
		lemonloginback.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Posts a message with what set to 2 and the dialog as its object to the shared
				// TalsaRen handler. The register button and the login success path use the same
				// pattern to close dialogs.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialogLogin;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				// The number of saved accounts picks the next screen: with none saved the
				// first-time login center opens, otherwise the returning-user center. The table is
				// queried once for each test.
				if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
					TalsaRenLemonLoginCenter.lemonLoginCenter(context,
							lemonloginCenterListener);
				} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
					TalsaRenLemonLoginCenterTwice.lemonLoginCenter(
							context, lemonloginCenterListener);
				}
			}
		});

		/**
		 * 点击登录
		 */
		loginsubmit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Both inputs are trimmed, so surrounding spaces count neither toward emptiness
				// nor toward the password length.
				String username = edtLoginAccount.getText().toString().trim();
				final String userpwd = edtLoginPassword.getText().toString().trim();
				// The checks run in this order: empty name, name format, empty password, then
				// password length. Only the first one that fails shows a toast.
				if (TextUtils.isEmpty(username)) {
					Toast.makeText(
							context,
							TalsaRenGetStringFromResource.getInstance()
									.TalsaRenGetStringFromArray(context,
											"talsaren_input_enter_name"),
							Toast.LENGTH_SHORT).show();// 请输入手机号码...
				} else if (!username.matches("^((13[0-9])|(15[^4,\\D])|"
						+ "(18[0-9])|(14[5-8])|(17[0-8]))\\d{8}$")
						&& !username.matches("^(?![0-9]+$)[0-9A-Za-z]{6,24}$")) {
						// Reached when the name is neither an 11-digit mobile number (13x, 15x
						// except 154, 18x, 145 to 148, 170 to 178) nor 6 to 24 letters and digits
						// that are not all digits. For example "123456" fails both patterns, while
						// "abc123" passes.
						Toast.makeText(
								context,
								TalsaRenGetStringFromResource.getInstance()
										.TalsaRenGetStringFromArray(context,
												"talsaren_input_ok_name"),
								Toast.LENGTH_SHORT).show();// 请输入正确的手机号码...
				} else if (TextUtils.isEmpty(userpwd)) {
					Toast.makeText(
							context,
							TalsaRenGetStringFromResource.getInstance()
									.TalsaRenGetStringFromArray(context,
											"talsaren_input_enter_pwd"),
							Toast.LENGTH_SHORT).show();// 请输入密码...
				} else if (userpwd.length() < 6) {
					// Length is measured after trimming. For example " 12345 " becomes "12345",
					// which has 5 characters and is rejected.
					Toast.makeText(
							context,
							TalsaRenGetStringFromResource.getInstance()
									.TalsaRenGetStringFromArray(context,
											"talsaren_input_ok_psd"),
							Toast.LENGTH_SHORT).show();// 请输入至少6位的密码...
				} else {
					/**
					 * 发送登录请求
					 */
					isAndroid = username.matches("^((13[0-9])|(15[^4,\\D])|"
							+ "(18[0-9])|(14[5-8])|(17[0-8]))\\d{8}$");
					// The username goes to the mobile check with an empty second argument and the
					// flag computed just above.
					TalsaRenLemonLogincheckmobile.TalsaRenLemonLogincheckmobile(context,
							username, "", isAndroid,
							new TalsaRen.ILemonLoginCheckmobileListener() {
								public void onComplete(String type,
											   int httpCode, String httpMessage,
											   String data) {

									// The mobile check's data, code and message are captured here
									// and carried unchanged through every later step, up to the
									// final listener call. The login check itself starts on a new
									// thread.
									new Thread(new TalsaRenLemonLoginCheckRunnable(context, data, username, userpwd, lemonloginCenterListener, httpCode, httpMessage)).start();
								}
							});
				}
			}
		});

		/**
		 * 直接注册
		 */
		login_register_submit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The dialog is closed first, then a mode flag picks the registration screen.
				// SDK_CODE_MODE wins over the real-name mode, and it passes
				// TalsaRenLemonLoginCenter's static listener instead of the caller's.
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialogLogin;
				TalsaRen.TalsaRenHandler.sendMessage(msg);// 点击注册把dialog都关了
				if (QuavoToMode.SDK_CODE_MODE) {
					TalsaRenLemonRegist.TalsaRenLemonRegist(context,
							TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
				} else if (QuavoToMode.SDK_REALNAME_MODE_REGISTER) {//实名制注册
					TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context,
							lemonloginCenterListener, "", "regist");
				} else {
					TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, lemonloginCenterListener,
							"", "regist");
				}
			}
		});
	}
}
