/*
 * Builds and shows a dialog for binding an account with a real name and ID number, keeping one
 * static Dialog and reusing it while the owner stays the same. The layout and each view are looked
 * up by resource name, then filled with hint text from string resources, fixed colours and default
 * real-name values from TalsaRenAdstrack. The back button sends the dialog to
 * TalsaRen.TalsaRenHandler as a message and then shows a login dialog, chosen by whether the local
 * account table has rows. Submitting is handled by a separate listener built from the context,
 * type and callback.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.util.TalsaRenSetImageLogo;

public class TalsaRenLemonBindAccountRealname {
	private static final String TAG = "ElteLioLemonBindAccountRealname";
	/**
	 * Static, so it outlives each call and the back button's message can carry it to the handler.
	 */
	public static Dialog dialogBindAccount;// 注册对话框
	/**
	 * Each call overwrites these with the views of the newest layout, so they always point at the
	 * dialog shown last.
	 */
	static EditText edtRegistAccount, edtRegistPassword, edtRegistRealname,
			edtRegistNum;

	/**
	 * 绑定账号并实名注册
	 * 
	 * @param context 当前Activity
	 * @param lemonloginCenterListener 登录结果回调
	 */
	public static void TalsaRenLemonBindAccount(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String token, String type) {
		// The dialog is rebuilt only when there is none or when its owner is not this same context
		// object, as the check uses reference identity.
		if (dialogBindAccount == null || dialogBindAccount.getOwnerActivity() != context) {
			dialogBindAccount = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));// 创建一个独立的对话框
		}

		// With cancelling off, the back key and outside taps do not close it, so the back button
		// is the way out.
		dialogBindAccount.setCancelable(false);
			// The cast throws ClassCastException unless the context is an Activity, and the owner
			// is set again even when the dialog is reused.
			dialogBindAccount.setOwnerActivity((Activity) context);
		// 注冊界面实例化
		dialogBindAccount.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_regist_realname"));
		
		edtRegistAccount = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistaccount"));
		edtRegistPassword = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistpassword"));
		edtRegistRealname = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistrepassword"));
		edtRegistNum = (EditText) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistre"));
		
		Button registsubmit = (Button) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistsubmit"));
		ImageButton lemonregistback = (ImageButton) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregistback"));
		ImageView logo = (ImageView) dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		registsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_regist_submit"));
		edtRegistAccount.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_name"));
		edtRegistPassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_input_pwd"));
		edtRegistRealname.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_realname"));
		edtRegistNum.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_num"));
		
		// Hints are light grey at RGB 143,143,143, and typed text is dark grey at 51,51,51.
		edtRegistAccount.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistPassword.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistRealname.setHintTextColor(Color.rgb(143, 143, 143));
		edtRegistNum.setHintTextColor(Color.rgb(143, 143, 143));

		edtRegistAccount.setTextColor(Color.rgb(51, 51, 51));
		edtRegistPassword.setTextColor(Color.rgb(51, 51, 51));
		edtRegistRealname.setTextColor(Color.rgb(51, 51, 51));
		edtRegistNum.setTextColor(Color.rgb(51, 51, 51));
		
	    //实名认证添加默认值
		edtRegistRealname.setText(TalsaRenAdstrack.def_realname);
		edtRegistNum.setText(TalsaRenAdstrack.def_idnum);
		
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);
		registsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		// A dialog is not shown for an Activity that is finishing, but the listeners below are
		// still attached.
		if (!((Activity) context).isFinishing()) {
			dialogBindAccount.show();
		}
		lemonregistback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog travels as msg.obj with what set to 2, so the handler gets the
				// instance that is on screen.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = dialogBindAccount;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
				// No saved account rows leads to the main login dialog, and any saved row leads to
				// the second login dialog.
				if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
					// 无已保存账号时弹出登录界面
					TalsaRenLemonLoginCenter.dialogLoginCenter.show();
				} else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
					// 已有账号时弹出二次登录界面
					TalsaRenLemonLoginCenterTwice.dialog.show();
				}
			}
		});
		// 提交绑定注册
		registsubmit.setOnClickListener(new TalsaRenLemonBindAccountRealname$2(context, type, lemonloginCenterListener));

	}

}
