/*
 * Builds and shows the returning-user login dialog, with an account box that opens a popup list of
 * stored accounts. lemonLoginCenter reuses one static Dialog, sets its layout by the phone-login
 * mode, binds every button, and hides the social-login rows whose forbidden flags are set. It then
 * fills the account box from the second stored-account table, or from the first table when that
 * one is empty. Last, it calls initPopuWindow, which loads the first table through initDatas into
 * mOriginalValues and wraps it in the dropdown popup. All state is held in static fields, so each
 * call overwrites what the previous call left there.
 */
package com.quavoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.authorization.TalsaRenLemonBindAccount;
import com.quavoto.authorization.TalsaRenLemonBindAccountRealname;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnJD;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.authorization.TalsaRenLemonRegist;
import com.quavoto.authorization.TalsaRenLemonSetting;
import com.quavoto.dao.TalsaRenPerson;
import com.quavoto.util.TalsaRenSetImageLogo;

import java.util.ArrayList;

/**
 * 登陆首界面
 *
 */
public class TalsaRenLemonLoginCenterTwice {
	private final static String TAG = "ElteLioLemonLoginCenterTwice";
	/**
	 * Tracks whether the account dropdown is showing. It becomes true when the dropdown opens and
	 * is cleared in the popup's dismiss listener, so clicks while it is open do nothing.
	 */
	static boolean flag = false;
	/**
	 * The account-box row. It is both the width and height source for the popup and the view the
	 * popup drops below, so it must be assigned before initPopuWindow runs.
	 */
	private static RelativeLayout parent;
	/**
	 * Popup size in pixels, computed in initPopuWindow from the measured size of parent.
	 */
	private static int pwidth;
	private static int pHeight;
	static ListView listView = null;
	/**
	 * Recreated on each initPopuWindow call and passed to the options adapter together with the
	 * context.
	 */
	private static Handler handler;
	/**
	 * Kept across calls, so every lemonLoginCenter after the first reuses this dialog and replaces
	 * its content view.
	 */
	public static Dialog dialog = null;
	static ImageView EditTextImage;
	static Button btnPhoneLogin;
	static Button btnUserLogin;
	static Button btnUserRegist;
	static Button btnUserBind;

	static Button btnsinaweiboLogin;
	static Button btnqqLogin;
	static Button btnwechatLogin;
	static Button btnjdLogin;

	static ImageView image_logo2;
	static ImageButton lemon_setting;
	static RelativeLayout com_talsaren_skinlayout_login_head;

	static LinearLayout btnsinalinearlayout;
	static LinearLayout btnwechatlinearlayout;
	static LinearLayout btnqqlinearlayout;
	static LinearLayout btnjdlinearlayout;

	static TextView lemontextView;
	/**
	 * Details of the account shown in the box. They are set from the last row read in
	 * lemonLoginCenter and keep their old values when neither table has rows.
	 */
	static String person_type;
	static String person_nick;
	static String person_name;
	static String person_pwd;
	/**
	 * In the first branch of lemonLoginCenter this takes the nick column; in the fallback branch
	 * it takes the user_id column.
	 */
	static String editText_userid;

	/**
	 * Replaced with a new popup on every lemonLoginCenter call; the dropdown and dismiss listeners
	 * refer to this field.
	 */
	public static PopupWindow selectPopupWindow = null;
	static TalsaRenLemonOptionsAdapter optionsAdapter = null;
	/**
	 * Rows for the dropdown adapter: one entry per stored account, followed by a single "other
	 * account" entry.
	 */
	static ArrayList<TalsaRenPerson> mOriginalValues = new ArrayList<TalsaRenPerson>(); // 原始数据
	private static String newData = "";

