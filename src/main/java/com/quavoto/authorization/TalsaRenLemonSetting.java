/*
 * Builds and shows a settings dialog with two check boxes, loading their states from
 * TalsaRenFloatViewSharedPreferences under keys "001" and "002" and writing each toggle back under
 * the same key. One static Dialog is kept: it is reused while its owner activity is the given
 * context and recreated otherwise, so context must be an Activity. After showing, it posts a
 * what=2 message carrying the login-center dialog to TalsaRen.TalsaRenHandler. The back button
 * posts the same kind of message carrying this dialog and then reopens the login center through
 * TalsaRenLemonLoginCenterTwice with the same listener, so the two screens swap through handler
 * messages.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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

public class TalsaRenLemonSetting
{
    /**
     * Shared across calls and rebuilt only when null or owned by a different activity; its content
     * view and listeners are set again on every call.
     */
    public static Dialog dialogSetting = null;
    private static final String TAG = "ElteLioLemonSetting";

    /**
     * Rebound on each call from the freshly set content view, so the listeners always act on the
     * current dialog's boxes.
     */
    private static CheckBox box_floatview;

    private static CheckBox box_message;

    public static void TalsaRenSetting(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
    {
        DLog.i(TAG, "into TalsaRenLemonSetting");
        DLog.i(TAG, new StringBuilder("myLooper=").append(Looper.myLooper()).toString());
        DLog.i(TAG, new StringBuilder("getMainLooper=").append(Looper.getMainLooper()).toString());
        // The owner check keeps a dialog made for an earlier activity from being shown on a new
        // one; the cast below throws ClassCastException if context is not an Activity.
        if (dialogSetting == null || dialogSetting.getOwnerActivity() != context)
        {
            Resources res = context.getResources();
            // The style is looked up by name at runtime; getIdentifier returns 0 when it is
            // absent, and the Dialog then uses the default theme.
            int resID = res.getIdentifier("Translucent_NoTitle", "style", context.getPackageName());
            dialogSetting = new Dialog(context, resID);
            dialogSetting.setOwnerActivity((Activity)context);
        }
        dialogSetting.setCancelable(false);
        int resID1 = TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_setting");
        dialogSetting.setContentView(resID1);
        int resID2 = TalsaRenRhelperUtil.getIdResIDByName(context, "box_floatview");
        box_floatview = (((CheckBox)dialogSetting.findViewById(resID2)));
        int resID3 = TalsaRenRhelperUtil.getIdResIDByName(context, "box_message");
        box_message = ((CheckBox)dialogSetting.findViewById(resID3));
        int resID4 = TalsaRenRhelperUtil.getIdResIDByName(context, "lemonback");
        ImageButton lemonloginback = (ImageButton)dialogSetting.findViewById(resID4);
        box_floatview.setHintTextColor(Color.rgb(143, 143, 143));
        box_message.setHintTextColor(Color.rgb(143, 143, 143));
        box_floatview.setTextColor(Color.rgb(51, 51, 51));
        box_message.setTextColor(Color.rgb(51, 51, 51));
        // Shown only while the owner activity is not finishing, to avoid adding a window to an
        // activity that is going away; the setup below still runs either way.
        if (!((Activity)context).isFinishing())
            dialogSetting.show();
        // Close the login center dialog now that the settings dialog is shown
        Message msg = new Message();
        msg.what = 2;
        msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
        TalsaRen.TalsaRenHandler.sendMessage(msg);
        boolean floatviewflag = TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context, "001");
        boolean msgflag = TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context, "002");
        DLog.i(TAG, new StringBuilder("当前用户的悬浮窗显示设置：").append(floatviewflag).toString());
        DLog.i(TAG, new StringBuilder("当前用户的消息显示设置：").append(msgflag).toString());
        // Saved states are applied before the listeners are attached, so restoring them here fires
        // no change handler and records no breakpoint.
        box_floatview.setChecked(floatviewflag);
        box_message.setChecked(msgflag);
        lemonloginback.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Hands this dialog to the handler with the same what=2 code used above for the
                // login-center dialog, then reopens the login center.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = TalsaRenLemonSetting.dialogSetting;
                TalsaRen.TalsaRenHandler.sendMessage(msg);
                TalsaRenLemonLoginCenterTwice.lemonLoginCenter(context, lemonloginCenterListener);
            }
        });
        box_floatview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // A breakpoint event is recorded on every toggle, in either direction, before the
                // value is stored.
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_OPENCIRCLEVIEW");
                if (isChecked)
                {
                    DLog.i(TalsaRenLemonSetting.TAG, "box_floatview--isChecked=true");
                    TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(context, "001", true);
                }
                else
                {
                    DLog.i(TalsaRenLemonSetting.TAG, "box_floatview--isChecked=false");
                    // Only unchecking also clears the in-memory QuavoToMode flag; checking stores
                    // the preference but leaves the flag unchanged.
                    QuavoToMode.SDK_FLOATVIEW_MODE = false;
                    TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(context, "001", false);
                }
            }
        });
        box_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unlike the float-view box, this toggle changes no in-memory flag, only the
                // stored value and the breakpoint record.
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_OPENMESSAGE");
                if (isChecked)
                {
                    DLog.i(TalsaRenLemonSetting.TAG, "box_message--isChecked=true");
                    TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(context, "002", true);
                }
                else
                {
                    DLog.i(TalsaRenLemonSetting.TAG, "box_message--isChecked=false");
                    TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(context, "002", false);
                }
            }
        });
    }
}
