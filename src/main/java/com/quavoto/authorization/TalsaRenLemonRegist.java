/*
 * Builds and shows the registration dialog. A static Dialog gets the regist layout, its three text
 * fields are kept in static fields, and button texts and hints come from
 * TalsaRenGetStringFromResource. Each third-party login row is hidden or kept according to its
 * flag in TalsaRenAdstrack. If the account table already has rows,
 * TalsaRenLemonLoginCenterTwice.dialog is first sent to TalsaRen.TalsaRenHandler with what 2. The
 * buttons lead to the code scanner, the forgot-password flow, the four third-party login helpers,
 * a back action that reopens one of the two login-center dialogs depending on the account count,
 * and TalsaRenLemonRegistSubmitClickListener.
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
import com.talsaren.android.utils.TalsaRenRhelperUtil;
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
 * All state is static, so repeated calls share one dialog and one set of field references.
 */
public class TalsaRenLemonRegist {
	/**
	 * Reused while its owner activity is the context passed in; otherwise it is replaced with a
	 * new Dialog.
	 */
	public static Dialog dialogRegist = null;
	private static final String TAG = "ElteLioLemonLoginCenterRegist";
	/**
	 * Holds the field bound to the id "lemonregistrepassword", which is given the invite-code hint
	 * below. It is public and static, so code outside this method can reach it after the method
	 * returns.
	 */
	public static EditText edtRegistCodeNum;
	/**
	 * Package-visible statics that outlive this call; each call rebinds them to the views of the
	 * newly set layout.
	 */
	static EditText edtRegistAccount;
	static EditText edtRegistPassword;

	public TalsaRenLemonRegist() {
	}

	/**
	 * 注册页面
	 * @param context 上下文
	 */
	public static void TalsaRenLemonRegist(Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		// Any context other than an Activity fails at the casts below, both in the owner check and
		// in the isFinishing check.
		Log.i("sdk", "into-TalsaRenLemonRegist");
		// A nonzero row count means the second login-center dialog is the one on screen, so that
		// dialog is the one sent to the handler. With zero rows, nothing is sent here.
		if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
			Message msg = new Message();
	        msg.what = 2;
	        msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
	        DLog.i("Dialog", "dismiss:" + TalsaRenLemonLoginCenterTwice.dialog);
	        TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		// The owner check compares references, so a dialog left over from another activity is
		// never reused.
		if (dialogRegist == null || dialogRegist.getOwnerActivity() != context) {
			dialogRegist = new Dialog(context, context.getResources()
					.getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogRegist.setOwnerActivity((Activity) context);
		}
		dialogRegist.setCancelable(false);
		// The layout is set on every call, so every view lookup and listener below works on fresh
		// views even when the Dialog object is reused.
		dialogRegist.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,
				"com_talsaren_skinlayout_regist"));
		edtRegistAccount = (EditText) dialogRegist.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonregistaccount"));
		edtRegistPassword = (EditText) dialogRegist.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonregistpassword"));
		edtRegistCodeNum = (EditText) dialogRegist.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonregistrepassword"));
		Button registsubmit = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonregistsubmit"));
		ImageButton lemonregistback = (ImageButton) dialogRegist
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistback"));
		Button btnForgetPwd = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonforgetpwd"));
		Button btnReadcode = (Button) dialogRegist.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonregist_read_code"));
		ImageView logo = (ImageView)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		Button btnsinaweibofacebookLogin = (Button)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsinaweibofacebooklogin"));
		Button btnqqLogin = (Button)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		Button btnwechatLogin = (Button)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemontwitterlogin"));
		Button btnjdLogin = (Button)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonjdlogin"));
		LinearLayout btnsinalinearlayout = (LinearLayout)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_sina"));
		LinearLayout btnwechatlinearlayout = (LinearLayout)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_wechat"));
		LinearLayout btnqqlinearlayout = (LinearLayout)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_qq"));
		LinearLayout btnjdlinearlayout = (LinearLayout)dialogRegist.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_jd"));
		// All visible labels are looked up by name at runtime rather than taken from fixed
		// resources.
		registsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,
							 "talsaren_regist_submit"));
		edtRegistAccount.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,
							"talsaren_input_name"));
		edtRegistPassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,
							"talsaren_input_pwd"));
		edtRegistCodeNum.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,
							"talsaren_input_invitecode"));
		// The hint and text colours match those set on the settings dialog's checkboxes.
		edtRegistAccount.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistPassword.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistCodeNum.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistAccount.setTextColor(Color.rgb(51,51,51));
		edtRegistPassword.setTextColor(Color.rgb(51,51,51));
		edtRegistCodeNum.setTextColor(Color.rgb(51,51,51));
		// A row is hidden when its flag is "1" or empty. Any other value keeps it visible, for
		// example "0". The equals call runs before the emptiness test.
		if (TalsaRenAdstrack.sina_is_forbidden.equals("1")
				|| TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {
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
		// Sizes the logo view through TalsaRenSetImageLogo before the dialog is shown.
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);
		btnReadcode.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				 "com_talsaren_skinlayout_readcode"));
		registsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				 "com_talsaren_regist_selector"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				 "com_talsaren_weixin_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				 "com_talsaren_jd"));
		btnsinaweibofacebookLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				 "com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,
				 "com_talsaren_qq_selector"));
		// 注册界面
		if(!((Activity)context).isFinishing()){
			// Showing is skipped for a finishing activity, but the listeners are still attached to
			// the dialog's views.
			dialogRegist.show();
		}
		btnReadcode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The scanner activity receives type "regist", so it can tell this entry point
				// apart from others.
				Intent intent = new Intent(context, TalsaRenCodeScanActivity.class);
				intent.putExtra("type", "regist");
				context.startActivity(intent);
			}
		});
		// 注册--忘记密码
		btnForgetPwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the forgot-password flow without sending this dialog to the handler first.
				TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
			}
		});
		// 注册--新浪微博&facebook登录
		btnsinaweibofacebookLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each third-party button first records its own break point event name, then calls
				// its helper with the caller's listener. The Sina Weibo, QQ and WeChat helpers
				// also receive "login".
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login", lemonloginCenterListener);
			}
		});
		// 注册-QQ登录
		btnqqLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ
						.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
			}
		});
		//微信登录
		btnwechatLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
			}
		});
		//京东登录
		btnjdLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				// The JD helper takes no mode string, only the context and the listener.
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
			}
		});
		// 注册--返回主页面
		lemonregistback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends this dialog to the handler with what 2, the same message used for the
				// login-center dialog on entry, before the previous screen is shown again.
				Message msg = new Message();
		        msg.what = 2;
		        msg.obj = dialogRegist;
		        TalsaRen.TalsaRenHandler.sendMessage(msg);
		        // The account count is queried again here rather than reused from entry. Zero rows
		        // reopen TalsaRenLemonLoginCenter.dialogLoginCenter; otherwise
		        // TalsaRenLemonLoginCenterTwice.dialog is shown.
		        if(TalsaRen.db.select_lemonaccount().getCount() == 0){
		        	TalsaRenLemonLoginCenter.dialogLoginCenter.show();
		        }else if(TalsaRen.db.select_lemonaccount().getCount() != 0){
		        	TalsaRenLemonLoginCenterTwice.dialog.show();
		        }
			}
		});
		// 注册--提交注册
		registsubmit.setOnClickListener(new TalsaRenLemonRegistSubmitClickListener(context, lemonloginCenterListener));
	}
}