	/*
	 * 弹出框数据赋值
	 */
	private static void initDatas(final Context context) {
		// Clearing first stops repeated dialog openings from stacking duplicate rows.
		mOriginalValues.clear();
		try {
			// 从数据库中读取
			String db_type=null;
			String db_nick=null;
			String db_name=null;
			String db_pwd=null;
			String db_userid=null;
			Cursor account = TalsaRen.db.select_lemonaccount_Cursor();
			// On the first pass of the outer loop, the inner while reads every row. Later passes
			// find the cursor already at its end and add nothing, so each row is added once. For
			// example, three rows give three persons plus the trailing entry.
			for (int i = 0; i < account.getCount(); i++) {
				if (account != null) {
					while(account.moveToNext()){
						int nameColumnIndex_type = account.getColumnIndex("type");
						int nameColumnIndex_nick = account.getColumnIndex("nick");
						int nameColumnIndex_name = account.getColumnIndex("account");
						int nameColumnIndex_pwd = account.getColumnIndex("pwd");
						int nameColumnIndex_userid = account.getColumnIndex("user_id");
						db_type = account.getString(nameColumnIndex_type);
						db_nick = account.getString(nameColumnIndex_nick);
						db_name = account.getString(nameColumnIndex_name);
						db_pwd = account.getString(nameColumnIndex_pwd);
						db_userid = account.getString(nameColumnIndex_userid);
						DLog.i(TAG, db_type);
						DLog.i(TAG, db_nick);
						DLog.i(TAG, db_name);
						DLog.i(TAG, db_userid);
						// Uses person_type, which lemonLoginCenter sets before it calls this
						// method, so the colour change depends on the account shown in the box,
						// not on the current row.
						if (person_type.equals("guest")) {
							lemontextView.setTextColor(context.getResources()
									.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
						}
						//归集对象放入集合中
						TalsaRenPerson person= new TalsaRenPerson();
						person.setType(db_type);
						person.setNick_name(db_nick);
						person.setName(db_name);
						person.setPwd(db_pwd);
						person.setUser_id(db_userid);
						person.setListType(0);//设置list_type为0，用于展示下拉列表
						mOriginalValues.add(person);
					}
				}
			}
		} catch (Exception e) {
			// The exception is handed off and not rethrown. Rows added before the failure stay in
			// the list, and the "other account" entry below is still appended.
			TalsaRenExceptionUtil.handle(e);
		}
		
		//以下是“其他账号登录”项目置放
		TalsaRenPerson person= new TalsaRenPerson();
		person.setType("other");
		// The label comes from TalsaRen.LM_ctx rather than the context parameter. Name and
		// password are set to empty strings so the adapter gets no nulls for this row.
		person.setNick_name(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_other_account_login"));
		person.setName("");
		person.setPwd("");
		person.setListType(1);//设置list_type为1，用于展示其他账号登录
		// Always appended outside the try, so the list has at least this one entry even with no
		// stored accounts.
		mOriginalValues.add(person);
	}

	/*
	 * 弹出框中的数据初始化
	 */
	private static void initPopuWindow(final Context context) {
		// Must run after lemonLoginCenter has assigned parent, lemontextView and person_type,
		// because initDatas and the sizing below read them.
		initDatas(context);

		handler = new TalsaRenLemonLoginCenterTwiceAccountListHandler(context);
		// 获取popuWindow大小
		int height;
		// Passing 0 for both specs asks for the unspecified size, so the measured values are the
		// row's natural size, not its laid-out size.
		parent.measure(0, 0);
		int width = parent.getMeasuredWidth();
		DLog.i(TAG, "parent_width:" + width);
		pwidth = width;

		height = parent.getMeasuredHeight();
		DLog.i(TAG, "parent_width:" + height);
		// The popup is five row-heights tall. For example, a row measured at 300 by 40 pixels
		// gives a popup of 300 by 200.
		pHeight = height*5;

		// 引入窗口配置文件
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View loginwindow = inflater.inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_options"),
				null);

		listView = (ListView) loginwindow.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "list"));
		listView.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_options_selector"));
		listView.setVerticalScrollBarEnabled(true);
		optionsAdapter = new TalsaRenLemonOptionsAdapter(context, handler, mOriginalValues);
		listView.setAdapter(optionsAdapter);

