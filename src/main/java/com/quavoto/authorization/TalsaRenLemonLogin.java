/*
 * Builds and shows the account login dialog from resources looked up by name. It sets texts,
 * colors and selectors on the controls, hides social-login rows by server flags and the register
 * button by mode, and wires every button. Login submit goes to
 * TalsaRenLemonLoginSubmitClickListener. The back button returns to one of two login-center
 * screens depending on whether saved accounts exist. Register opens a code, real-name or plain
 * registration screen by mode flags. The dialog and both input fields are static, so other classes
 * reach the current screen through them.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonForgetPWD;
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
	 * One dialog is shared across calls and created once. Other screens post it to
	 * TalsaRen.TalsaRenHandler with what = 2 when login moves on.
	 */
	public static Dialog dialogLogin = null;
	/**
	 * Rebound to the newly inflated views on every call, so they always point at the dialog's
	 * current layout.
	 */
	static EditText edtLoginAccount;
	static EditText edtLoginPassword;
	/**
	 * Read by PromotionRunnable on its "login" path when it runs.
	 */
	static String newData = "";
	private static Boolean isAndroid = false;
	/**
	 * The context must be an Activity, because it is cast for isFinishing and runOnUiThread.
	 */
	@SuppressWarnings("deprecation")
	public static void TalsaRenLemonlogin(final Context context,
			final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {

		// Created only on the first call, with the style resolved by name. Later calls reuse the
		// dialog built from the first call's context.
		if (dialogLogin == null) {

			dialogLogin = new Dialog(context,
					context.getResources().getIdentifier("Translucent_NoTitle",
							"style", context.getPackageName()));// 创建自定义样式dialog

		}
		// The dialog cannot be cancelled, so leaving it goes through the back button or a login
		// path.
		dialogLogin.setCancelable(false);

		// Setting the content view again on each call replaces the old views. That is why every
		// lookup and listener below is redone rather than kept.
		dialogLogin.setContentView(TalsaRenRhelperUtil
				.getLayoutResIDByName(context,
						"com_talsaren_skinlayout_login"));

		edtLoginAccount = (EditText) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonloginaccount"));
		edtLoginPassword = (EditText) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonloginpassword"));
		Button loginsubmit = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonloginsubmit"));
		final Button login_register_submit = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonlogin_register_submit"));
		
		final ImageButton lemonloginback = (ImageButton) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, 
						"lemonloginback"));

		Button btnForgetPwd = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonforgetpwd"));
		
		ImageView logo = (ImageView)dialogLogin.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		
		// When registration is forbidden, the register button is removed from the layout rather
		// than disabled.
		if(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE){
			login_register_submit.setVisibility(View.GONE);
		}
		
		Button btnsinaweibofacebookLogin = (Button) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonsinaweibofacebooklogin"));
		
		Button btnqqLogin = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonqqweibogooglelogin"));
		Button btnwechatLogin = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemontwitterlogin"));
		Button btnjdLogin = (Button) dialogLogin.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonjdlogin"));

		final LinearLayout btnsinalinearlayout = (LinearLayout) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_sina"));
		
		final LinearLayout btnwechatlinearlayout = (LinearLayout) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_wechat"));
		
		final LinearLayout btnqqlinearlayout = (LinearLayout) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_qq"));
		
		final LinearLayout btnjdlinearlayout = (LinearLayout) dialogLogin
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_ll_jd"));

		
		//设置按钮上面的文字
		
		loginsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_login_submit"));
		login_register_submit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "lemonlogin_register_submit"));
		//设置edt的hint
		edtLoginAccount.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_name"));
		//设置密码的hint
		edtLoginPassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_pwd"));
		//设置hint文字颜色
		edtLoginAccount.setHintTextColor(Color.rgb(143, 143, 143));
		edtLoginPassword.setHintTextColor(Color.rgb(143, 143, 143));
		//设置输入文字颜色
		edtLoginAccount.setTextColor(Color.rgb(51, 51, 51));
		edtLoginPassword.setTextColor(Color.rgb(51, 51, 51));
		//设置logo
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);
		//设置登陆选择器
		loginsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_fastlogin_or_bind_selector"));
		//设置注册选择器
		login_register_submit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		//微信
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_selector"));
		//微博选择器
		btnsinaweibofacebookLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_selector"));
		//qq
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_selector"));
		//jd
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd"));
			
		// A social row is hidden when its flag is "1" or empty, so only a non-empty value other
		// than "1" shows it. The flag must not be null, because equals runs before the emptiness
		// check.
		if(TalsaRenAdstrack.sina_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)){
			btnsinalinearlayout.setVisibility(View.GONE);
		}
		
		if(TalsaRenAdstrack.qq_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)){
			btnqqlinearlayout.setVisibility(View.GONE);
		}
		
		if(TalsaRenAdstrack.wechat_is_forbidden.equals("1")|| TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)){
			btnwechatlinearlayout.setVisibility(View.GONE);
		}
		
		if(TalsaRenAdstrack.jd_is_forbidden.equals("1")|| TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)){
			btnjdlinearlayout.setVisibility(View.GONE);
		}
		
		btnForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is recorded on the click, and the forgot-password screen is then
				// opened through runOnUiThread.
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
					}
				});
			}
		});

		// The dialog is shown only while the Activity is alive. The listeners set after show still
		// apply, since clicks arrive later on the UI thread.
		if (!((Activity) context).isFinishing()) {
			dialogLogin.show();
		}

		btnsinaweibofacebookLogin
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
						TalsaRenLemonBtnSinaWeibo
								.TalsaRenLemonbtnsinaweibo(context, "login",
										lemonloginCenterListener);
					}
				});
		
		btnqqLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
			}
		});
		
		btnwechatLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
			}
		});
		
		btnjdLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
			}
		});
		//切换账号返回按钮
		lemonloginback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The login dialog is posted first, and the saved-account query then picks the
				// screen. No rows opens the first-time login center, and any rows open the
				// returning-user one. The else-if is the exact negation, so exactly one opens.
				Message msgback = new Message();
				msgback.what = 2;
				msgback.obj = TalsaRenLemonLogin.dialogLogin;
				TalsaRen.TalsaRenHandler.sendMessage(msgback);
				if(TalsaRen.db.select_lemonaccount().getCount()==0){
					TalsaRenLemonLoginCenter.lemonLoginCenter(context, lemonloginCenterListener);
				}else if(TalsaRen.db.select_lemonaccount().getCount() !=0){
					TalsaRenLemonLoginCenterTwice.lemonLoginCenter(context, lemonloginCenterListener);
				}
				
			}
		});
		
		
		// The submit listener receives the context and the caller's listener.
		loginsubmit.setOnClickListener(new TalsaRenLemonLoginSubmitClickListener(context, lemonloginCenterListener));
		login_register_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
				
				
				// The login dialog is handed off before any registration screen opens.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = TalsaRenLemonLogin.dialogLogin;
				TalsaRen.TalsaRenHandler.sendMessage(msg);

				// Code mode passes TalsaRenLemonLoginCenter.ilemonLoginCenterListener, not the
				// listener given to this method. The other two branches use the given listener, an
				// empty string and the "regist" tag.
				if(QuavoToMode.SDK_CODE_MODE){
					//验证码
					TalsaRenLemonRegist.TalsaRenLemonRegist(context,
							TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
				}else{
					// Checked only when code mode is off. When it is on, the real-name binding
					// screen is used instead of the plain one.
					if(QuavoToMode.SDK_REALNAME_MODE_REGISTER){
						//注册实名认证
						TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(
								context, lemonloginCenterListener, "", "regist");
						
					}else{
						TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(
								context, lemonloginCenterListener, "", "regist");
					}
				
				}
				

			}
		});// 点击注册按钮

	}
}
