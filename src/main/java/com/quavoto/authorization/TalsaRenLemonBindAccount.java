/*
 * Builds and shows the modal bind-account dialog. It reuses one static Dialog, reloads its layout,
 * finds each view by resource name, hides social-login rows whose flags disable them, and applies
 * localized texts, colors and backgrounds. Click handlers then hand off to the forget-password
 * screen, the Sina, QQ, WeChat and JD login helpers, a back action that reopens a login-center
 * dialog, and a submit listener. The context is cast to Activity, so callers must pass an
 * Activity.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.TalsaRenLemonForgetPWD;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnJD;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.util.TalsaRenSetImageLogo;

public class TalsaRenLemonBindAccount {
	private static final String TAG = "ElteLioLemonLoginCenterBindaccount";

	/**
	 * Shared across calls and created only on the first one, so the theme comes from the first
	 * caller's context. The layout, view references and click listeners are rebuilt on every call.
	 */
	public static Dialog dialogBindAccount = null;
	/**
	 * The three input fields are reassigned on each call to the views of the freshly set layout;
	 * references kept from an earlier call point at views that are no longer shown.
	 */
	static EditText edtRegistAccount ;
	static EditText edtRegistPassword;
	static EditText edtRegistRePassword;

	public static void TalsaRenLemonBindAccount(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String token,
			final String type) {
		Log.i("sdk","into-TalsaRenLemonBindAccount");
		if (dialogBindAccount == null) {
			// The dialog style is looked up by name at runtime; if the name is missing,
			// getIdentifier returns 0 and the dialog falls back to the default theme.
			dialogBindAccount = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
		}
		dialogBindAccount.setCancelable(false);
		// setContentView replaces any earlier views, so every findViewById lookup below must come
		// after it.
		dialogBindAccount.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_bind"));
		edtRegistAccount = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistaccount"));
		edtRegistPassword = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistpassword"));
		edtRegistRePassword = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistrepassword"));
		Button registsubmit = (Button) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistsubmit"));
		ImageButton lemonregistback = (ImageButton) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistback"));
        Button btnForgetPwd  =  (Button)dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonforgetpwd"));
		ImageView logo = (ImageView) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		Button btnsinaweibofacebookLogin = (Button) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonsinaweibofacebooklogin"));
		Button btnqqLogin = (Button) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonqqweibogooglelogin"));
		Button btnwechatLogin = (Button) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemontwitterlogin"));
		Button btnjdLogin = (Button) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonjdlogin"));
		LinearLayout btnsinalinearlayout = (LinearLayout) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_ll_sina"));
		LinearLayout btnwechatlinearlayout = (LinearLayout) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_ll_wechat"));
		LinearLayout btnqqlinearlayout = (LinearLayout) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_ll_qq"));
		LinearLayout btnjdlinearlayout = (LinearLayout) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_ll_jd"));
		// 是否有新浪渠道
		if (TalsaRenAdstrack.sina_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {
			btnsinalinearlayout.setVisibility(View.GONE);
		}
		// 是否有QQ渠道
		if (TalsaRenAdstrack.qq_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)) {
			btnqqlinearlayout.setVisibility(View.GONE);
		}
		// 是否有wechat渠道
		if (TalsaRenAdstrack.wechat_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)) {
			btnwechatlinearlayout.setVisibility(View.GONE);
		}
		// 是否有京东渠道
		if (TalsaRenAdstrack.jd_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)) {
			btnjdlinearlayout.setVisibility(View.GONE);
		}
		registsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_regist_submit"));
		edtRegistAccount.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_name"));
		edtRegistPassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_pwd"));
		edtRegistRePassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_repwd"));
		// Hints are a mid grey (143,143,143) and typed text a dark grey (51,51,51), set in code
		// rather than taken from the layout.
		edtRegistAccount.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistPassword.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistRePassword.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistAccount.setTextColor(Color.rgb(51, 51, 51));
		edtRegistPassword.setTextColor(Color.rgb(51, 51, 51));
		edtRegistRePassword.setTextColor(Color.rgb(51, 51, 51));
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);
		registsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd"));
		btnsinaweibofacebookLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_selector"));
		// The cast throws ClassCastException for a non-Activity context. When the activity is
		// finishing, the dialog is not shown, but the listeners below are still attached to its
		// views.
		if (!((Activity) context).isFinishing()) {
			dialogBindAccount.show();
		}
        // Each click handler first records a breakpoint event keyed by a fixed string and then
        // delegates; the forget-password screen is opened through runOnUiThread.
        btnForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
                    }
                });
            }
        });
		// Sina, QQ and WeChat are started in "login" mode with the caller's listener; the JD
		// helper takes only the context and listener.
		btnsinaweibofacebookLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login", lemonloginCenterListener);
			}
		});
		btnqqLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
			}
		});

		btnwechatLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
			}
		});

		btnjdLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
			}
		});
		lemonregistback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Message what 2 carries the bind dialog to the shared TalsaRen handler, which
				// decides what happens to it.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialogBindAccount;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				
        	     // The next screen depends on the stored account count. With 0 accounts, the
        	     // first-time login center is shown with no null check, so it must already exist.
        	     // Otherwise the second login dialog is shown only if it is non-null, and when it
        	     // is null nothing is reopened.
        	     if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
                   
					TalsaRenLemonLoginCenter.dialogLoginCenter.show();
				} else if (TalsaRen.db.select_lemonaccount().getCount()!=0) {							
					   if (TalsaRenLemonLoginCenterTwice.dialog!=null) {
						TalsaRenLemonLoginCenterTwice.dialog.show();					
                        
					}
				}
			}
		});
		// Validation and binding on submit are done by a separate listener that receives the
		// context, the type argument and the login-center listener.
		registsubmit.setOnClickListener(new TalsaRenLemonBindAccountSubmitClickListener(context, type, lemonloginCenterListener));
	}
}
