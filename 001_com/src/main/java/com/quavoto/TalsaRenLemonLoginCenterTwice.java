/*
 * Builds and shows the account-switch login dialog: it loads a layout, wires the register, phone,
 * social, settings, forgot-password and login buttons, and fills the account field from a saved
 * account. The shown account comes from select_lemonaccountTwice_Cursor, or from
 * select_lemonaccount when that cursor is empty. Its type, account, nick and password go into the
 * static person_* fields, which the login button reads when clicked. After the dialog is shown,
 * initPopuWindow builds a drop-down of saved accounts through initDatas, and a Handler given to
 * the options adapter turns a chosen entry into a call on TalsaRenLemonLoginCenter. All state is
 * static, so a second call reuses the same Dialog and PopupWindow and overwrites the views and
 * person_* values of the first.
 */
package com.quavoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRen.ILemonLoginCenterListener;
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
 * 切换账号
 * 
 */
public class TalsaRenLemonLoginCenterTwice {

	/**
	 * Tag for every DLog call in this class; logs carry this string, not the class name, so search
	 * for it as written.
	 */
	private static final String TAG = "ElteLioLemonLoginCenterTwice";
	/**
	 * These view references are static and are reassigned from the current dialog content on every
	 * lemonLoginCenter call; the click listeners read the fields when clicked, so they always see
	 * the most recent views.
	 */
	static ImageButton lemon_setting;
	static TextView lemontextView;
	static ImageView EditTextImage;
	static RelativeLayout com_talsaren_skinlayout_login_head;
	static ImageView image_logo2;
	/**
	 * Looked up only when SDK_PHONE_LOGIN_MODE is on; otherwise it keeps whatever an earlier call
	 * assigned, which may be null.
	 */
	static Button btnPhoneLogin;
	static Button btnUserLogin;
	static Button btnUserRegist;
	static Button btnUserBind;
	static Button btnsinaweiboLogin;
	static Button btnqqLogin;
	static Button btnwechatLogin;
	static Button btnjdLogin;
	static LinearLayout btnsinalinearlayout;
	static LinearLayout btnwechatlinearlayout;
	static LinearLayout btnqqlinearlayout;
	static LinearLayout btnjdlinearlayout;
	/**
	 * Created once and reused; each call only replaces its content view. It is public, and the
	 * register click also hands it to TalsaRen.TalsaRenHandler as the message object.
	 */
	public static Dialog dialog;
	/**
	 * True while the account drop-down is open. The pull and parent clicks set it, and the dismiss
	 * listener and both handler branches clear it, so clicking while the list is open does not
	 * show it a second time.
	 */
	static boolean flag = false;
	/**
	 * Holds the nick when filled from the switch table but the user_id when filled from the
	 * fallback table.
	 */
	static String editText_userid;
	/**
	 * person_type, person_name, person_nick and person_pwd describe the account last put in the
	 * text field; the login click dispatches on person_type. When neither table has rows they keep
	 * the values from an earlier call, or stay null on the first.
	 */
	static String person_name;
	static String person_nick;
	static String person_pwd;
	static String person_type;

	/**
	 * Recreated on every initPopuWindow call with the no-argument constructor, so it is bound to
	 * the Looper of the thread that opens the dialog.
	 */
	private static Handler handler;
	/**
	 * Popup size from the measured parent: pwidth is the parent's width and pHeight five times its
	 * height.
	 */
	private static int pHeight;
	private static int pwidth;

	private static RelativeLayout parent;
	/**
	 * Backing list of the drop-down; initDatas clears and refills it, and the adapter receives
	 * this same list instance.
	 */
	static 	ArrayList<TalsaRenPerson> mOriginalValues = new	ArrayList<TalsaRenPerson>();
	private static String newData = "";


	/**
	 * Built once by initPopuWindow and kept across calls; its dismiss listener is replaced on
	 * every lemonLoginCenter call.
	 */
	public static PopupWindow selectPopupWindow = null;
	static TalsaRenLemonOptionsAdapter optionsAdapter= null;
	static ListView listView = null;


