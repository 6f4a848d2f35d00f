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
    final /* synthetic */ TalsaRenLemonLoginCenterTwiceGuestActivationListener this$8;
    private final /* synthetic */ String val$rmessage;
    private final /* synthetic */ Context val$context;
    private final /* synthetic */ TalsaRen.ILemonLoginCenterListener val$lemonloginCenterListener;
    private final /* synthetic */ String val$msg;
    private final /* synthetic */ String val$data;

    TalsaRenLemonLoginCenterTwiceGuestLoginConfirmListener(TalsaRenLemonLoginCenterTwiceGuestActivationListener this$8, String rmessage, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String msg, String data) {
        this.this$8 = this$8;
        this.val$rmessage = rmessage;
        this.val$context = context;
        this.val$lemonloginCenterListener = lemonloginCenterListener;
        this.val$msg = msg;
        this.val$data = data;
    }

    public void onClick(DialogInterface dialog, int which) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + this.val$rmessage);
        TalsaRenBreakPoint.getInstance(this.val$context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
            ITrackingIO.getInstance(this.val$context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                ITrackingIO.getInstance(this.val$context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            ITeaAgent.getInstance(this.val$context).setRegister("guest");
            TalsaRenBreakPoint.getInstance(this.val$context).startBreakPoint("SDK_LOGINVIEW_REGIST");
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
        this.val$lemonloginCenterListener.onComplete("guest", 0, this.val$msg, this.val$data);
    }
}
