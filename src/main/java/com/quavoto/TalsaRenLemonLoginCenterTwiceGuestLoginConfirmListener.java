package com.quavoto;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

class TalsaRenLemonLoginCenterTwiceGuestLoginConfirmListener implements DialogInterface.OnClickListener {
    final TalsaRenLemonLoginCenterTwiceGuestActivationListener outer;
    private final String rmessage;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final String msg;
    private final String data;

    TalsaRenLemonLoginCenterTwiceGuestLoginConfirmListener(TalsaRenLemonLoginCenterTwiceGuestActivationListener outer, String rmessage, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String msg, String data) {
        this.outer = outer;
        this.rmessage = rmessage;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.msg = msg;
        this.data = data;
    }

    public void onClick(DialogInterface dialog, int which) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + this.rmessage);
        TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
            ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            ITeaAgent.getInstance(this.context).setRegister("guest");
            TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST");
        }
        Message msg = new Message();
        msg.what = 2;
        msg.obj = TalsaRenLemonLoginCenterTwice.dialog;
        TalsaRen.TalsaRenHandler.sendMessage(msg);
        StringBuilder accountName = new StringBuilder();
        accountName.append("游客").append(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
            if (!TalsaRen.db.isHaveLemonColumnTypeGuest("guest")) {
                TalsaRen.db.updateLemonDataGuest("guest", accountName.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.insert_lemonaccount_pwd("guest", accountName.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
        } else if (!TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
            TalsaRen.db.updateLemonData("guest", accountName.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
            TalsaRen.db.insert_lemonaccount_pwdTwice("guest", accountName.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        } else {
            TalsaRen.db.updateLemonDataTwice("guest", accountName.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        this.lemonloginCenterListener.onComplete("guest", 0, this.msg, this.data);
    }
}