	/**
	 * Rebuilds mOriginalValues from select_lemonaccount_Cursor as listType 0 entries, then appends
	 * one listType 1 "other" entry last, so the adapter always has at least one row. Example: two
	 * saved rows give three entries, the third with type "other" and an empty name and password.
	 */
	private static void initDatas (final Context context){
		// Clearing first keeps repeated dialog openings from stacking duplicate entries.
		mOriginalValues.clear();
		try {
			Cursor c_lemonAccountTwice;
			c_lemonAccountTwice = TalsaRen.db.select_lemonaccount_Cursor();
			// The inner while moves the cursor to its end on the first pass of the for loop, so
			// each row is read once and later passes add nothing.
			for (int i = 0; i < c_lemonAccountTwice.getCount();i++){
				if (c_lemonAccountTwice == null){
					break;
				}
				while(c_lemonAccountTwice.moveToNext()){
					int index_type = c_lemonAccountTwice.getColumnIndex("type");
					int index_nick = c_lemonAccountTwice.getColumnIndex("nick");
					int index_name = c_lemonAccountTwice.getColumnIndex("account");
					int index_pwd = c_lemonAccountTwice.getColumnIndex("pwd");
					int index_userid = c_lemonAccountTwice.getColumnIndex("user_id");
					String db_type = c_lemonAccountTwice.getString(index_type);
					String db_nick = c_lemonAccountTwice.getString(index_nick);
					String db_name = c_lemonAccountTwice.getString(index_name);
					String db_pwd = c_lemonAccountTwice.getString(index_pwd);
					String db_userid = c_lemonAccountTwice.getString(index_userid);
					DLog.i(TAG, db_type);
					DLog.i(TAG, db_nick);
					DLog.i(TAG, db_name);
					DLog.i(TAG, db_userid);
					// person_type comes from lemonLoginCenter, which calls this only after
					// choosing the shown account; for "guest" the field's text color is set again.
					// If person_type is still null, equals throws, the catch below takes over and
					// no more rows are read.
					if (person_type.equals("guest")){
						lemontextView
								.setTextColor(context
										.getResources()
										.getColor(TalsaRenRhelperUtil
												.getColorResIDByName(
														context,
														"lemon_btn_text_color")));
					}

					// 将普通用户添加到数组中
					TalsaRenPerson talsaRenPerson = new TalsaRenPerson();
					talsaRenPerson.setType(db_type);
					talsaRenPerson.setNick_name(db_nick);
					talsaRenPerson.setName(db_name);
					talsaRenPerson.setPwd(db_pwd);
					talsaRenPerson.setUser_id(db_userid);
					// listType 0 marks a saved account; the adapter receives the list with this
					// marker on each entry.
					talsaRenPerson.setListType(0);
					mOriginalValues.add(talsaRenPerson);
				}
			}


		} catch (Exception e) {
			// Any failure, including a failed query, is handed to TalsaRenExceptionUtil; entries
			// already added stay in the list.
			TalsaRenExceptionUtil.handle(e);
		}
		// 最后一条数据item data
		TalsaRenPerson talsaRenPerson = new TalsaRenPerson();
		// Built outside the try so the "other account" entry exists even when the query fails.
		talsaRenPerson.setType("other");
		// The label is read through TalsaRen.LM_ctx, not the context passed in.
		talsaRenPerson.setNick_name(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,"talsaren_other_account_login"));
		talsaRenPerson.setName("");
		talsaRenPerson.setPwd("");
		// listType 1 marks the trailing "other account" entry.
		talsaRenPerson.setListType(1);
		mOriginalValues.add(talsaRenPerson);
	}
	/**
	 * Refills the account list, creates the Handler that acts on a chosen entry, then sizes and
	 * creates the drop-down window. It measures parent, so parent must already be assigned from
	 * the dialog, and initDatas needs person_type, which is why lemonLoginCenter calls this last.
	 */
	private static void initPopuWindow(final Context context) {
		initDatas(context);
		// Only TYPE_OTHER_USER_LOGIN and TYPE_SWITCH_USER_LOGIN are handled; any other what value
		// is ignored.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// The "other account" entry closes the drop-down and starts the general
				// lemonTwiceLogin flow.
				if (msg.what == TalsaRenPerson.TYPE_OTHER_USER_LOGIN){
					flag = false;
					selectPopupWindow.dismiss();
					TalsaRenLemonLoginCenter.lemonTwiceLogin(context);
				}else if (msg.what == TalsaRenPerson.TYPE_SWITCH_USER_LOGIN){
					//刷新页面
					optionsAdapter.notifyDataSetInvalidated();
					flag = false;
					selectPopupWindow.dismiss();
					// show_name and newData both take the chosen entry's nick from the message
					// bundle.
					TalsaRenAdstrack.show_name = msg.getData().getString("nick");
					newData = msg.getData().getString("nick");
					// An empty nick or a "guest" entry goes through lemonTwiceLogin; any other
					// entry logs in directly with the nick and pwd carried in the bundle.
					if (msg.getData().getString("nick").equals("") || msg.getData().getString("type").equals("guest")) {
						TalsaRenLemonLoginCenter.lemonTwiceLogin(context);
					} else {
						TalsaRenLemonLoginCenter.lemonTwicebeforeDoall(context, msg.getData().getString("nick"),msg.getData().getString("pwd"));
					}
				}
			}
		};

		// MeasureSpec.UNSPECIFIED is passed as a whole spec, which is size 0 in unspecified mode,
		// so the result is the layout's natural size, not its size on screen.
		parent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int witdh_parent = parent.getMeasuredWidth();
		DLog.i(TAG, "parent_width:"+witdh_parent);
		pwidth = witdh_parent;
		int height = parent.getMeasuredHeight();
		DLog.i(TAG, "parent_width:"+height);
		// The drop-down is five rows of parent height: a parent measuring 600 by 90 px gives a
		// window of 600 by 450 px.
		pHeight = height * 5;
		// context must be an Activity; any other Context makes this cast throw ClassCastException.
		LayoutInflater loginwindowLayoutInflater = ((Activity) context).getLayoutInflater();
		View loginwindow = loginwindowLayoutInflater.inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_options"),null);

		listView = (ListView)loginwindow.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "list"));
		listView.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_options_selector"));
        listView.setVerticalScrollBarEnabled(true);
		// The adapter gets the handler and the shared list, which is how a tapped entry becomes a
		// Message to the handler above.
		optionsAdapter = new TalsaRenLemonOptionsAdapter(context,handler,mOriginalValues);
		listView.setAdapter(optionsAdapter);

		// Created only when none exists yet; an existing window keeps the size and content view it
		// was first built with.
		if (selectPopupWindow == null) {
			selectPopupWindow = new PopupWindow(loginwindow, pwidth,pHeight,true);
		}
		DLog.i(TAG, "slectwindow_width:"+selectPopupWindow.getWidth());
		selectPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that, together with outside-touchable, a touch outside
		// the window dismisses it, which older platform versions require.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Prepares and shows the dialog, fills the account field and then attaches the drop-down;
	 * lemonloginCenterListener is passed on to the settings, register, phone, social and
	 * quick-login flows started here. context must be an Activity, as it is cast to one before
	 * showing and inside initPopuWindow.
	 */
	public static void lemonLoginCenter(final Context context,
			final ILemonLoginCenterListener lemonloginCenterListener) {
		// Reusing the existing dialog means its style is fixed by the first call.
		if (dialog == null) {
			// The style is looked up by name at runtime; getIdentifier returns 0 when it is
			// missing, and Dialog then uses its default theme.
			dialog = new Dialog(context, context.getResources().getIdentifier(
					"Translucent_NoTitle", "style", context.getPackageName()));
			DLog.i("Dialog", "" + dialog);
		}
		DLog.i(TAG, "是否显示手机账号登录按钮：" + QuavoToMode.SDK_PHONE_LOGIN_MODE);
		// Not cancelable, so the back key does not close the dialog; it closes through the flows
		// started from its buttons.
		dialog.setCancelable(false);
		// The phone-login layout is used only in phone mode; the phone button is looked up and
		// wired only in that mode too.
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(
					context,
					"com_talsaren_skinlayout_root2_twice_phonelogin"));
		} else {
		    dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(
                    context,
                    "com_talsaren_skinlayout_root2_twice"));

		}

		// Every view is found by resource name through TalsaRenRhelperUtil, so the layouts must
		// define each of these ids or the later calls on them throw.
		com_talsaren_skinlayout_login_head = (RelativeLayout) dialog
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"com_talsaren_skinlayout_login_head"));
		btnsinaweiboLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonsinaweibofacebooklogin"));
		btnqqLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonqqweibogooglelogin"));
		btnwechatLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemontwitterlogin"));
        btnjdLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil
                .getIdResIDByName(context, "lemonjdlogin"));
		btnsinalinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_sina"));
		btnwechatlinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_wechat"));
        btnqqlinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_qq"));
		btnjdlinearlayout = (LinearLayout) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "com_talsaren_ll_jd"));
		image_logo2 = (ImageView) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "root2_logo"));
		lemon_setting = (ImageButton) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemon_setting"));
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			btnPhoneLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil
					.getIdResIDByName(context, "lemonphonelogin"));
		}
		btnUserLogin = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonlogin"));
		   
		btnUserRegist = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonregist"));
		btnUserBind = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonbind"));
		/**
		 * 判断是否显示社交帐号登录按钮
		 * 1或为空代表隐藏，其余代表显示
		 */
		//注册是否隐藏
        if(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
            // With registration forbidden the button is removed from layout entirely.
            btnUserRegist.setVisibility(View.GONE);
        }
		// Hiding the wrapping LinearLayout removes both the social button and its container; the
		// per-provider flags are strings read from TalsaRenAdstrack.
		if (TalsaRenAdstrack.sina_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.sina_is_forbidden)) {
			btnsinalinearlayout.setVisibility(View.GONE);
		}
        if (TalsaRenAdstrack.qq_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.qq_is_forbidden)) {
			btnqqlinearlayout.setVisibility(View.GONE);
		}
        if (TalsaRenAdstrack.wechat_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.wechat_is_forbidden)) {
			btnwechatlinearlayout.setVisibility(View.GONE);
		}
        if (TalsaRenAdstrack.jd_is_forbidden.equals("1") || TextUtils.isEmpty(TalsaRenAdstrack.jd_is_forbidden)) {
			btnjdlinearlayout.setVisibility(View.GONE);
		}

		// Final so the anonymous listeners below can use it.
		final Button btnForgetPwd = (Button) dialog
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonforgetpwd"));
		// Settings click records a breakpoint event, then opens the settings screen with the same
		// listener.
		lemon_setting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				DLog.i(TAG, "lemon_setting--onClick");
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_SETTING");

				TalsaRenLemonSetting.TalsaRenSetting(context,
						lemonloginCenterListener);

			}
		});
		// TalsaRenLemonForgetPwd is itself the click listener and is given only the context.
		btnForgetPwd.setOnClickListener(new TalsaRenLemonForgetPwd(context));
		// parent is the account row: it is measured for the popup size, anchors the drop-down and
		// opens it when clicked.
		parent = (RelativeLayout) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "parent"));
		lemontextView = (TextView) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonTwiceEditTextInput"));
		EditTextImage = (ImageView) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "editTextImage"));
		final Button lemonbtnpull = (Button) dialog.findViewById(TalsaRenRhelperUtil
				.getIdResIDByName(context, "lemonbtnpull"));

		// 设置logo尺寸
		TalsaRenSetImageLogo
				.setCNViewHeightAndWidth(context, image_logo2);

		// The null check matters because btnPhoneLogin is static and only looked up in phone mode.
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE && btnPhoneLogin != null) {
			btnPhoneLogin.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_phonelogin_selector"));
		}

		btnUserLogin.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context,
						"com_talsaren_fastlogin_or_bind_selector"));
		btnUserRegist.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context,
						"com_talsaren_regist_selector"));
		btnUserBind.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context,
						"com_talsaren_login_selector"));
		btnsinaweiboLogin.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context,
						"com_talsaren_sinaweibo_selector"));
		btnqqLogin.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context, "com_talsaren_qq_selector"));
		btnwechatLogin.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context, "com_talsaren_weixin_selector"));
		btnjdLogin.setBackgroundResource(TalsaRenRhelperUtil
                .getDrawableResIDByName(context, "com_talsaren_jd"));
		//第三方帐号登录点击事件
		btnsinaweiboLogin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each social click records its breakpoint event and starts that provider's flow
				// in "login" mode; the "jd" flow takes no mode argument.
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
				TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login", lemonloginCenterListener);
			}
		});
		btnqqLogin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
				TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
			}
		});
		btnwechatLogin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
				TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
			}
		});
        btnjdLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
                TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
            }
        });
		//根据具体的语言显示基本的按钮名称
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE && btnPhoneLogin != null) {
			btnPhoneLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,	"talsaren_phonelogin"));
			btnPhoneLogin.setTextColor(Color.WHITE);
		}

		btnUserLogin.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,	"talsaren_login_submit"));
		btnUserRegist.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_regist"));
		
		btnUserBind.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_bind_account"));
		btnUserLogin.setTextColor(Color.WHITE);
		btnUserRegist.setTextColor(Color.WHITE);
		btnUserBind.setTextColor(Color.WHITE);
		// setPadding takes pixels, so the text inset does not scale with screen density.
		lemontextView.setPadding(9, 7, 0, 8);
		// Two tables: select_lemonaccount feeds the drop-down and select_lemonaccountTwice_Cursor
		// holds the account shown in the field, as the logs say. Only their counts are used here;
		// each branch below queries again.
		Cursor c_lemonAccount = TalsaRen.db.select_lemonaccount();
		Cursor c_lemonAccountTwice = TalsaRen.db
				.select_lemonaccountTwice_Cursor();
		DLog.i(TAG, "editText中数据：" + c_lemonAccountTwice.getCount());
		DLog.i(TAG, "下拉列表中数据：" + c_lemonAccount.getCount());
		int c_lemonAccount_int = 0;
		int c_lemonAccountTwice_int = 0;
		// Counts default to 0, so a null cursor counts as an empty table when choosing a branch.
		if (c_lemonAccount != null) {
			c_lemonAccount_int = c_lemonAccount.getCount();
		}
		if (c_lemonAccountTwice != null) {
			c_lemonAccountTwice_int = c_lemonAccountTwice.getCount();
		}
		DLog.i(TAG, "editText中数据数量：" + c_lemonAccountTwice_int);
		DLog.i(TAG, "下拉列表中数据数量：" + c_lemonAccount_int);
		// Register click posts a Message with what 2 and the dialog as obj to
		// TalsaRen.TalsaRenHandler, then opens the bind-account screen in "regist" mode, the
		// real-name variant when SDK_REALNAME_MODE_REGISTER is set.
		btnUserRegist.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialog;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				if (QuavoToMode.SDK_REALNAME_MODE_REGISTER) {
					TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context, lemonloginCenterListener, "", "regist");
				} else {
					TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, lemonloginCenterListener, "", "regist");
				}
			}
		});
		if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
			// Phone login click records a breakpoint event and opens the phone-login screen with
			// the caller's listener.
			btnPhoneLogin.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
						TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_PHONELOGIN_CLICK");
						TalsaRenLemonPhoneLogin.TalsaRenLemonPhoneLogin(context, lemonloginCenterListener);			
				}
			});
		}
		//如果切换面板存在则显示最后一次登录的用户
		if (c_lemonAccountTwice_int != 0) {
			// Branch one: the switch table has rows, so the field is filled from it.
			Log.e("sdk", "c_lemonAccountTwice_int!=0+++++111");
			try {
				Cursor c_lemonAccountTwice2;
				c_lemonAccountTwice2 = TalsaRen.db
						.select_lemonaccountTwice_Cursor();
				// Each row overwrites the text, icon and person_* fields, so the last row read
				// wins: with rows A then B, B is shown and used by the login click.
				for (int i = 0; i < c_lemonAccountTwice2.getCount(); i++) {
					if (c_lemonAccountTwice2 == null) {
						break;
					}

					while (c_lemonAccountTwice2.moveToNext()) {
						int index_type = c_lemonAccountTwice2
								.getColumnIndex("type");
						int index_nick = c_lemonAccountTwice2
								.getColumnIndex("nick");
						int index_name = c_lemonAccountTwice2
								.getColumnIndex("account");
						int index_pwd = c_lemonAccountTwice2
								.getColumnIndex("pwd");
						int index_userid = c_lemonAccountTwice2
								.getColumnIndex("user_id");
						String db_type = c_lemonAccountTwice2
								.getString(index_type);
						String db_nick = c_lemonAccountTwice2
								.getString(index_nick);
						String db_name = c_lemonAccountTwice2
								.getString(index_name);
						String db_pwd = c_lemonAccountTwice2
								.getString(index_pwd);

						 // In this branch editText_userid and TalsaRenAdstrack.show_name both take
						 // the row's nick.
						 editText_userid = c_lemonAccountTwice2.getString(index_nick);
						 TalsaRenAdstrack.show_name = editText_userid;

						DLog.i(TAG, "edittext:c_lemonAccountTwice_int!=0");
						DLog.i(TAG, "edittext:" + db_type);
						DLog.i(TAG, "edittext:" + db_nick);
						DLog.i(TAG, "edittext:" + db_name);
						DLog.i(TAG, "edittext:" + editText_userid);

						lemontextView.setText(db_nick);
						// Every known type gets lemon_btn_text_color; a type not listed here keeps
						// the layout's text color.
						if (db_type.equals("guest")) {
							Log.e("sdk", "db_type.equals-guest");
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}
						if (db_type.equals("lemon")) {
							Log.e("sdk", "db_type.equals-lemon");
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}
						// The default icon is set first and then replaced for "sinaweibo", "qq",
						// "wechat", "mobile" and "jd"; "guest" and "lemon" keep the default.
						EditTextImage
								.setBackgroundResource(TalsaRenRhelperUtil
										.getDrawableResIDByName(
												context,
												"com_talsaren_float_default_zh_cn"));
						if (db_type.equals("sinaweibo")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_sinaweibo_icon"));
						}
						if (db_type.equals("qq")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_qq_icon"));
						}
						if (db_type.equals("wechat")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_weixin_icon"));
						}
						if (db_type.equals("mobile")) {
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_mobile_icon"));
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}
						if (db_type.equals("jd")) {
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_jd_icon"));
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}

						// 如果最后一次登录用户是游客，则显示帐号绑定按钮
						if (db_type.equals("guest") && !db_type.equals(null)) {
						    // A guest account shows the bind button unless SDK_BIND_FORBIDDEN_MODE
						    // hides it.
						    if(QuavoToMode.SDK_BIND_FORBIDDEN_MODE) {
						        btnUserBind.setVisibility(View.GONE);
						    }else{
						        btnUserBind.setVisibility(View.VISIBLE);
						    }

							btnUserBind
									.setText(TalsaRenGetStringFromResource
											.getInstance()
											.TalsaRenGetStringFromArray(
													context,
													"talsaren_bind_account"));
							// Bind click closes this dialog first, then picks the flow:
							// SDK_CODE_MODE opens TalsaRenLemonRegist, else
							// SDK_REALNAME_MODE_REGISTER opens the real-name bind, else the plain
							// bind in "bind" mode. It passes
							// TalsaRenLemonLoginCenter.ilemonLoginCenterListener, not this
							// method's listener.
							btnUserBind.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									TalsaRenBreakPoint.getInstance(context)
											.startBreakPoint("SDK_LOGINVIEW_BIND_CLICK ");
									dialog.dismiss();
									if (QuavoToMode.SDK_CODE_MODE) {
										// 验证码方式绑定手机
										TalsaRenLemonRegist
												.TalsaRenLemonRegist(context,
														TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
									} else if (QuavoToMode.SDK_REALNAME_MODE_REGISTER) {
										// 身份证绑定帐号
										TalsaRenLemonBindAccountRealname
												.TalsaRenLemonBindAccount(context,
														TalsaRenLemonLoginCenter.ilemonLoginCenterListener,
														"", "bind");
									} else {
										TalsaRenLemonBindAccount
												.TalsaRenLemonBindAccount(context,
														TalsaRenLemonLoginCenter.ilemonLoginCenterListener,
														"", "bind");
									}
								}
							});
						} else {
							// INVISIBLE keeps the button's space in the layout, unlike GONE.
							btnUserBind.setVisibility(View.INVISIBLE);
                            if(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
                                btnUserRegist.setVisibility(View.GONE);
                            }
						}

						// These values are what the login click sends, and initDatas reads
						// person_type.
						person_type = db_type;
						person_name = db_name;
						person_nick = db_nick;
						person_pwd = db_pwd;
						DLog.i(TAG, "进入1");
						DLog.i(TAG, "person_type:" + person_type);
					}
				}

			} catch (Exception e) {
				// A failure here leaves the field and person_* as far as the last fully processed
				// row set them.
				TalsaRenExceptionUtil.handle(e);
			}

		}else if (c_lemonAccountTwice_int == 0 && c_lemonAccount_int != 0) {
			// Branch two: the switch table is empty but the drop-down table has rows, so the field
			// is filled from that table instead.
			Log.e("sdk", "c_lemonAccountTwice_int==0&&c_lemonAccount_int!=0+++++222");
			try {
				Cursor c_lemonAccount2;
				c_lemonAccount2 = TalsaRen.db.select_lemonaccount();
				// Declared outside the loop so show_name can be set once after it.
				String db_nick = null;
				for (int i = 0; i < c_lemonAccount2.getCount(); i++) {
					if (c_lemonAccount2 == null) {
						break;
					}

					while (c_lemonAccount2.moveToNext()) {
						int index_type = c_lemonAccount2
								.getColumnIndex("type");
						int index_nick = c_lemonAccount2
								.getColumnIndex("nick");
						int index_name = c_lemonAccount2
								.getColumnIndex("account");
						int index_pwd = c_lemonAccount2
								.getColumnIndex("pwd");
						int index_userid = c_lemonAccount2
								.getColumnIndex("user_id");

						String db_type = c_lemonAccount2.getString(index_type);
						 db_nick = c_lemonAccount2.getString(index_nick);
						String db_name = c_lemonAccount2.getString(index_name);
						String db_pwd = c_lemonAccount2.getString(index_pwd);
						String userid = c_lemonAccount2.getString(index_userid);

						// Unlike branch one, editText_userid takes the user_id column here.
						editText_userid = userid;


						DLog.i(TAG, "输入框中没有数据，现在从下拉列表数据表中取数据");
						DLog.i(TAG, "edittext:" + db_type);
						DLog.i(TAG, "edittext:" + db_nick);
						DLog.i(TAG, "edittext:" + db_name);
						DLog.i(TAG, "edittext:" + editText_userid);

						lemontextView.setText(db_nick);
						if (db_type.equals("guest")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}
						if (db_type.equals("lemon")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}
						EditTextImage
								.setBackgroundResource(TalsaRenRhelperUtil
										.getDrawableResIDByName(
												context,
												"com_talsaren_float_default_zh_cn"));
						if (db_type.equals("sinaweibo")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_sinaweibo_icon"));
						}
						if (db_type.equals("qq")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_qq_icon"));
						}
						if (db_type.equals("wechat")) {
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_weixin_icon"));
						}
						if (db_type.equals("mobile")) {
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_mobile_icon"));
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}
						if (db_type.equals("jd")) {
							EditTextImage
									.setBackgroundResource(TalsaRenRhelperUtil
											.getDrawableResIDByName(
													context,
													"com_talsaren_jd_icon"));
							lemontextView
									.setTextColor(context
											.getResources()
											.getColor(TalsaRenRhelperUtil
													.getColorResIDByName(
															context,
															"lemon_btn_text_color")));
						}

						// 如果最后一次登录用户是游客，则显示帐号绑定按钮
						if (db_type.equals("guest") && !db_type.equals(null)) {
						    if(QuavoToMode.SDK_BIND_FORBIDDEN_MODE) {
						        btnUserBind.setVisibility(View.GONE);
						    }else{
						        btnUserBind.setVisibility(View.VISIBLE);
						    }
							
							btnUserBind
									.setText(TalsaRenGetStringFromResource
											.getInstance()
											.TalsaRenGetStringFromArray(
													context,
													"talsaren_bind_account"));
							btnUserBind.setOnClickListener(new OnClickListener() {
								
								
								public void onClick(View v) {
									TalsaRenBreakPoint.getInstance(context)
											.startBreakPoint("SDK_LOGINVIEW_BIND_CLICK ");
									dialog.dismiss();
									// This bind click checks SDK_REALNAME_MODE, where branch one
									// checks SDK_REALNAME_MODE_REGISTER.
									if (QuavoToMode.SDK_CODE_MODE) {
										// 验证码方式绑定手机
										TalsaRenLemonRegist.TalsaRenLemonRegist(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
									} else if (QuavoToMode.SDK_REALNAME_MODE) {
										// 身份证绑定帐号
										TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener, "", "bind");

									} else {
										TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener, "", "bind");
									}
								}
							});
						} else {
							btnUserBind.setVisibility(View.INVISIBLE);
                            if(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
                                btnUserRegist.setVisibility(View.GONE);
                            }
						}
											
						person_type = db_type;
						person_name = db_name;
						person_nick = db_nick;
						person_pwd = db_pwd;
						DLog.i(TAG, "进入2");
						DLog.i(TAG, "person_type:" + person_type);
					}
				}
				// Runs once after the loop, so show_name gets the last row's nick.
				TalsaRenAdstrack.show_name = db_nick;
			} catch (Exception e) {
				TalsaRenExceptionUtil.handle(e);
			}
		}
		// The arrow starts pointing down, matching a closed drop-down.
		lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_downpull"));

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the Activity is alive; initPopuWindow below runs either
        // way.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
	  //初始化下拉窗口
        initPopuWindow(context);
        // initPopuWindow has just run, after parent and person_type were set, which its measure
        // and initDatas need. On dismiss the arrow goes back down and flag is cleared so the next
        // click opens the list again.
        selectPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_downpull"));
				selectPopupWindow.dismiss();
				flag = false;
			}
		});
		// Pull click opens the drop-down and turns the arrow up; closing is left to outside
		// touches and the handler.
		lemonbtnpull.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {

                DLog.i(TAG, "v.getId()");
			     DLog.i(TAG, ""+v.getId());

				 DLog.i(TAG, "down:"+TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_downpull"));
				 DLog.i(TAG, "up:"+TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_uppull"));

				// With flag already true the click does nothing, so an open list is not shown
				// twice.
				if (!flag) {
					DLog.i(TAG, "此时向上");
					lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_uppull"));
					// The drop-down is anchored under the account row, matching the width taken
					// from parent's measure.
					selectPopupWindow.showAsDropDown(parent);
					flag=true;
				}

			}
		});
		// 用于非button的popupwindow设置
		parent.setOnClickListener(new OnClickListener() {
			// Clicking anywhere on the account row behaves like the pull button.
			public void onClick(View v) {
				DLog.i(TAG, "v.getId()");
			     DLog.i(TAG, ""+v.getId());

				 DLog.i(TAG, "down:"+TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_downpull"));
				 DLog.i(TAG, "up:"+TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_uppull"));

				if (!flag) {
					DLog.i(TAG, "此时向上");
					lemonbtnpull.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_uppull"));
					selectPopupWindow.showAsDropDown(parent);
					flag=true;
				}

			}
		});
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootViewLogin = inflater.inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_login"), null);
		// A focusable wrap-content popup around com_talsaren_skinlayout_login, set to pan for the
		// soft keyboard and always to need an input method.
		PopupWindow popup_login = new PopupWindow(rootViewLogin,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popup_login.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popup_login.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// Login click works on whatever account the field and person_* hold at click time, which
		// may have been changed by a later lemonLoginCenter call.
		btnUserLogin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String lemon_username = lemontextView.getText().toString();
				TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_QUICKLOGIN_CLICK");

				DLog.i(TAG, "lemon_username:" + lemon_username);
				// An empty field shows a toast instead of logging in.
				if (!lemon_username.equals("")) {

					DLog.i(TAG, "点击登录时：" + person_type);
					DLog.i(TAG, "点击登录时：" + person_nick + "---" + person_name);

					// Dispatch on person_type: "lemon" sends nick and pwd to LemonFastLogin,
					// "guest" sends name and pwd to lemontwiceDoall, "mobile" and "jd" open their
					// own flows, and any other type goes to the bound-account path below.
					if (person_type.equals("lemon")) {
						// 第一次登录
						TalsaRenQuickLoginEvent.LemonFastLogin(context,
								person_nick, person_pwd,
								lemonloginCenterListener);
					} else if (person_type.equals("guest")) {

						// 第二次登录
						TalsaRenLemonLoginCenter.lemontwiceDoall(context, person_name, person_pwd);
					} else if (person_type.equals("mobile")) {
						// 第二次手机登录
						TalsaRenLemonLoginCenter.lemonMobileLogin(context, lemonloginCenterListener);
					} else if (person_type.equals("jd")) {
						// 京东帐号登录
						TalsaRenLemonLoginCenter.lemonLoginByJD(context, lemonloginCenterListener);
					} else {
						// 绑定后登录
						String onLogin_type = person_type;
						String user_nikeName = lemontextView.getText()
								.toString();
						String user_name = person_name;
						 DLog.i(TAG, "onLogin_type:" + onLogin_type);
						 DLog.i(TAG, "user_nikeName:" + user_nikeName);
						 DLog.i(TAG, "user_name:" + user_name);

						// The bundle's "id" is the nick shown in the field, while person_name goes
						// as the account; for example a "qq" row passes type "qq", its account
						// column and that nick. A type matching none of the branches does nothing.
						Bundle bundle = new Bundle();
						bundle.putString("id", user_nikeName);
						if (onLogin_type.equals("sinaweibo")) {

							TalsaRenLemonBtnThird.TalsaRenLemonbtnBinded(
									context, "sinaweibo", user_name,
									lemonloginCenterListener, bundle);
						} else if (onLogin_type.equals("qq")) {

							TalsaRenLemonBtnThird.TalsaRenLemonbtnBinded(
									context, "qq", user_name,
									lemonloginCenterListener, bundle);
						} else if (onLogin_type.equals("wechat")) {

							TalsaRenLemonBtnThird.TalsaRenLemonbtnBinded(
									context, "wechat", user_name,
									lemonloginCenterListener, bundle);
						} else if (onLogin_type.equals("jd")) {

							TalsaRenLemonBtnThird.TalsaRenLemonbtnBinded(
									context, "jd", user_name,
									lemonloginCenterListener, bundle);
						}

					}
				} else {

					// Toast shown when the field is empty, asking the user to log in.
					TalsaRenToastUtil.toastLong(context, "请进行登录");

				}
			}
		});
	}

}