		// 绑定到popuWindow中（每次用新的列表）
		selectPopupWindow = new PopupWindow(loginwindow, pwidth,
				pHeight, true);
		DLog.i(TAG, "slectwindow_width:" + selectPopupWindow.getWidth());
		// Outside touches dismiss the popup only when a background drawable is set, so the empty
		// BitmapDrawable is needed for tap-away closing.
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/*
	 * 登录首页面初始化入口
	 */
	public static void lemonLoginCenter(final Context context,
	TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		// The Translucent_NoTitle style is looked up by name in the host app's package. If it is
		// absent, getIdentifier returns 0 and the dialog gets the default theme.
		if (dialog == null) {
			dialog = new Dialog(
					context,
					context.getResources().getIdentifier("Translucent_NoTitle",
							"style", context.getPackageName())); // style
			DLog.i("Dialog", dialog + "");
			
		}
		DLog.i(TAG, "是否显示手机账号登录按钮："+QuavoToMode.SDK_PHONE_LOGIN_MODE);
		// Back presses cannot close the dialog. Together with setCanceledOnTouchOutside(false)
		// below, this leaves the buttons as the only way out.
		dialog.setCancelable(false);
		// The phone-login layout is the only one whose phone button is looked up (223), so
		// btnPhoneLogin is assigned only in this mode.
		if(QuavoToMode.SDK_PHONE_LOGIN_MODE){
			dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_root2_twice_phonelogin"));
		}else{
			dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_root2_twice"));
		}

		com_talsaren_skinlayout_login_head = (RelativeLayout) dialog
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_head"));
		btnsinaweiboLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsinaweibofacebooklogin"));
		btnqqLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		btnwechatLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemontwitterlogin"));
		btnjdLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonjdlogin"));
		
		btnsinalinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_sina"));
		btnwechatlinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_wechat"));
		btnqqlinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_qq"));
		btnjdlinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_ll_jd"));

		image_logo2 = (ImageView) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		lemon_setting = (ImageButton) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemon_setting"));
		if(QuavoToMode.SDK_PHONE_LOGIN_MODE){
			btnPhoneLogin = (Button) dialog.findViewById(//手机快捷登录按钮
					TalsaRenRhelperUtil.getIdResIDByName(context, "lemonphonelogin"));
		}
		btnUserLogin = (Button) dialog.findViewById(//登录按钮
				TalsaRenRhelperUtil.getIdResIDByName(context, "lemonlogin"));
		btnUserRegist = (Button) dialog.findViewById(//注册button
				TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregist"));
		btnUserBind = (Button) dialog.findViewById(//绑定button
				TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbind"));
		// The register button is also hidden again in the non-guest branches below, so it stays
		// hidden whichever account is loaded.
		if (QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
			btnUserRegist.setVisibility(View.GONE);
		}
		// Each social row is hidden when its flag is "1" or empty. The flag must not be null,
		// because equals runs before the emptiness check.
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

		Button btnForgetPwd = (Button) dialog.findViewById(
				TalsaRenRhelperUtil.getIdResIDByName(context, "lemonforgetpwd"));
		lemon_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DLog.i(TAG, "lemon_setting--onClick");
				// Each click handler first reports a named event string through
				// TalsaRenBreakPoint, then opens its screen.
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_SETTING");
				TalsaRenLemonSetting.TalsaRenSetting(context,lemonloginCenterListener);
			}
		});

		// The forgot-password, account-list and login clicks are handled by separate listener
		// classes that receive the same context.
		btnForgetPwd.setOnClickListener(new TalsaRenLemonLoginCenterTwiceForgetPwdClickListener(context));

