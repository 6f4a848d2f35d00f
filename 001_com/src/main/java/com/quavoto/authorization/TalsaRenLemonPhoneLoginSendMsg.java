/*
 * Shows a dialog that cannot be dismissed with the back key and asks the user to send a given
 * message body to a given number, with three HTML-styled text lines and three buttons. The dialog,
 * its context and its views live in static fields shared by all calls. Each call rebinds the views
 * and listeners, and it builds a new dialog only when the passed context differs from the stored
 * one. The send button opens an SMS app through a SENDTO intent, and cancel dismisses the stored
 * dialog.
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

public class TalsaRenLemonPhoneLoginSendMsg
{
    
    private static final String TAG = "ElteLioLemonPhoneLoginSendMsg";
    /**
     * The context and dialog are kept between calls, so a later call with the same context reuses
     * the same Dialog object.
     */
    private static Context context;
    private static Dialog dialogPhoneLoginSendMsg;
    private static TextView mTextViewTop;
    private static TextView mTextViewCenter;
    private static TextView mTextViewBottom;
    private static Button mBtnInto;
    private static Button mBtnSend;
    private static Button mBtnCancle;
    
    static {
        TalsaRenLemonPhoneLoginSendMsg.context = null;
        TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg = null;
        TalsaRenLemonPhoneLoginSendMsg.mTextViewTop = null;
        TalsaRenLemonPhoneLoginSendMsg.mTextViewCenter = null;
        TalsaRenLemonPhoneLoginSendMsg.mTextViewBottom = null;
        TalsaRenLemonPhoneLoginSendMsg.mBtnInto = null;
        TalsaRenLemonPhoneLoginSendMsg.mBtnSend = null;
        TalsaRenLemonPhoneLoginSendMsg.mBtnCancle = null;
    }
    
    /**
     * The context must be an Activity, because the isFinishing check casts it and any other
     * Context type throws ClassCastException.
     */
    public static void TalsaRenLemonphoneloginsendmsg(final Context context, final String toPhoneNum, final String content, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener) {
        DLog.i("ElteLioLemonPhoneLoginSendMsg", "into TalsaRenLemonPhoneLoginSendMsg");
        // This is a reference comparison. A Dialog is bound to the context it was built with, so a
        // different Activity forces a new dialog.
        if (TalsaRenLemonPhoneLoginSendMsg.context != context) {
            TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg = null;
        }
        TalsaRenLemonPhoneLoginSendMsg.context = context;
        if (TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg == null) {
            // The theme is looked up by name. If no style has that name, getIdentifier returns 0
            // and the Dialog falls back to the context's default theme.
            TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
        }
        // The back key cannot close the dialog, so the cancel button is the only way shown here to
        // dismiss it.
        TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.setCancelable(false);
        // The content view is set again on every call, replacing the earlier views, so each view
        // below has to be looked up again.
        TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg"));
        TalsaRenLemonPhoneLoginSendMsg.mTextViewTop = (TextView)TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg_bg_top"));
        TalsaRenLemonPhoneLoginSendMsg.mTextViewCenter = (TextView)TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg_bg_center"));
        TalsaRenLemonPhoneLoginSendMsg.mTextViewBottom = (TextView)TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg_bg_bottom"));
        TalsaRenLemonPhoneLoginSendMsg.mBtnInto = (Button)TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg_into"));
        TalsaRenLemonPhoneLoginSendMsg.mBtnSend = (Button)TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg_send"));
        TalsaRenLemonPhoneLoginSendMsg.mBtnCancle = (Button)TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_skinlayout_login_phone_sengmsg_cancle"));
        final String s = " [进入游戏] ";
        // The message body is inserted into the markup in bold orange, and the number and button
        // label follow in dark grey. Together the three lines form one instruction to send the
        // body and then press the enter-game button.
        TalsaRenLemonPhoneLoginSendMsg.mTextViewTop.setText(Html.fromHtml("发送短信 \"<font color=\"#e79f05\"><strong>" + content + "</strong></font>\""));
        TalsaRenLemonPhoneLoginSendMsg.mTextViewCenter.setText(Html.fromHtml("到<font color=\"#1a1a1a\">" + toPhoneNum + "</font>返回游戏点击对话框中的"));
        TalsaRenLemonPhoneLoginSendMsg.mTextViewBottom.setText(Html.fromHtml("<font color=\"#1a1a1a\">" + s + "</font>按钮完成登录"));
        // The dialog is shown only while the Activity is not finishing, but the listeners below
        // are attached either way.
        if (!((Activity)context).isFinishing()) {
            TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.show();
        }
        TalsaRenLemonPhoneLoginSendMsg.mBtnInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TalsaRenMyToast.showMessage(context, "点了进入游戏");
                DLog.i("ElteLioLemonPhoneLoginSendMsg", "【手机号登录--验证码超上限】进入游戏");
            }
        });
        TalsaRenLemonPhoneLoginSendMsg.mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DLog.i("ElteLioLemonPhoneLoginSendMsg", "【手机号登录--验证码超上限】发送短信");
                // The string "phone" is the value of Context.TELEPHONY_SERVICE.
                final TelephonyManager tm = (TelephonyManager)TalsaRenLemonPhoneLoginSendMsg.context.getSystemService("phone");
                final String tel = tm.getLine1Number();
                // A line number shorter than 11 characters, or a missing one, stops the send with
                // a toast. For example, "1380013" (7 characters) is rejected, while "13800138000"
                // or "+8613800138000" passes.
                if (TextUtils.isEmpty(tel) || tel.length() < 11) {
                    TalsaRenMyToast.showMessage(context, "当前设备不支持发送短信！请插入有效sim卡");
                    DLog.i("ElteLioLemonPhoneLoginSendMsg", "【手机号登录--验证码超上限】发送短信 ---- 设备的手机号码格式不正确:" + tel);
                    return;
                }
                // The smsto URI plus the sms_body extra opens a messaging app with the recipient
                // and text filled in, and the user still sends the message there.
                final Uri smsToUri = Uri.parse("smsto:" + toPhoneNum);
                final Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
                intent.putExtra("sms_body", content);
                TalsaRenLemonPhoneLoginSendMsg.context.startActivity(intent);
            }
        });
        TalsaRenLemonPhoneLoginSendMsg.mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DLog.i("ElteLioLemonPhoneLoginSendMsg", "【手机号登录--验证码超上限】取消");
                // The guard avoids a NullPointerException if the static dialog has been cleared,
                // although the shown code never sets it to null after creation.
                if (TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg != null) {
                    TalsaRenLemonPhoneLoginSendMsg.dialogPhoneLoginSendMsg.dismiss();
                }
            }
        });
    }
}
