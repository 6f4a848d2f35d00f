/*
 * Shows a non-cancelable forgot-password dialog whose OK button opens the phone dialer on a fixed
 * number and whose cancel button closes it. One static dialog is rebuilt only when none exists yet
 * or when the calling Activity is not its owner. Show and close requests are not made on the
 * dialog directly; they go as messages to TalsaRen's shared handler.
 */
package com.quavoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;

public class TalsaRenLemonForgetPWD {
	private static final String TAG = "ElteLioLemonForgetPWD";
	 public static Dialog dialogForgetPWD;
	 public static Button btnCancle, btnOK;
	/**
	 * context must be an Activity, because it is cast to one both to set the dialog's owner and to
	 * check whether it is finishing.
	 */
	public static void TalsaRenLemonForgetPWD(final Context context){
		 if (dialogForgetPWD == null || dialogForgetPWD.getOwnerActivity() != context) {
			 dialogForgetPWD = new Dialog(context, context.getResources().getIdentifier(
						"Translucent_NoTitle", "style", context.getPackageName()));
			 dialogForgetPWD.setOwnerActivity((Activity) context);
				dialogForgetPWD.setCancelable(false);
				dialogForgetPWD.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_forgetpwd_dialog"));
		}

		 btnCancle = ((Button) dialogForgetPWD.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_forgetpwd_cancle")));
		 btnOK = ((Button) dialogForgetPWD.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_forgetpwd_ok")));
			// A finishing Activity gets no show request (code 3), so the dialog is never queued
			// for a window that is going away.
			if (!((Activity) context).isFinishing()) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = dialogForgetPWD;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
			}
			
			 // 绑定点击事件
			btnCancle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (dialogForgetPWD != null) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogForgetPWD;
						// Posts code 2 with the dialog, the same message the OK button sends after
						// a successful dial.
						TalsaRen.TalsaRenHandler.sendMessage(msg);
					}
				}
			});
		//绑定点击事件
			btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
		public void onClick(View v) {
				try{
					Intent intent =new Intent();
					intent.setAction(Intent.ACTION_DIAL);  
					intent.setData(Uri.parse("tel:5550100123"));  
					// startActivity throws when no app handles ACTION_DIAL. That jumps to the
					// catch before the close message, so the dialog stays open and a toast asks
					// the user to call from a phone.
					context.startActivity(intent);  
					if (dialogForgetPWD != null) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogForgetPWD;
						TalsaRen.TalsaRenHandler.sendMessage(msg);
					}
				}catch(Exception e){
					TalsaRenMyToast.showMessage(context, "请使用手机拨打电话");
				}
			}
		});
	}
}
