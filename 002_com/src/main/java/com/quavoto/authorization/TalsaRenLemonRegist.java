/*
 * Builds and shows the account registration dialog and wires up its buttons. The dialog and its
 * input fields live in static fields, so the most recent call's views are what other classes see.
 * The dialog is reused while the same Context calls again, but its layout is re-inflated on every
 * call. The submit button checks the account and password locally, shows a progress dialog and
 * passes both values to TalsaRenLemonAccountRegist.regist with a
 * TalsaRenLemonRegistRequestListener, which later reads dialogRegist to take this dialog down. The
 * back, forget-password, code-scan and four third-party login buttons lead to other screens.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.TalsaRenLemonForgetPWD;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnJD;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.codescan.TalsaRenCodeScanActivity;
import com.quavoto.util.TalsaRenSetImageLogo;

/**
 * 注册页面
 */
public class TalsaRenLemonRegist {

	/**
	 * Shared with TalsaRenLemonRegistRequestListener, which sends this object to TalsaRenHandler
	 * after a successful registration, and with the back button below.
	 */
	public static Dialog dialogRegist;
	static EditText edtRegistAccount, edtRegistPassword; // 账号,密码输入框
	public static EditText edtRegistCodeNum;
	private static final String TAG = "ElteLioLemonLoginCenterRegist";
	/**
	 * Compared by reference on the next call, so a different Context (for example, another
	 * Activity) gets a new Dialog instead of one built on a stale window.
	 */
	private static Context dialogRegistContext; // 创建当前 Dialog 的 Context
	
