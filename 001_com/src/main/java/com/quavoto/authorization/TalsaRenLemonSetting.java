/*
 * Shows a settings dialog with two checkboxes whose states are read from and written back to
 * TalsaRenFloatViewSharedPreferences under the keys "001" and "002". The Dialog is held in a
 * static field and reused while the same activity owns it. Opening it sends
 * TalsaRenLemonLoginCenterTwice.dialog to TalsaRen.TalsaRenHandler with what 2. The back button
 * sends this settings dialog the same way and then reopens the login center through
 * TalsaRenLemonLoginCenterTwice.lemonLoginCenter. Each toggle records a break point event before
 * it saves the new value.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.renvonix.TalsaRenFloatViewSharedPreferences;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;

/**
 * Keeps no instance state: every call shares the static fields, so only one settings dialog and
 * one pair of checkbox references exist at a time.
 */
public class TalsaRenLemonSetting
{
    /**
     * Each call replaces these with the checkboxes of the newest setContentView.
     */
    private static CheckBox box_floatview;
    private static CheckBox box_message;
    /**
     * Reused across calls while its owner activity is the context passed in; a different activity
     * gets a new Dialog.
     */
    public static Dialog dialogSetting = null;
    private static final String TAG = "ElteLioLemonSetting";
    
    public TalsaRenLemonSetting() {
    }
    
    public static void TalsaRenSetting(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        DLog.i("ElteLioLemonSetting", "into TalsaRenLemonSetting");
        DLog.i("ElteLioLemonSetting", "myLooper=" + Looper.myLooper());
        DLog.i("ElteLioLemonSetting", "getMainLooper=" + Looper.getMainLooper());
        // The owner check compares references. The cast below requires context to be an Activity.
        if (TalsaRenLemonSetting.dialogSetting == null || TalsaRenLemonSetting.dialogSetting.getOwnerActivity() != context) {
            TalsaRenLemonSetting.dialogSetting = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
            TalsaRenLemonSetting.dialogSetting.setOwnerActivity((Activity) context);
        }
        TalsaRenLemonSetting.dialogSetting.setCancelable(false);
        // The content is set on every call, even when the dialog is reused, so the views and their
        // listeners are always built fresh.
        TalsaRenLemonSetting.dialogSetting.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_setting"));
        TalsaRenLemonSetting.box_floatview = (CheckBox)TalsaRenLemonSetting.dialogSetting.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "box_floatview"));
        TalsaRenLemonSetting.box_message = (CheckBox)TalsaRenLemonSetting.dialogSetting.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "box_message"));
        final ImageButton lemonloginback = (ImageButton)TalsaRenLemonSetting.dialogSetting.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonback"));
        TalsaRenLemonSetting.box_floatview.setHintTextColor(Color.rgb(143, 143, 143));
        TalsaRenLemonSetting.box_message.setHintTextColor(Color.rgb(143, 143, 143));
        TalsaRenLemonSetting.box_floatview.setTextColor(Color.rgb(51, 51, 51));
        TalsaRenLemonSetting.box_message.setTextColor(Color.rgb(51, 51, 51));
        // Only the show is skipped for a finishing activity; the preferences are still read and
        // the listeners are still attached.
        if (!((Activity)context).isFinishing()) {
        	TalsaRenLemonSetting.dialogSetting.show();
        }
        // The shared handler receives TalsaRenLemonLoginCenterTwice.dialog with what 2. The
        // message is queued, so the handler acts on it after this method returns, on the handler's
        // own looper.
        final Message msg = new Message();
        msg.what = 2;
        msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
        TalsaRen.TalsaRenHandler.sendMessage(msg);
        final boolean floatviewflag = TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context, "001");
        final boolean msgflag = TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context, "002");
        DLog.i("ElteLioLemonSetting", "当前用户的悬浮窗显示设置：" + floatviewflag);
        DLog.i("ElteLioLemonSetting", "当前用户的消息显示设置：" + msgflag);
        // The stored flags are applied before any listener is attached, so these initial checks
        // neither fire a break point nor rewrite the preferences.
        TalsaRenLemonSetting.box_floatview.setChecked(floatviewflag);
        TalsaRenLemonSetting.box_message.setChecked(msgflag);
        lemonloginback.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final Message msg = new Message();
                msg.what = 2;
                msg.obj = TalsaRenLemonSetting.dialogSetting;
                TalsaRen.TalsaRenHandler.sendMessage(msg);
                TalsaRenLemonLoginCenterTwice.lemonLoginCenter(context, lemonloginCenterListener);
            }
        });
        TalsaRenLemonSetting.box_floatview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_OPENCIRCLEVIEW");
                // Unchecking also sets QuavoToMode.SDK_FLOATVIEW_MODE to false. Checking leaves
                // that mode flag as it was and only stores true.
                if (isChecked) {
                    DLog.i("ElteLioLemonSetting", "box_floatview--isChecked=true");
                }
                else {
                    DLog.i("ElteLioLemonSetting", "box_floatview--isChecked=false");
                    QuavoToMode.SDK_FLOATVIEW_MODE = false;
                }
                // The stored value always follows the box. For example, unchecking writes false
                // under "001", and the next call reads that back into the box.
                TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(context, "001", isChecked);
            }
        });
        TalsaRenLemonSetting.box_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_OPENMESSAGE");
                if (isChecked) {
                    DLog.i("ElteLioLemonSetting", "box_message--isChecked=true");
                }
                else {
                    DLog.i("ElteLioLemonSetting", "box_message--isChecked=false");
                }
                // Same pattern under "002", but this box has no mode flag to update.
                TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(context, "002", isChecked);
            }
        });
    }
}
