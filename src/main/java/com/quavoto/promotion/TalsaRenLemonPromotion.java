/*
 * Shows a non-cancelable dialog asking for a promoter code, plus a tips dialog used when the code
 * is rejected, and decides which code the login listener gets. TalsaRenLemonPromotion stores its
 * arguments, builds or reuses both dialogs for the given Activity, hands the input dialog to the
 * handler and wires the buttons. Skip goes straight to the activation check. OK calls show, which
 * checks the text locally, posts it with an MD5 sign to the promoter endpoint and, on success,
 * runs the activation check. The shown code never calls show or dismiss on the dialogs; it passes
 * them to TalsaRen.TalsaRenHandler with what 3 or 2, so that handler must exist before any call.
 */
package com.quavoto.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.utils.TalsaRenStringUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.activatecode.TalsaRenCheckActivated;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 推广员代码
 */
public class TalsaRenLemonPromotion {
	private static final String TAG = "ElteLioLemonPromotion";
	public static Dialog dialogPromotion;
	public static EditText edtPromotionNum; // 输出框(邀请码的)
	public static Button btnSkip;// 跳过
	public static Button btnSweep; // 扫描(不做处理)
	public static Button btnOK;// 邀请码下的确定按钮
	public static Dialog dialogPromotionTips; // 弹窗(邀请码错误时)
	public static Button btnTipsOK;// 弹窗上的确定按钮

	/**
	 * The shown code assigns only 2, set by the OK button before show. The success path in show
	 * sends an extra what 2 message only when this equals 1.
	 */
	public static int index; // 点击确定时置为2
	public static String types; // 调用时传入的type参数
	public static int codes; // 调用时传入的code参数
	public static String messages; // 调用时传入的message参数
	public static String datas; // 调用时传入的data参数
	public static Context contexts;
	public static TalsaRen.ILemonLoginCenterListener lemon_loginListeners;