	/**
	 * Must be called with an Activity as the Context, because the code below casts it to Activity
	 * to check isFinishing and to use runOnUiThread. Each call rebinds the static fields and
	 * registers new click listeners.
	 */
	public static void TalsaRenLemonRegist(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		Log.i("sdk", "into-TalsaRenLemonRegist");
		// When saved accounts exist, the second login dialog is handed to TalsaRenHandler as a
		// what=2 message; the back button later shows that same dialog again when accounts are
		// still present.
		if (TalsaRen.db.select_lemonaccount().getCount() != 0 ) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
			DLog.i("Dialog", "dismiss:"+TalsaRenLemonLoginCenterTwice.dialog);
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		
		if (dialogRegist == null || dialogRegistContext != context) {
		// The style is looked up by name at runtime; getIdentifier returns 0 when no style of that
		// name exists in the host package.
		dialogRegist = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
		dialogRegistContext = context;
		}
		
		dialogRegist.setCancelable(false); // 返回键不能取消Dialog
		// Setting the content view on every call replaces the views, so all the findViewById
		// lookups below must come after this line and bind to the fresh views.
		dialogRegist.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist"));

		edtRegistAccount = (EditText) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistaccount"));
		edtRegistPassword = (EditText) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistpassword"));
		// This field is bound to the id lemonregistrepassword but gets the invite-code hint below;
		// it is public static, so other classes can reach the current instance.
		edtRegistCodeNum = (EditText) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistrepassword"));
		Button registsubmit = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistsubmit"));
		ImageButton lemonregistback = (ImageButton) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistback")); //back
		Button btnForgetPwd = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonforgetpwd"));// 忘记密码

		Button btnReadcode = (Button)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregist_read_code"));
		ImageView logo = (ImageView) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));

		/* 新浪，facebook*/
		Button btnsinaweibofacebookLogin = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsinaweibofacebooklogin"));
		Button btnqqLogin = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		Button btnwechatLogin = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemontwitterlogin"));
		Button btnjdLogin = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonjdlogin"));
		LinearLayout btnsinalinearlayout =(LinearLayout) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_sina"));
		LinearLayout btnwechatlinearlayout =(LinearLayout) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_wechat"));
		LinearLayout btnqqlinearlayout =(LinearLayout) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_qq"));
		LinearLayout btnjdlinearlayout =(LinearLayout) dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_jd"));
		// 多语言
		registsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_regist_submit"));
		edtRegistAccount.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_name"));
		edtRegistPassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_pwd"));
		edtRegistCodeNum.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_invitecode"));
		// Hint 字体颜色
		edtRegistAccount.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistPassword.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistCodeNum.setHintTextColor(Color.rgb(143, 143, 143));
		// 正常字体的颜色
		edtRegistAccount.setTextColor(Color.rgb(51, 51, 51));
		edtRegistPassword.setTextColor(Color.rgb(51, 51, 51));
		edtRegistCodeNum.setTextColor(Color.rgb(51, 51, 51));
	
		// 判断新浪按钮是否可见
		if(TalsaRenAdstrack.sina_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {	
		btnsinalinearlayout.setVisibility(View.GONE);
		}
		// 判断QQ按钮是否可见
		if(TalsaRenAdstrack.qq_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)) {
		btnqqlinearlayout.setVisibility(View.GONE);
	}
		// 判断微信按钮是否可见
		if(TalsaRenAdstrack.wechat_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)) {
		 btnwechatlinearlayout.setVisibility(View.GONE);
		}
		// 判断京东按钮是否显示
		if(TalsaRenAdstrack.jd_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)) {
			btnjdlinearlayout.setVisibility(View.GONE);
		}
		
		// 设置 LOGO 的宽高
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context,logo);

		btnReadcode.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_skinlayout_readcode"));
        registsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd"));
		btnsinaweibofacebookLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_selector"));

		// When the Activity is already finishing, the dialog is not shown, but the listeners below
		// are still attached to its views.
		if (!((Activity) context).isFinishing()){
			dialogRegist.show();
		}


		/**
		 * 邀请码扫描 触发
		 */
		btnReadcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Starts the scan screen with the extra type set to "regist", so that screen can
				// tell it was opened from registration.
				Intent intent = new Intent(context,TalsaRenCodeScanActivity.class);
				intent.putExtra("type","regist");
				context.startActivity(intent);
			}
		});
	
		/**
		 * 忘记密码 点击触发
		 */
		btnForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records a breakpoint event before opening the forgot-password screen, which is
				// then built on the UI thread of the same Activity.
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
					}

				});
			}
		});

		/* 新浪微博，facebook */
		btnsinaweibofacebookLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
				// The Sina, QQ and WeChat handlers get the mode string "login" and the caller's
				// listener, so a third-party sign-in here reports through the same listener as a
				// normal registration.
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context,"login",lemonloginCenterListener);

			}
		});
	/*  QQ*/
		btnqqLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context,"login",lemonloginCenterListener);

			}
		});
	/* 微信 */
		btnwechatLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context,"login",lemonloginCenterListener);

			}
		});
	/* 京东*/
		btnjdLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				// The JD handler takes no mode string, only the Context and the listener.
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context,lemonloginCenterListener);

			}
		});



		// back
		lemonregistback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands this dialog to TalsaRenHandler as a what=2 message, then shows one of two
				// login dialogs.
				Message msg = new Message();
				msg.what=2;
				msg.obj=dialogRegist;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				
				// With no saved accounts, the first-time login center is shown; otherwise the
				// second login dialog is shown. The account table is queried again in the else
				// branch.
				if (TalsaRen.db.select_lemonaccount().getCount()== 0) {
					TalsaRenLemonLoginCenter.dialogLoginCenter.show(); // 显示登录，隐藏注册
				}
				else if (TalsaRen.db.select_lemonaccount().getCount() != 0 ){
					TalsaRenLemonLoginCenterTwice.dialog.show();
				}
			}
		});
		// 注册
		registsubmit.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
				// The checks run in a fixed order and stop at the first failure, each showing its
				// own localized toast: empty account, account format, empty password, password
				// length.
				final String registAccount = edtRegistAccount.getText().toString();
				final String registPwd = edtRegistPassword.getText().toString();
				if (registAccount == null || registAccount.equals("")) {
					TalsaRenMyToast.showMessage(context, context.getResources().getString(context.getResources().getIdentifier("talsaren_lemonRegistAccountNotNull", "string", context.getPackageName())));
					return;
				} else if (!(registAccount.matches("^[a-zA-Z0-9][a-zA-Z0-9_\\-\\.]{2,40}$"))) {
					TalsaRenMyToast.showMessage(context, context.getResources().getString(context.getResources().getIdentifier("talsaren_lemonRegistAccountInvalid", "string", context.getPackageName())));
					return;
				} else if (registPwd == null || registPwd.equals("")) {
					TalsaRenMyToast.showMessage(context, context.getResources().getString(context.getResources().getIdentifier("talsaren_lemonRegistPwdNotNull", "string", context.getPackageName())));
					return;
				} else if (registPwd.length() < 6 || registPwd.length() > 20) {
					TalsaRenMyToast.showMessage(context, context.getResources().getString(context.getResources().getIdentifier("talsaren_lemonRegistPwdInvalid", "string", context.getPackageName())));
					return;
				}

				// The progress dialog opened here is closed by each callback of
				// TalsaRenLemonRegistRequestListener.
				TalsaRenProgressDialogUtil.getInstance().ProgressdialogShow(context, "Loging...",0);
				// The account and password also go to the listener, which stores them in the local
				// account tables once the server accepts them.
				TalsaRenLemonAccountRegist.regist(context, registAccount, registPwd,
						new TalsaRenLemonRegistRequestListener(context, registAccount, registPwd, lemonloginCenterListener));
			}
		});

	}

}
