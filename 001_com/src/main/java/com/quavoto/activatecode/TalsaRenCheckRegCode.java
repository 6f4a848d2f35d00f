/*
 * Shows a dialog that cannot be cancelled, asks for an activation code and POSTs it to the server.
 * All dialog and view state is kept in static fields, so one dialog is reused across calls until a
 * successful activation clears it. The button validates the input and sends the user, code, game
 * and device ids. It reports the outcome through TalsaRen.IlemonRegCodeListener, which must
 * already be set, as TalsaRenCheckActivated does. Server code 0 dismisses and drops the dialog.
 * Other codes only show the server message and leave the dialog open for another try.
 */
package com.quavoto.activatecode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.util.TalsaRenSetImageLogo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * 激活码输入对话框，提交玩家输入的激活码
 * 
 *
 */
public class TalsaRenCheckRegCode {
	static String TAG = "ElteLioCheckRegCode";	
	public static Context ctx;
	//激活码Dialog
	static Dialog dialogRegCode;
	//手动输入的激活码
	static String regCode;
	static EditText editText;
	static TextView tv;
	static ImageView regCodeLogo;
	static Button sure;
	/**
	 * Result code from the last server reply; 0 means the code was accepted.
	 */
	static int code;
	
	public static void TalsaRenCheckRegCode(final Context context,String limited_reg_desc) {

		ctx = context;
		// Created only once; the content view below is set again on every call, so all views are
		// looked up afresh.
		if (dialogRegCode == null) {
			// The style is resolved by name at runtime, like the layout, ids and drawables below.
			dialogRegCode = new Dialog(context,context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
		}
		//设置对话框不可以点旁边取消
		dialogRegCode.setCancelable(false);
		//设置对话框显示的界面
		dialogRegCode.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_checkregcode_layout"));
		regCodeLogo = (ImageView) dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregcodelogo"));
		//激活、确定按钮
		sure = (Button) dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregcodebtnsure"));
		//提示语
		tv   = (TextView) dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregcodetv"));
		//激活码输入editText
		editText = (EditText) dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonregcodeedit"));
		
		//提示字 "请输入激活码"或者limited_reg_desc
		tv.setText(limited_reg_desc);
		
		TalsaRenSetImageLogo.setCNViewHeightAndWidth(context, regCodeLogo);
		//相当于最外层的logo
		regCodeLogo .setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_eltelio_logo"));
		//确定按钮的背景
		sure .setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_login_selector"));
		//激活码输入框，背景为editText
		editText .setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_regcode_input"));

		//显示激活码输入弹框
		if (!((Activity) context).isFinishing()) {
			dialogRegCode.show();
		}

		//激活码确定监听
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 弹出进度条效果
				TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);
				
				// Input made only of whitespace counts as empty. The progress dialog was already
				// started, so it is stopped before the toast.
				if (TextUtils.isEmpty(editText.getText().toString().trim())) {
					com.talsaren.android.utils.DLog.i(TAG,"此时激活码输入内容为空");
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					//提示：激活码不能为空
					TalsaRenMyToast.showMessage(context, "抱歉,激活码不能为空.");

				} else {
					regCode = editText.getText().toString().trim();
					Bundle parameters = new Bundle();
					parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					parameters.putString("card_no", regCode);
					// The card type is always sent as "1000".
					parameters.putString("card_type", "1000");
					parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
					parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
					parameters.putString("mac", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
					
					TalsaRenAsyncRequest.asyncRequestWithoutTicket(TalsaRenLemonUrlsVariables.REG_Code, parameters, "POST", new TalsaRen.IRequestWithoutTicketListener() {
						
						@Override
						public void onMalformedURLException(MalformedURLException e) {
							// Each network failure reports -1 with "fail" and leaves the dialog
							// open.
							TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
							// 异常捕捉
							TalsaRenExceptionUtil.handle(e);
						}
						
						@Override
						public void onIOException(IOException e) {
							TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
							// 异常捕捉
							TalsaRenExceptionUtil.handle(e);
						}
						
						@Override
						public void onFileNotFoundException(FileNotFoundException e) {
							TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
							// 异常捕捉
							TalsaRenExceptionUtil.handle(e);
						}
						
						@Override
						public void onComplete(String response) {
							// Stopped first, so the progress dialog closes for every reply,
							// including one that fails to parse.
							TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
							String resultMessage = "";
							try {
								JSONObject json = new JSONObject(response);
								// A missing code or message key throws and falls into the catch
								// below, which reports -1.
								code = json.getInt("code");
								resultMessage = json.getString("message");
								DLog.i(TAG, "玩家输入的激活码:" + regCode);
								DLog.i(TAG, "激活码code:" + code);
								DLog.i(TAG, "激活码msg:" + resultMessage);
								// The server message is shown for every code, whether or not the
								// activation succeeded.
								TalsaRenMyToast.showMessage(context, resultMessage);
								
								DLog.i(TAG, "此时激活1：" + TalsaRen.IlemonRegCodeListener);

								// For a non-zero code the listener is not called, so the player
								// can edit the code and press the button again.
								if (code == 0) {
									DLog.i(TAG, "此时激活成功");
									DLog.i(TAG, "此时激活成功：" + TalsaRen.IlemonRegCodeListener);
									//   激活码请求成功
									TalsaRen.IlemonRegCodeListener.oncomplete(0, resultMessage);
									dialogRegCode.dismiss();
									// Nulled so the next call builds a new dialog with the context
									// it is given.
									dialogRegCode = null;

								}
							} catch (Exception e) {
								TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
								// 异常捕捉
								TalsaRenExceptionUtil.handle(e);
							}
						
						}
					});
					
				}

			}

		});

	}

}
