/*
 * Builds the SDK login entry dialog and routes to the next login screen. lemonLoginCenter has
 * initlemonLoginCenter set up the shared static dialog, then styles its buttons. It then reads two
 * account cursors from TalsaRen.db. With no rows in the first cursor it shows this dialog and
 * hands over to TalsaRenLemonLoginCenterFirst; otherwise it hands over to
 * TalsaRenLemonLoginCenterTwice. The dialog, views, listener and cursors all live in static
 * fields, so initlemonLoginCenter must run before any button field is used. accountShowAlert
 * builds a separate notice dialog whose text and follow-up depend on an account type string.
 */
package com.quavoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.util.TalsaRenSetImageLogo;

public class TalsaRenLemonLoginCenter {
	private static final String TAG = "ElteLioLemonLoginCenter";
	/**
	 * Holds the select_lemonaccount result; the finally block of each lemonLoginCenter call closes
	 * it and resets it to null.
	 */
	public static Cursor c = null;
	/**
	 * Holds the select_account_Cursor result; only its row count is used, in the branch test of
	 * lemonLoginCenter.
	 */
	public static Cursor c_before = null;
	static String before_type;
	static String before_account;
	static String before_pwd;
	static EditText userName;
	static EditText userPwd;
	/**
	 * Created once, on the first lemonLoginCenter call. Its what 1 case opens
	 * TalsaRenLemonLoginCenterTwice with the context and listener captured at that first call.
	 */
	static Handler guest_handler;
	public static View rootView;
	public static TalsaRen.ILemonLoginCenterListener ilemonLoginCenterListener;

	public static Dialog dialogLoginCenter;
	static Button btnsinaweiboLogin, btnqqLogin, btnwechatLogin,btnjdLogin;
	static LinearLayout btnsinalinearlayout,btnwechatlinearlayout,btnqqlinearlayout,btnjdlinearlayout,btnguestlinearlayout;	
	static ImageView  image_logo2;
	static Button btnUserLogin, btnUserRegister, btnFastLogin, btnPhoneLogin, btnForgetPwd;
	static RelativeLayout com_talsaren_skinlayout_login_head;
	 
	/**
	 * Reuses the static dialog when it belongs to the same Activity and makes a new one otherwise.
	 * The content view is set again on every call, so the view fields below always point into the
	 * layout just set. context must be an Activity because of the cast.
	 */
	private static void initlemonLoginCenter(final Context context) {
		LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		if (dialogLoginCenter == null || dialogLoginCenter.getOwnerActivity() != context) {
			dialogLoginCenter = new Dialog(context, context.getResources().getIdentifier(
						"Translucent_NoTitle", "style",context.getPackageName()));
			dialogLoginCenter.setOwnerActivity((Activity) context);
		}
		dialogLoginCenter.setCancelable(false);
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			dialogLoginCenter.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_root2_phonelogin"));
		}else{
			dialogLoginCenter.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_root2"));
		}
	
