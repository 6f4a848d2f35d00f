package com.quavoto;

import android.app.AlertDialog;
import android.content.Context;

import com.talsaren.android.TalsaRen;

/*激活码校验结果*/
class TalsaRenLemonLoginCenterTwiceGuestActivationListener implements TalsaRen.ILemonRegCodeListener {
    private final String val$rmessage;
    private final Context val$context;
    private final TalsaRen.ILemonLoginCenterListener val$lemonloginCenterListener;
    private final String val$msg;
    private final String val$data;

    TalsaRenLemonLoginCenterTwiceGuestActivationListener(String rmessage, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String msg, String data) {
        this.val$rmessage = rmessage;
        this.val$context = context;
        this.val$lemonloginCenterListener = lemonloginCenterListener;
        this.val$msg = msg;
        this.val$data = data;
    }

    public void oncomplete(int Acode, String msg) {
        if (Acode == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(val$context);
            builder.setMessage(val$msg).setCancelable(false).setPositiveButton("确定", new TalsaRenLemonLoginCenterTwiceGuestLoginConfirmListener(this, val$rmessage, val$context, val$lemonloginCenterListener, val$msg, val$data));
            builder.create().show();
        } else {
            val$lemonloginCenterListener.onComplete("guest", -1, val$msg, val$data);
        }
    }
}
