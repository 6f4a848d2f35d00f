/*
 * Builds a non-cancelable dialog whose OK button dials a fixed number and whose cancel button
 * posts code 2 to TalsaRen.TalsaRenHandler, with the dialog as the message obj. Each call to
 * TalsaRenLemonForgetPWD creates the dialog only while the static field is null. It then looks
 * both buttons up again, posts code 3 for the dialog and re-attaches both click listeners, so the
 * buttons act with the latest call's context.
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
	public static Button btnOK,btnCancle;
	
	public static void TalsaRenLemonForgetPWD(final Context context) {
		
		// The dialog is created once and kept in a static field, so later calls reuse it along
		// with the style and layout resolved from the first context.
		if(dialogForgetPWD == null){
			dialogForgetPWD = new Dialog(context,
							context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogForgetPWD.setCancelable(false);
			dialogForgetPWD.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_forgetpwd_dialog"));
		}
		btnCancle = (Button)dialogForgetPWD.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"talsaren_forgetpwd_cancle"));
		btnOK = (Button)dialogForgetPWD.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"talsaren_forgetpwd_ok"));
		// context must be an Activity for this cast, and code 3 is posted only while that Activity
		// is not finishing.
		if(!((Activity) context).isFinishing()){   
			Message msg = new Message();
			msg.what = 3;
			msg.obj = dialogForgetPWD;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}		
		btnCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(dialogForgetPWD != null){
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogForgetPWD;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
				}
			}
		});
		
		btnOK.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View arg0) {
				try{
					Intent intent = new Intent();      
					intent.setAction("android.intent.action.DIAL");
					Uri data = Uri.parse("tel:4000000000");
					intent.setData(data);
					// If startActivity throws, the code-2 message below is skipped and only the
					// toast in the catch block is shown.
					context.startActivity(intent);     
					if(dialogForgetPWD != null){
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
