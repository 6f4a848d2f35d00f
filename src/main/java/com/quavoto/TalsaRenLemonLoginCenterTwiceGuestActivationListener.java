package com.quavoto;

import android.app.AlertDialog;
import android.content.Context;

import com.talsaren.android.TalsaRen;

/*激活码校验结果*/
class TalsaRenLemonLoginCenterTwiceGuestActivationListener implements TalsaRen.ILemonRegCodeListener {
    private final String rmessage;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final String msg;
    private final String data;

    TalsaRenLemonLoginCenterTwiceGuestActivationListener(String rmessage, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String msg, String data) {
        this.rmessage = rmessage;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.msg = msg;
        this.data = data;
    }

    public void oncomplete(int Acode, String msg) {
        if (Acode == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(this.msg).setCancelable(false).setPositiveButton("确定", new TalsaRenLemonLoginCenterTwiceGuestLoginConfirmListener(this, rmessage, context, lemonloginCenterListener, this.msg, data));
            builder.create().show();
        } else {
            lemonloginCenterListener.onComplete("guest", -1, this.msg, data);
        }
    }
}