		// Each view is found by resource name through TalsaRenRhelperUtil, so an id absent from
		// the chosen layout leaves its field null.
		image_logo2 = ((ImageView) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo")));
		com_talsaren_skinlayout_login_head = ((RelativeLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_head")));
		btnsinaweiboLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsinaweibofacebooklogin")));
		btnqqLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonqqweibogooglelogin")));
		btnwechatLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemontwitterlogin")));
		btnjdLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonjdlogin")));
		btnUserLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonlogin")));
		btnFastLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonfastlogin")));
		// Outside phone-login mode btnPhoneLogin is not reassigned and keeps whatever value it
		// held before.
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			btnPhoneLogin = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonphonelogin")));
		}
		btnUserRegister = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregist")));
		btnForgetPwd = ((Button) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonforgetpwd")));
		
		btnsinalinearlayout = ((LinearLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_sina")));
		btnwechatlinearlayout = ((LinearLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_wechat")));
		btnqqlinearlayout = ((LinearLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_qq")));
		btnjdlinearlayout = ((LinearLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_jd")));
		// The guest row is the phone-login row in phone mode and the fast-login row otherwise; the
		// check below hides whichever row it is when guest login is off.
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			btnguestlinearlayout = ((LinearLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonphonelogin_ll")));
		}else {
			btnguestlinearlayout = ((LinearLayout) dialogLoginCenter.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonfastlogin_ll")));
		}
		
		
			if (QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
				btnUserRegister.setVisibility(View.GONE);
			}
			
			if (!QuavoToMode.SDK_IS_GUEST_LOGIN_MODE) {
				btnguestlinearlayout.setVisibility(View.GONE);
			}
			
			// Each third-party row is hidden when its flag is "1" or empty. For example, "0" keeps
			// the Weibo row visible, while "" hides it just like "1".
			if (TalsaRenAdstrack.sina_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {//是为禁用，否为不禁用。
				btnsinalinearlayout.setVisibility(View.GONE);
			}
			if (TalsaRenAdstrack.qq_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)) {//是为禁用，否为不禁用。
				btnqqlinearlayout.setVisibility(View.GONE);
			}
			if (TalsaRenAdstrack.wechat_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)) {//是为禁用，否为不禁用。
				btnwechatlinearlayout.setVisibility(View.GONE);
			}
			
			if (TalsaRenAdstrack.jd_is_forbidden.equals("1")||TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)) {//是为禁用，否为不禁用。
				btnjdlinearlayout.setVisibility(View.GONE);
			}
	}

	/**
	 * Stores the listener, builds the dialog, applies backgrounds and labels, then branches on the
	 * account cursors. The dialog is shown from here only on the path with no stored accounts.
	 */
	public static void lemonLoginCenter(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		
		// The null check keeps a single handler across all later calls.
		if (guest_handler == null) {  
	          guest_handler = new Handler(){  
	            @Override  
	            public void handleMessage(Message msg) {  
	              switch (msg.what) {  
	              case 1:  
					TalsaRenLemonLoginCenterTwice.lemonLoginCenter( context, lemonloginCenterListener);
	                break;     
	              default:  
	                break;  
	              }  
	            }  
	          };
	        } 
		
		ilemonLoginCenterListener = lemonloginCenterListener;
		initlemonLoginCenter(context);
		TalsaRenSetImageLogo.setCNViewHeightAndWidth( context,  image_logo2);
		
		btnUserLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_login_selector"));
		btnUserRegister.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		// Phone mode gives btnFastLogin the fast-login-or-bind background with phone-login text,
		// and gives btnPhoneLogin the phone-login background with fast-login text. Outside phone
		// mode, btnFastLogin gets the phone-login background with fast-login text.
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			btnFastLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_fastlogin_or_bind_selector"));
			if (btnPhoneLogin != null) {
				btnPhoneLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_phonelogin_selector"));
			}
		}else{
			btnFastLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_phonelogin_selector"));
		}
		btnsinaweiboLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_selector"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd"));
		if (!QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			btnFastLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_fastlogin"));
		}
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			btnFastLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_phonelogin"));
			if (btnPhoneLogin != null) {
				btnPhoneLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_fastlogin"));
			}
		}
		
		btnUserLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_login"));
		btnUserRegister.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_regist"));
		btnUserLogin.setTextColor(Color.WHITE);
		btnUserRegister.setTextColor(Color.WHITE);
		btnUserLogin.setTextColor(Color.rgb(255,255,255));
		btnUserRegister.setTextColor(Color.rgb(255,255,255));
		btnFastLogin.setTextColor(Color.rgb(255,255,255));
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			if (btnPhoneLogin != null) {
				btnPhoneLogin.setTextColor(Color.rgb(255,255,255));
			}
		}
		
		// An empty c leads to the First screen. Any rows in c lead to Twice whatever c_before
		// holds: counts of 2 and 0 and counts of 2 and 5 both reach Twice.
		try {
			 c = TalsaRen.db.select_lemonaccount();
			 c_before = TalsaRen.db.select_account_Cursor();
			DLog.i(TAG, "c.getCount():" + c.getCount());
			DLog.i(TAG, "c_before.getCount():" + c_before.getCount());
			if (c.getCount() == 0) {
				// The dialog is shown before First runs and is skipped for a finishing Activity.
				// First is called either way.
				if (context != null && !((Activity) context).isFinishing())
					dialogLoginCenter.show();
				TalsaRenLemonLoginCenterFirst.lemonLoginCenterFirst(context, lemonloginCenterListener);

			} else if (c.getCount() != 0 && c_before.getCount() == 0) {
				
				TalsaRenLemonLoginCenterTwice.lemonLoginCenter( context, lemonloginCenterListener);
			}else if (c.getCount() != 0 && c_before.getCount() != 0) {
				TalsaRenLemonLoginCenterTwice.lemonLoginCenter( context, lemonloginCenterListener);
			}

		} catch (Exception e) {
			// Failures in the queries or in the called screens are passed to
			// TalsaRenExceptionUtil.handle and are not rethrown to the caller.
			TalsaRenExceptionUtil.handle(e);

		}finally{
			// c is still null here if select_lemonaccount threw, hence the null check before
			// closing.
			if(c != null){
			    c.close();
			    c = null;
			}
		}
	}

	/**
	 * Returns null for a finishing Activity; otherwise it returns a created but unshown dialog, so
	 * the caller must null-check the result and call show. type must be non-null, since equals is
	 * called on it. "facebook" and "sina" each set a message string; any other type gets only a
	 * title.
	 */
	static  AlertDialog accountShowAlert(final Context context,final String type, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return null;
			}
		}
		AlertDialog.Builder container = new AlertDialog.Builder(new ContextThemeWrapper(context, context.getResources().getIdentifier(
					"Translucent_NoTitle", "style", context.getPackageName())));

		container.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_version_update_account_notice"));
		if (type.equals("facebook")) {
			container.setMessage(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_version_update_account_text_sina"));
		}else if (type.equals("sina")) {
			container.setMessage(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_version_update_account_text_facebook"));
		}
		container.setCancelable(false);
		container.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_version_update_account_ok"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After dismissing, only the "sina" type goes on to
						// TalsaRenLemonBtnSinaWeibo with the "login" action; other types just
						// close.
						dialog.dismiss();
						if (type.equals("sina")) {
							TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login",lemonloginCenterListener);
						}
					}
				});

		container.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_version_update_account_cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// An AlertDialog closes on a button click by itself, so this handler only
						// opens TalsaRenLemonLoginCenterFirst with the same context and listener.
						TalsaRenLemonLoginCenterFirst.lemonLoginCenterFirst( context, lemonloginCenterListener);
					}
				});

		AlertDialog ad = container.create();
		return ad;

	}
}