		// parent is looked up after the dialog content is set, so it points to this call's layout
		// and not the previous one.
		parent = (RelativeLayout) dialog
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "parent"));
		lemontextView = (TextView) dialog.findViewById(
				TalsaRenRhelperUtil.getIdResIDByName(context, "lemonTwiceEditTextInput"));
		EditTextImage = (ImageView) dialog.findViewById(
				TalsaRenRhelperUtil.getIdResIDByName(context, "editTextImage"));
		Button lemonbtnpull = (Button) dialog.findViewById(
				TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtnpull"));
		 
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, image_logo2);
		if(QuavoToMode.SDK_PHONE_LOGIN_MODE){
			if(btnPhoneLogin != null){
				btnPhoneLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
						"com_talsaren_phonelogin_selector"));
			}
		}
		btnUserLogin.setBackgroundResource(
				TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_fastlogin_or_bind_selector"));
		btnUserRegist.setBackgroundResource(
				TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		btnUserBind.setBackgroundResource(
				TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_login_selector"));
		btnsinaweiboLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_qq_selector"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_weixin_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_jd"));
		// 绑定事件
		btnsinaweiboLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context,"login",lemonloginCenterListener);
			}
		});

		btnqqLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login",lemonloginCenterListener);
			}
		});

		btnwechatLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login",lemonloginCenterListener);
			}
		});

		btnjdLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
				TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context,lemonloginCenterListener);
			}
		});
		/* 文字赋值 */
		if(QuavoToMode.SDK_PHONE_LOGIN_MODE){
			if(btnPhoneLogin != null){
				btnPhoneLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_phonelogin"));
				btnPhoneLogin.setTextColor(0xffffffff);
			}
		}
		btnUserLogin.setText(TalsaRenGetStringFromResource.getInstance()
				.TalsaRenGetStringFromArray(context, "talsaren_login_submit"));
		btnUserRegist.setText(TalsaRenGetStringFromResource
				.getInstance().TalsaRenGetStringFromArray(context, "talsaren_regist"));
		btnUserBind.setText(TalsaRenGetStringFromResource
				.getInstance().TalsaRenGetStringFromArray(context, "talsaren_bind_account"));
		btnUserLogin.setTextColor(0xffffffff);
		btnUserRegist.setTextColor(0xffffffff);
		btnUserBind.setTextColor(0xffffffff);
		lemontextView.setPadding(9, 7, 0, 8);
		// 初始化账号，密码表单赋值
		Cursor c_lemonAccount = TalsaRen.db.select_lemonaccount();
		Cursor c_lemonAccountTwice = TalsaRen.db.select_lemonaccountTwice_Cursor();
		
		DLog.i(TAG, "editText中数据：" + c_lemonAccountTwice.getCount());
		DLog.i(TAG, "下拉列表中数据：" + c_lemonAccount.getCount());
		
		// Counts stay 0 for a null cursor, but the logs just above call getCount first, so a null
		// cursor fails there before reaching this check.
		int c_lemonAccount_int = 0, c_lemonAccountTwice_int = 0;
		if (c_lemonAccount != null) {
			c_lemonAccount_int = c_lemonAccount.getCount();
		}
		if (c_lemonAccountTwice != null) {
			c_lemonAccountTwice_int = c_lemonAccountTwice.getCount();
		}
		DLog.i(TAG, "editText中数据数量："+c_lemonAccountTwice_int);
		DLog.i(TAG, "下拉列表中数据数量："+c_lemonAccount_int);
		/* 注册--按钮 */
		btnUserRegist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialog;// 写入想要传递的数据
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				if(QuavoToMode.SDK_REALNAME_MODE_REGISTER){
					TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context,lemonloginCenterListener,"","regist");
				}else{
					TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context,lemonloginCenterListener,"","regist");
				}
			}
		});
		// Relies on the phone button found at 223. Both checks read the same mode flag, so the
		// button has been looked up whenever this line runs.
		if(QuavoToMode.SDK_PHONE_LOGIN_MODE){//手机快捷登录
			btnPhoneLogin.setOnClickListener(new LoginViewClickListener(context, lemonloginCenterListener));
		}
		// 为editText绑定事件
		if (c_lemonAccountTwice_int != 0) {
			Log.e("sdk","c_lemonAccountTwice_int!=0+++++111");
			try {
				String db_type=null;
				String db_nick=null;
				String db_name=null;
				String db_pwd=null;
				// A fresh cursor is opened here, so the one counted at 339 is not reused.
				Cursor account = TalsaRen.db.select_lemonaccountTwice_Cursor();
				for (int i = 0; i < account.getCount(); i++) {
					if (account != null) {
						while(account.moveToNext()){
							int nameColumnIndex_type = account.getColumnIndex("type");
							int nameColumnIndex_nick = account.getColumnIndex("nick");
							int nameColumnIndex_name = account.getColumnIndex("account");
							int nameColumnIndex_pwd = account.getColumnIndex("pwd");
							int nameColumnIndex_userid = account.getColumnIndex("user_id");
							db_type = account.getString(nameColumnIndex_type);
							db_nick = account.getString(nameColumnIndex_nick);
							db_name = account.getString(nameColumnIndex_name);
							db_pwd = account.getString(nameColumnIndex_pwd);
							// Reads the nick column, so show_name also gets the display nick.
							editText_userid = account.getString(nameColumnIndex_nick);
							TalsaRenAdstrack.show_name = editText_userid;
							DLog.i(TAG, "edittext:c_lemonAccountTwice_int!=0");
							DLog.i(TAG, "edittext:" + db_type);
							DLog.i(TAG, "edittext:" + db_nick);
							DLog.i(TAG, "edittext:" + db_name);
							DLog.i(TAG, "edittext:" + editText_userid);
							// Every row overwrites the text, icon and person fields. For example,
							// with rows A then B, the box ends up showing B.
							lemontextView.setText(db_nick);
							
							if (db_type.equals("guest")) {
								Log.e("sdk","db_type.equals-guest");
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							if (db_type.equals("lemon")) {
								Log.e("sdk","db_type.equals-lemon");
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							// The default icon is set first, and then one of the type checks below
							// replaces it. The "guest" and "lemon" types, and any unlisted type,
							// keep the default.
							EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
									"com_talsaren_float_default_zh_cn"));
							
							if (db_type.equals("sinaweibo")) {
								lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_sinaweibo_icon"));
							}
							if (db_type.equals("qq")) {
								lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_qq_icon"));
							}
							if (db_type.equals("wechat")) {
								lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_weixin_icon"));
							}
							if (db_type.equals("mobile")) {
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_mobile_icon"));
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							if (db_type.equals("jd")) {
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_jd_icon"));
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							
							// Only guest accounts get a bind action. The button stays hidden when
							// bind is forbidden, and its click goes to
							// TalsaRenLemonLoginCenter.ilemonLoginCenterListener, not to this
							// method's listener.
							if (db_type.equals("guest")
									&& !db_type.equals(null)) {
								if (QuavoToMode.SDK_BIND_FORBIDDEN_MODE) {
									btnUserBind.setVisibility(View.GONE);
								} else {
									btnUserBind.setVisibility(View.VISIBLE);
								}
								btnUserBind.setText(TalsaRenGetStringFromResource
										.getInstance().TalsaRenGetStringFromArray(context, "talsaren_bind_account"));
								btnUserBind.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_BIND_CLICK ");
										// Closes the login dialog before opening the chosen form:
										// the code-based registration, the real-name bind, or the
										// plain bind in "bind" mode.
										dialog.dismiss();
										if(QuavoToMode.SDK_CODE_MODE){
											TalsaRenLemonRegist.TalsaRenLemonRegist(
													context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
										}else if(QuavoToMode.SDK_REALNAME_MODE_REGISTER){
											TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener,"","bind");
										}else{
											TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener,"","bind");
										}
									}
								});
							} else {
									// INVISIBLE still takes up layout space, unlike the GONE used
									// for the forbidden case, so the rest of the layout keeps its
									// place.
									btnUserBind.setVisibility(View.INVISIBLE);
									if (QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
										btnUserRegist.setVisibility(View.GONE);
									}
							}
							// Records the last row read, for use by initDatas and the other
							// handlers.
							person_type = db_type;
							person_name = db_name;
							person_nick = db_nick;
							person_pwd = db_pwd;
							DLog.i(TAG, "进入1");
							DLog.i(TAG, "person_type:"+person_type);
						}
					}
				}
			} catch (Exception e) {
				TalsaRenExceptionUtil.handle(e);
			}
		} else if (c_lemonAccountTwice_int == 0 && c_lemonAccount_int != 0) {
			Log.e("sdk","c_lemonAccountTwice_int==0&&c_lemonAccount_int!=0+++++222");
			try {
				String db_type=null;
				String db_nick=null;
				String db_name=null;
				String db_pwd=null;
				Cursor account = TalsaRen.db.select_lemonaccount();
				for (int i = 0; i < account.getCount(); i++) {
					if (account != null) {
						while(account.moveToNext()){
							int nameColumnIndex_type = account.getColumnIndex("type");
							int nameColumnIndex_nick = account.getColumnIndex("nick");
							int nameColumnIndex_name = account.getColumnIndex("account");
							int nameColumnIndex_pwd = account.getColumnIndex("pwd");
							int nameColumnIndex_userid = account.getColumnIndex("user_id");
							db_type = account.getString(nameColumnIndex_type);
							db_nick = account.getString(nameColumnIndex_nick);
							db_name = account.getString(nameColumnIndex_name);
							db_pwd = account.getString(nameColumnIndex_pwd);
							// Unlike the first branch, this reads the user_id column.
							editText_userid = account.getString(nameColumnIndex_userid);

							DLog.i(TAG, "输入框中没有数据，现在从下拉列表数据表中取数据");
							DLog.i(TAG, "edittext:" + db_type);
							DLog.i(TAG, "edittext:" + db_nick);
							DLog.i(TAG, "edittext:" + db_name);
							DLog.i(TAG, "edittext:" + editText_userid);
							lemontextView.setText(db_nick);
							
							if (db_type.equals("guest")) {
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							if (db_type.equals("lemon")) {
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
									"com_talsaren_float_default_zh_cn"));
							
							if (db_type.equals("sinaweibo")) {
								lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_sinaweibo_icon"));
							}
							if (db_type.equals("qq")) {
								lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_qq_icon"));
							}
							if (db_type.equals("wechat")) {
								lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_weixin_icon"));
							}
							if (db_type.equals("mobile")) {
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_mobile_icon"));
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							if (db_type.equals("jd")) {
								EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_jd_icon"));
								lemontextView.setTextColor(context.getResources()
										.getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
							}
							if (db_type.equals("guest")
									&& !db_type.equals(null)) {
								if (QuavoToMode.SDK_BIND_FORBIDDEN_MODE) {
									btnUserBind.setVisibility(View.GONE);
								} else {
									btnUserBind.setVisibility(View.VISIBLE);
								}
								btnUserBind.setText(TalsaRenGetStringFromResource
										.getInstance().TalsaRenGetStringFromArray(context, "talsaren_bind_account"));
								btnUserBind.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_BIND_CLICK ");
										dialog.dismiss();
										if(QuavoToMode.SDK_CODE_MODE){
											TalsaRenLemonRegist.TalsaRenLemonRegist(
													context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
										}else if(QuavoToMode.SDK_REALNAME_MODE){
											TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener,"","bind");
										}else{
											TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener,"","bind");
										}
									}
								});
							} else {
								btnUserBind.setVisibility(View.INVISIBLE);
								if (QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
									btnUserRegist.setVisibility(View.GONE);
								}
							}
							person_type = db_type;
							person_name = db_name;
							person_nick = db_nick;
							person_pwd = db_pwd;
							DLog.i(TAG, "进入2");
							DLog.i(TAG, "person_type:"+person_type);
						}
					}
				}
			// Set once after the loop, so it holds the last row's nick. If the cursor had no rows,
			// it gets null from the initial value.
			TalsaRenAdstrack.show_name = db_nick;
			} catch (Exception e) {
				TalsaRenExceptionUtil.handle(e);
			}
		}	
		// The arrow is reset to the down state on each call, matching flag before the popup is
		// built.
		lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
				"com_talsaren_downpull"));
		dialog.setCanceledOnTouchOutside(false);
		// Showing a dialog on a finishing activity can fail because its window may already be
		// gone, so the show is skipped in that case; setup continues either way.
		if (!((Activity) context).isFinishing()) {
			dialog.show();
		}
		// Must come before the listeners below, which use the new selectPopupWindow.
		initPopuWindow(context);

		// Dismissal by an outside tap or by code lands here. It restores the down arrow and clears
		// flag so the next click can open the list again.
		selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
						"com_talsaren_downpull"));
				selectPopupWindow.dismiss();
				flag = false;
			}
		});

		// 下拉按钮，展开账号列表
		lemonbtnpull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "v.getId()");
				DLog.i(TAG, v.getId() + "");
				DLog.i(TAG,
						"down:"
								+ TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_downpull"));

				DLog.i(TAG,
						"up:"
								+ TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_uppull"));

				// Opens the list only when it is closed. It switches to the up arrow and anchors
				// the popup under parent, whose width it was sized to.
				if (!flag) {
					DLog.i(TAG, "此时向上");
					lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
							"com_talsaren_uppull"));
					selectPopupWindow.showAsDropDown(parent);
					flag = true;
				}
			}
		});

		// Tapping anywhere on the account row behaves the same as the arrow button.
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "v.getId()");
				DLog.i(TAG, v.getId() + "");
				DLog.i(TAG,
						"down:"
								+ TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_downpull"));

				DLog.i(TAG,
						"up:"
								+ TalsaRenRhelperUtil.getDrawableResIDByName(context, 
										"com_talsaren_uppull"));

				if (!flag) {
					DLog.i(TAG, "此时向上");
					lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, 
							"com_talsaren_uppull"));
					selectPopupWindow.showAsDropDown(parent);
					flag = true;
				}
			}
		});
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootViewLogin = inflater.inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_login"), null);
		// A focusable popup sized to the login layout's content. SOFT_INPUT_ADJUST_PAN and
		// INPUT_METHOD_NEEDED make the keyboard pan the window instead of resizing it.
		final PopupWindow popup_login = new PopupWindow(rootViewLogin, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup_login.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popup_login.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); 
		// Bound last, after the account box and person fields are filled, so the listener is
		// attached to the button this call looked up.
		btnUserLogin.setOnClickListener(new TalsaRenLemonLoginCenterTwiceLoginClickListener(context, lemonloginCenterListener));// 登录-按钮
	}
}
