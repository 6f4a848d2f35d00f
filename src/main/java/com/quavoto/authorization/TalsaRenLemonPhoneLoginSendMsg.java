/*
 * Shows a dialog that tells the user to text a given message to a given number and then return and
 * tap a button, and wires the dialog's three buttons. The one public method stores the caller's
 * context, the dialog and its views in static fields, and the click handlers read them later, so
 * they see whatever the most recent call set. The dialog object is reused across calls while its
 * owner activity stays the same, but its content view, texts and listeners are set again on every
 * call. The context passed in must be an Activity, because it is cast to one.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;

/**
 *
 * 类名称：TalsaRenLemonPhoneLoginSendMsg
 * 
 * 类描述：内部短信验证
 * 
 */
public class TalsaRenLemonPhoneLoginSendMsg {
	
	private static final String TAG = "ElteLioLemonPhoneLoginSendMsg";
	/**
	 * The send handler reads this field, and each call overwrites it, so a handler from an earlier
	 * dialog uses the newest context.
	 */
	private static  Context context=null;
	
	private static Dialog dialogPhoneLoginSendMsg=null;
	private static TextView mTextViewTop=null;
	private static TextView mTextViewCenter=null;
	private static TextView mTextViewBottom=null;
	private static Button mBtnInto=null;
	private static Button mBtnSend=null;
	private static Button mBtnCancle=null;


	/**
	 * This throws a ClassCastException at setOwnerActivity or isFinishing when the context is not
	 * an Activity.
	 */
	public static void TalsaRenLemonphoneloginsendmsg(Context context,final String toPhoneNum,final String content,
			final TalsaRen.ILemonLoginCenterListener lemon_loginlistener
			){
		DLog.i(TAG, "into TalsaRenLemonPhoneLoginSendMsg");	
		
		TalsaRenLemonPhoneLoginSendMsg.context=context;

		
		
		// A new dialog is made only on the first call or when the activity has changed; otherwise
		// the old dialog is reused and its view is replaced below.
		if (dialogPhoneLoginSendMsg==null || dialogPhoneLoginSendMsg.getOwnerActivity()!=context) {
			// The theme is looked up by name at runtime; if no such style exists, getIdentifier
			// returns 0 and Dialog falls back to its default theme.
			dialogPhoneLoginSendMsg = new  Dialog(context,context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
			dialogPhoneLoginSendMsg.setOwnerActivity((Activity) context);
		}
		
        
        // The back key and outside taps cannot close the dialog, so the cancel button is the only
        // way the code dismisses it.
        dialogPhoneLoginSendMsg.setCancelable(false);		
        dialogPhoneLoginSendMsg.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg"));
        
        mTextViewTop=(TextView) dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg_bg_top"));
        mTextViewCenter=(TextView) dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg_bg_center"));
        mTextViewBottom=(TextView) dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg_bg_bottom"));
        mBtnInto=(Button) dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg_into"));
        mBtnSend=(Button) dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg_send"));
        mBtnCancle=(Button) dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"com_talsaren_skinlayout_login_phone_sengmsg_cancle"));
        
        
       String str3=" [进入游戏] ";
       
        
        // The content and the number are concatenated into the HTML as they are, so any markup
        // characters in them are parsed as markup.
        mTextViewTop.setText(Html.fromHtml("发送短信 "+"\"<font color=\"#e79f05\"><strong>"+content+"</strong></font>\""));
        mTextViewCenter.setText(Html.fromHtml("到<font color=\"#1a1a1a\">"+toPhoneNum+"</font>返回游戏点击对话框中的"));
        mTextViewBottom.setText(Html.fromHtml("<font color=\"#1a1a1a\">"+str3+"</font>按钮完成登录"));
        
        // Showing a dialog over a finishing activity can fail, so show is skipped in that case,
        // while the listeners below are still attached.
        if(!((Activity) context).isFinishing()){
        	dialogPhoneLoginSendMsg.show();
        }
        mBtnInto.setOnClickListener(new View.OnClickListener() {
		
	        @Override
	        public void onClick(View v) {
		        TalsaRenMyToast.showMessage(context, "点了进入游戏");
		        DLog.i(TAG, "【手机号登录--验证码超上限】进入游戏");	        
	        }
        });
        
        mBtnSend.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
		        DLog.i(TAG, "【手机号登录--验证码超上限】发送短信");	        
	        		String local = null;// 当前手机本机号
			TelephonyManager tm = (TelephonyManager) TalsaRenLemonPhoneLoginSendMsg.context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The line number is used only in the log message of the failure branch, and it may be
			// null or empty.
			local = tm.getLine1Number();

			// 判断是否符合要求，sim卡可用
			if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
				// For a number 12345 the URI is smsto:12345; the intent opens a messaging app with
				// the content already filled in, and it does not send the message itself.
				Uri smsToUri = Uri.parse("smsto:" + toPhoneNum);// smsto:前缀固定，后半部分为发送的目标手机号
				Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);// 创建发送短信的Intent
				mIntent.putExtra("sms_body", content);// 设置短信内容
				// No result comes back here; the user has to return to the app and tap the enter
				// button.
				TalsaRenLemonPhoneLoginSendMsg.context.startActivity(mIntent);// 启动发送短信Activity

			} else {
				TalsaRenMyToast.showMessage(context, "当前设备不支持发送短信！请插入有效sim卡");
				DLog.i(TAG, "【手机号登录--验证码超上限】发送短信 ---- 设备的手机号码格式不正确:"+local);
			}
	        }
        });
        
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
		        DLog.i(TAG, "【手机号登录--验证码超上限】取消");
		        // dismiss only hides the dialog; the static reference stays set, so the next call
		        // for the same activity reuses it.
		        if (dialogPhoneLoginSendMsg!=null) {
		        	
		        	dialogPhoneLoginSendMsg.dismiss();
				}
	        }
        });
        
	}
	
	
}
