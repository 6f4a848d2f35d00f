/*
 * Final step of WeChat login after a registration-code check. On success it records breakpoints
 * and tracking events and sends each existing login dialog to the shared handler. It then saves
 * the WeChat account into both local account tables and reports to the login center listener. On
 * failure it reports code -1. User details come from the static TalsaRenLemonUserVariables, so
 * they must be filled before oncomplete runs.
 */
package com.quavoto.authorization;

import android.os.Message;
import android.text.TextUtils;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;

class RegCodeListener
    implements TalsaRen.ILemonRegCodeListener {
    private final Context context;
    private final String unionid;
    private final String access_token;
    private final TalsaRen.ILemonLoginCenterListener lemon_loginlistener;
    private final int code;
    private final String message;
    final CheckActivatedRunnable outer;

    RegCodeListener(CheckActivatedRunnable outer, final Context context, final String unionid, final String access_token, final TalsaRen.ILemonLoginCenterListener lemon_loginlistener, final int code, final String message) {
        this.outer = outer;
        this.context = context;
        this.unionid = unionid;
        this.access_token = access_token;
        this.lemon_loginlistener = lemon_loginlistener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void oncomplete(int Acode, String msg) {
        // Only Acode 0 counts as success; every other value takes the -1 branch below.
        if (Acode == 0) {
            TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_LOGIN");
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) {
                // ISREGISTER "1" marks a newly created account, and only then are the register
                // tracking event and breakpoint sent.
                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                        ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    }
                    ITeaAgent.getInstance(context).setRegister("wechat");
                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_REGIST");
                }
            }
            // An empty account table selects the first-time login center dialog; otherwise the
            // returning-user dialog is used.
            if (TalsaRen.db.select_lemonaccount().getCount() == 0) {
                Message msg1 = new Message();
                // Message code 2 with a dialog as obj is sent for each dialog here, and null
                // dialogs are skipped so the handler never gets a null obj.
                msg1.what = 2;
                msg1.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                TalsaRen.TalsaRenHandler.sendMessage(msg1);
            }
            else if (TalsaRen.db.select_lemonaccount().getCount() != 0) {
                Message msg1 = new Message();
                msg1.what = 2;
                msg1.obj = TalsaRenLemonLoginCenterTwice.dialog;
                TalsaRen.TalsaRenHandler.sendMessage(msg1);
            }
            if (TalsaRenLemonRegist.dialogRegist != null) {
                Message msg1 = new Message();
                msg1.what = 2;
                msg1.obj = TalsaRenLemonRegist.dialogRegist;
                TalsaRen.TalsaRenHandler.sendMessage(msg1);
            }
            if (TalsaRenLemonBindAccount.dialogBindAccount != null) {
                Message msg1 = new Message();
                msg1.what = 2;
                msg1.obj = TalsaRenLemonBindAccount.dialogBindAccount;
                TalsaRen.TalsaRenHandler.sendMessage(msg1);
            }
            if (TalsaRenLemonLogin.dialogLogin != null) {
                Message msg1 = new Message();
                msg1.what = 2;
                msg1.obj = TalsaRenLemonLogin.dialogLogin;
                TalsaRen.TalsaRenHandler.sendMessage(msg1);
            }
            // When isHaveLemonColumn is true for the user id, a new row is inserted; otherwise the
            // existing data is updated.
            if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                TalsaRen.db.insert_lemonaccount_pwd("wechat", TalsaRenAdstrack.show_name, unionid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.updateLemonData("wechat", TalsaRenAdstrack.show_name, unionid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            // The second table keeps a single entry: insert when it is empty, otherwise update it.
            if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                TalsaRen.db.insert_lemonaccount_pwdTwice("wechat", TalsaRenAdstrack.show_name, unionid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.updateLemonDataTwice("wechat", TalsaRenAdstrack.show_name, unionid, access_token, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            // Reports the code and message captured from the registration reply, with the stored
            // LOGIN_AUTH_DATA as data.
            this.lemon_loginlistener.onComplete("wechat", this.code, this.message, TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);
        }
        else {
            // The failure keeps the original message but replaces the code with -1.
            this.lemon_loginlistener.onComplete("wechat", -1, this.message, TalsaRenLemonUserVariables.LOGIN_AUTH_DATA);
        }
    }
}