	/**
	 * 添加推广员的dialog构造
	 * @param context
	 * @param type
	 * @param code
	 * @param message
	 * @param data
	 * @param lemon_loginListener
	 */
	public static void TalsaRenLemonPromotion(final Context context,final String type,final int code,final String message,final String data,final TalsaRen.ILemonLoginCenterListener lemon_loginListener) {

		// Each call overwrites these static copies with the latest arguments. The click listeners
		// below use the captured final parameters, not these fields.
		types = type; 
		codes = code; 
		messages = message; 
		datas = data; 
		contexts = context; 
		lemon_loginListeners = lemon_loginListener; 
		DLog.i(TAG, "context....."+context);

		// Reuses the input dialog unless none exists or it belongs to a different Activity,
		// compared by reference. The context must be an Activity because of the cast below.
		if (dialogPromotion == null || dialogPromotion.getOwnerActivity() != context) {
			dialogPromotion = new Dialog(context,
					context.getResources()
							.getIdentifier(
									"Translucent_NoTitle",
									"style",
									context.getPackageName()));
			dialogPromotion.setOwnerActivity((Activity) context);
			dialogPromotion.setCancelable(false);
			dialogPromotion.setContentView(TalsaRenRhelperUtil
					.getLayoutResIDByName(context,
							"com_talsaren_promotion"));
		}

		// Views are looked up again on every call, even when the dialog is reused, so the static
		// button fields match the current dialog.
		edtPromotionNum = (EditText) dialogPromotion
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
						context, "talsaren_promotion_hint"));
		btnSkip = (Button) dialogPromotion
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
						context, "talsaren_promotion_skip"));
		btnSweep = (Button) dialogPromotion
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
						context, "talsaren_promotion_sweep"));
		btnOK = (Button) dialogPromotion
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
						context, "talsaren_promotion_ok"));

		// Same reuse rule for the tips dialog, checked separately from the input dialog.
		if (dialogPromotionTips == null || dialogPromotionTips.getOwnerActivity() != context) {
			dialogPromotionTips = new Dialog(context,
					context.getResources()
							.getIdentifier(
									"Translucent_NoTitle",
									"style",
									context.getPackageName()));
			dialogPromotionTips.setOwnerActivity((Activity) context);
			dialogPromotionTips.setCancelable(false);
			dialogPromotionTips.setContentView(TalsaRenRhelperUtil
					.getLayoutResIDByName(context,
							"com_talsaren_promotion_tips"));
		}

		btnTipsOK = (Button) dialogPromotionTips
				.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
						context, "talsaren_promotion_tips_ok"));

		edtPromotionNum.setTextColor(Color.rgb(51, 51, 51));

		/*判断当前Activity是否在finishing,如果不是才显示*/
		if(!((Activity) context).isFinishing()){
			// Reached only while the Activity is not finishing. Otherwise no what 3 is sent, but
			// the listeners below are still attached.
			Message msg = new Message();
			msg.what = 3;
			msg.obj = dialogPromotion;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		}
		
		// setOnClickListener replaces any earlier listener, so a repeated call rebinds the reused
		// buttons to the newest arguments.
		btnSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/* 跳过，直接去检查激活码 */
				if (dialogPromotion != null) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPromotion;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
					// The activation result maps the reported code: Acode 0 passes the original
					// code through, e.g. 0 stays 0. Any other Acode reports -1 with the same type,
					// message and data.
					TalsaRenCheckActivated.TalsaRenCheckActivated(
							data, new TalsaRen.ILemonRegCodeListener() {
								@Override
								public void oncomplete(int Acode,String msg) {
									if (Acode == 0) { // 激活校验通过
										lemon_loginListener.onComplete(
												type, code, message, data);
									} else {
										lemon_loginListener.onComplete(
												type, -1, message, data);
									}
								}							
							});
				}
			}
		});

		btnSweep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
		// 点击确定
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Set before show, so the index == 1 test on the success path is false after a
				// press of this button.
				index = 2;
				if (dialogPromotion != null) {
					DLog.i(TAG, "开始去平台验证推广员推广码的正确性.....");
					show(context, type ,code,message,data,lemon_loginListener);
				} else {
					DLog.i(TAG, "邀请码的dialog对象为null！！");
				}

			}
		});
		// 点击弹窗上的确定
		btnTipsOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the tips dialog with what 2, then what 25. Both go to the same handler in
				// this order.
				if (dialogPromotionTips != null) {
					DLog.i(TAG, "进入邀请码错误时弹窗上的确定！！");
					Message msg = new Message();
					msg.what = 2;
					msg.obj = dialogPromotionTips;
					TalsaRen.TalsaRenHandler.sendMessage(msg);
					//推广员弹出输入框dialogPromotion
					Message msg2 = new Message();
					msg2.what = 25;
					TalsaRen.TalsaRenHandler.sendMessage(msg2);
				}

			}
		});
	}

	/**
	 * 校验推广码的正确性
	 */
	public static void show(final Context context,final String type,final int code,final String message,final String data,final TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
		Bundle parameters = new Bundle();
		// The trimmed input is stored in the global UNION_PROMOTION_ID, so it stays set even when
		// the check below fails.
		TalsaRenLemonClientVariables.UNION_PROMOTION_ID = edtPromotionNum.getText()
				.toString().trim();

		boolean isNum6 = TalsaRenStringUtil.isNumeric(TalsaRenLemonClientVariables.UNION_PROMOTION_ID);
		
		// Input rejected by isNumeric never reaches the network: the tips dialog goes to the
		// handler with what 3 and the method returns.
		if (!isNum6) {
			DLog.i(TAG, "邀请码错误.....");
			Message msg = new Message();
			msg.what = 3;
			msg.obj = dialogPromotionTips;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
			return;
		} else {
			
			// The sign is the MD5 of the user id, promoter code and KEY joined with no separator.
			// For example, user id 42 and code 123456 hash the string 42123456 followed by KEY.
			String sign = TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID+ TalsaRenLemonClientVariables.UNION_PROMOTION_ID+ TalsaRenLemonClientVariables.KEY);
			Log.i(TAG, "Promotion userId:"+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			Log.i(TAG, "Promotion code:"+ TalsaRenLemonClientVariables.UNION_PROMOTION_ID);
			Log.i(TAG, "Promotion sign:"+sign);
			
			parameters.putString("userId",TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			parameters.putString("code",TalsaRenLemonClientVariables.UNION_PROMOTION_ID);
			parameters.putString("sign",sign);
			// POST to EXT_PROMOTER with userId, code and sign. The result arrives in onComplete
			// below.
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.EXT_PROMOTER,parameters,"POST",0,
							new TalsaRen.IRequestListener() {
								@Override
								public void onComplete(int mCode, String mMessage, String mData) {
									Log.i(TAG, "promotion == > mCode: "+ mCode+ " promotion == > mMessage: "+ mMessage+ " promotion == > mData: "+ mData);
									// mCode 0 is the success path. Any other value sends the tips
									// dialog with what 3, and its OK button then sends what 25.
									if (mCode == 0) {
										if (index == 1) {
											Message msg = new Message();
											msg.what = 2;
											msg.obj = dialogPromotion;
											TalsaRen.TalsaRenHandler.sendMessage(msg);
										}
										// 成功的话，激活码dialog出来
										Message msg2 = new Message();
										// what 25 is queued before the what 2 message for the
										// input dialog, so the handler receives them in that
										// order.
										msg2.what = 25;
										TalsaRen.TalsaRenHandler
												.sendMessage(msg2);
										DLog.i(TAG, "邀请码正确.....");
										Message msg = new Message();
										msg.what = 2;
										msg.obj = dialogPromotion;
										TalsaRen.TalsaRenHandler
												.sendMessage(msg);
										// Same mapping as the Skip path: Acode 0 keeps the code,
										// and anything else reports -1.
										TalsaRenCheckActivated
												.TalsaRenCheckActivated(
														data,
														new TalsaRen.ILemonRegCodeListener() {
															@Override
															public void oncomplete(
																	int Acode,String msg) {
																if (Acode == 0) { // 激活校验通过
																	lemon_loginListener.onComplete(
																			type,code, message, data);
																} else {
																	lemon_loginListener.onComplete(
																			type, -1,message, data);
																}
															}															
												});
									} else {
										DLog.i(TAG, "邀请码错误.....");
										Message msg = new Message();
										msg.what = 3;
										msg.obj = dialogPromotionTips;
										TalsaRen.TalsaRenHandler
												.sendMessage(msg);
									}
								}

								// The three exception callbacks are empty. On these failures no
								// message is sent, the input dialog stays as it was and the
								// listener is not called.
								@Override
								public void onMalformedURLException(
										MalformedURLException ex) {
								}

								@Override
								public void onIOException(IOException ex) {
								}

								@Override
								public void onFileNotFoundException(
										FileNotFoundException e) {
								}
							});
		}
	}

}
