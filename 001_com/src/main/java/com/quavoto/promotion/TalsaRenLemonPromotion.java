/*
 * Asks a newly logged-in user for a promotion code and sends it to the server to be checked. The
 * entry method stores the login result and listener in static fields. It reuses the promotion and
 * error-tip dialogs unless the context differs from the last call, rebinds their buttons, and asks
 * the shared handler to show the promotion dialog. OK calls show. show posts the tips dialog when
 * the trimmed input is not numeric; otherwise it signs and sends the code asynchronously and hands
 * the login values to the check listener. Because all state is static, a later call overwrites the
 * fields of an earlier one.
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

public class TalsaRenLemonPromotion {
	private static final String TAG = "ElteLioLemonPromotion";
	public static Context contexts;// 上下文
	public static TalsaRen.ILemonLoginCenterListener lemon_loginListeners;// 回调
	public static Dialog dialogPromotion;// 新手输入推广码dialog
	public static Dialog dialogPromotionTips;// 新手输入推广码时，对应错误返回之后弹出的小提示框
	public static Button btnSkip;// 新手输入推广码跳过按钮
	public static Button btnSweep;// 扫一扫按钮
	public static Button btnOK;// 确定按钮
	public static Button btnTipsOK;// 推广码错误后dialog确定按钮
	public static EditText edtPromotionNum;// 输入推广码numb的输入框
	/**
	 * Set to 2 when OK is pressed.
	 */
	public static int index;
	public static int codes=0;
	public static String messages;
	public static String datas;
	public static String types;

	public static void TalsaRenLemonPromotion(final Context context, final String type, final int code, final String message, final String data,
			final TalsaRen.ILemonLoginCenterListener lemon_loginListener) {	
		types=type;
		codes=code;
		messages=message;
		datas=data;
		// Compared by reference before contexts is overwritten. A different Context forces both
		// dialogs to be rebuilt, since a Dialog stays bound to the context it was created with.
		boolean contextChanged = contexts != context;
		contexts=context;
		lemon_loginListeners=lemon_loginListener;
		DLog.i(TAG,"context....."+context);
		// On the first call or a new context the dialog is built. Otherwise the same dialog and
		// widgets are reused, and only their listeners are replaced below.
		if (dialogPromotion == null || contextChanged) {
			dialogPromotion = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPromotion.setCancelable(false);
			dialogPromotion.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_promotion"));			
		} 
		// Looked up again on every call; on a reused dialog this returns the same widgets.
		edtPromotionNum = (EditText) dialogPromotion.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_promotion_hint"));
		btnSkip = (Button) dialogPromotion.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_promotion_skip"));
		btnSweep = (Button) dialogPromotion.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_promotion_sweep"));
		btnOK = (Button) dialogPromotion.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_promotion_ok"));
		
		if (dialogPromotionTips == null || contextChanged) {
			dialogPromotionTips = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPromotionTips.setCancelable(false);
			dialogPromotionTips.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_promotion_tips"));			
		}
		btnTipsOK = (Button) dialogPromotionTips.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "talsaren_promotion_tips_ok"));
		edtPromotionNum.setTextColor(Color.rgb(51, 51, 51));

		 // The cast requires an Activity. Showing goes through handler message 3 carrying the
		 // dialog and is skipped while the activity is finishing, but the listeners below are
		 // still attached.
		 if (!((Activity)context).isFinishing()) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = dialogPromotion;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
		    }
		
		// The skip handler receives this call's parameters, not the static copies.
		btnSkip.setOnClickListener(new TalsaRenLemonPromotion$1(data, lemon_loginListener, type, code, message)); 
		
		btnSweep.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
			}
			
		});
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				index=2;
				if (dialogPromotion != null) {
					DLog.i(TAG,"开始去平台验证推广员推广码的正确性.....");
					// Passes the values captured by this call, so a later entry call does not
					// change what this button sends.
					show(context, type, code, message, data, lemon_loginListener);
				
				} else {
					DLog.i(TAG,"邀请码的dialog对象为null！！");
				}
			}

		});
		btnTipsOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialogPromotionTips != null) {
					DLog.i(TAG,"进入邀请码错误时弹窗上的确定！！");
					Message msg = new Message();
					// Message 2 with the tips dialog is queued before message 25, so the handler
					// receives them in that order.
					msg.what = 2;
					msg.obj = dialogPromotionTips;
					TalsaRen.TalsaRenHandler.sendMessage(msg);

					Message msg2 = new Message();
					msg2.what = 25;
					TalsaRen.TalsaRenHandler.sendMessage(msg2);
				}
			}
		});
	}

	// 传送邀请码到平台服务端判断正确性
	public static void show(Context context, String type,int code, String message,String data, TalsaRen.ILemonLoginCenterListener lemon_loginListener) {
		Bundle parameters = new Bundle();
		// Stored globally before validation. Trimming turns " 123456 " into "123456".
		TalsaRenLemonClientVariables.UNION_PROMOTION_ID = edtPromotionNum.getText().toString().trim();// 将输入框里的数字转换成字符串
		boolean isNum6 = TalsaRenStringUtil.isNumeric(TalsaRenLemonClientVariables.UNION_PROMOTION_ID);// 判断字符串是否都为数字
		// Only the isNumeric result picks the branch. What it returns for empty input depends on
		// TalsaRenStringUtil.
		if (!isNum6) {
			DLog.i(TAG,"邀请码错误.....");
			Message msg = new Message();
			// The error path reuses message code 3, now carrying the tips dialog, and sends no
			// request.
			msg.what=3;
			msg.obj = dialogPromotionTips;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
		} else {
			// The user id, code and KEY are joined with no separator before hashing. For example,
			// user "1001" and code "123456" hash "1001123456" followed by KEY.
			String sign = TalsaRenUtil.md5(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID+ TalsaRenLemonClientVariables.UNION_PROMOTION_ID+ TalsaRenLemonClientVariables.KEY);
			Log.i(TAG, "Promotion userId:"+ TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			Log.i(TAG, "Promotion code:"+ TalsaRenLemonClientVariables.UNION_PROMOTION_ID);
			Log.i(TAG, "Promotion sign:"+ sign);
			parameters.putString("userId", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			parameters.putString("code", TalsaRenLemonClientVariables.UNION_PROMOTION_ID);
			parameters.putString("sign", sign);
			// POSTs userId, code and sign. The listener gets the original login values so the
			// login result can be passed on after the check.
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.EXT_PROMOTER, parameters, "POST", 0,
			new TalsaRenLemonPromotionCodeCheckRequestListener(data, lemon_loginListener, type,
					code, message));
		}
	}
}
