/*
 * Builds and shows a non-cancelable dialog that collects an account, password, real name and ID
 * number, reusing one static Dialog while the owning activity stays the same. The single method
 * inflates a layout looked up by name and stores the four text fields in static fields. It styles
 * them and prefills the last two from defaults held in TalsaRenAdstrack. The back button posts a
 * message to the shared handler and reopens a login dialog chosen by how many stored accounts
 * exist. Submission is handed to a separate listener built from the context, type and login
 * listener.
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
	
	public static Dialog dialogBindAccount;
	private static final String TAG="ElteLioLemonBindAccountRealname";
	static EditText edtRegistAccount;
	static EditText edtRegistPassword;
	static EditText edtRegistRealname;
	static EditText edtRegistNum;
		
	@SuppressWarnings("deprecation")
	public static void TalsaRenLemonBindAccount(final Context context,final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener,final String token,final String type) {
		// The dialog is rebuilt when none exists or its owner is a different activity; context
		// must be an Activity, since it is cast on the next lines and a plain Context would throw
		// ClassCastException.
		if (dialogBindAccount == null || dialogBindAccount.getOwnerActivity() != context){
			dialogBindAccount = new Dialog(context,context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogBindAccount.setOwnerActivity((Activity) context);
		}
		// Not cancelable, so the system back key does not dismiss it and the dialog's own back and
		// submit buttons are the only way out.
		dialogBindAccount.setCancelable(false);
		// The content view is set again on every call, so every view lookup and listener below is
		// repeated for the fresh view tree.
		dialogBindAccount
				.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,
								"com_talsaren_skinlayout_regist_realname"));
		
		edtRegistAccount = (EditText) dialogBindAccount
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistaccount"));
		edtRegistPassword = (EditText) dialogBindAccount
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistpassword"));
		
		edtRegistRealname = (EditText) dialogBindAccount
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistrepassword"));
		
		edtRegistNum = (EditText) dialogBindAccount
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistre"));
		
		Button registsubmit = (Button) dialogBindAccount
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistsubmit"));
		ImageButton lemonregistback = (ImageButton) dialogBindAccount
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,
						"lemonregistback"));
		ImageView logo=(ImageView)dialogBindAccount.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "root2_logo"));
		
		registsubmit.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_regist_submit"));
		edtRegistAccount.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_input_name"));
		edtRegistPassword.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_input_pwd"));
		edtRegistRealname.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_realname"));
		edtRegistNum.setHint(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context,"talsaren_num"));
		
		edtRegistAccount.setHintTextColor(Color.rgb(143,143,143));
		edtRegistPassword.setHintTextColor(Color.rgb(143,143,143));
		edtRegistRealname.setHintTextColor(Color.rgb(143,143,143));
		edtRegistNum.setHintTextColor(Color.rgb(143,143,143));
		
		edtRegistAccount.setTextColor(Color.rgb(51,51,51));
		edtRegistPassword.setTextColor(Color.rgb(51,51,51));
		edtRegistRealname.setTextColor(Color.rgb(51,51,51));
		edtRegistNum.setTextColor(Color.rgb(51,51,51));
		
	
		// Real name and ID number start filled from static defaults, so a user with saved values
		// only needs to enter the account and password.
		edtRegistRealname.setText(TalsaRenAdstrack.def_realname);
		edtRegistNum.setText(TalsaRenAdstrack.def_idnum);
		
		
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, logo);
		registsubmit.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_regist_selector"));
		
		// Showing a dialog for a finishing activity fails with a window token error, so it is
		// skipped then, yet the listeners below are still attached.
		if (!((Activity) context).isFinishing()) {
		    dialogBindAccount.show();
		}
		
		lemonregistback.setOnClickListener( new View.OnClickListener() {
								
			public void onClick(View v) {			
				// Code 2 with the dialog as payload is posted to the shared handler, which acts on
				// it later on the handler's thread rather than inside this click.
				Message	msg = new Message();
				msg.what = 2;
				msg.obj = dialogBindAccount;
				TalsaRen.TalsaRenHandler.sendMessage(msg);		
				// With no stored accounts the first-time login center is shown, otherwise the
				// repeat-login dialog; the count query runs twice when the first result is not
				// zero.
				if(TalsaRen.db.select_lemonaccount().getCount()==0){
					TalsaRenLemonLoginCenter.dialogLoginCenter.show();
				}else if(TalsaRen.db.select_lemonaccount().getCount()!=0){
					TalsaRenLemonLoginCenterTwice.dialog.show();
				}		
			}
		});

		registsubmit.setOnClickListener(new TalsaRenLemonBindAccountRealnameClickListener(context, type, lemonloginCenterListener));
	}
}
