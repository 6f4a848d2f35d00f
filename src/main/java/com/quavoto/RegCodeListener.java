/*
 * Final stage of the login chain, handling the activation-code check result. On 0 it records
 * tracking events, sends the login dialog to TalsaRenHandler, and saves the account credentials
 * held in TalsaRenLemonLoginCenterTwice to the local database. It then reports the original login
 * reply to the caller; on any other result it reports -1 with the original message and data.
 */
package com.quavoto;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

class RegCodeListener implements TalsaRen.ILemonRegCodeListener {
    final ActivateCodeRunnable parent;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final int code;
    private final String message;
    private final String data;

    RegCodeListener(ActivateCodeRunnable parent, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, int code, String message, String data) {
        this.parent = parent;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public void oncomplete(int code, String message) {
        // The code parameter is the activation result; this.code and this.message are the original
        // login reply forwarded to the caller.
        if (code == 0) {
            /**
             * 添加断点
             */
            TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
            /**
             * trackingIO设置登入成功商业统计
             */
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
                ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            /**
             * trackingIO设置注册用户
             */
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                // Registration is recorded only when is_regster from the login reply was exactly
                // "1"; an empty user id skips only the tracking call, while the event and
                // breakpoint below still fire.
                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
                    ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                ITeaAgent.getInstance(context).setRegister("jd");
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
            }
            /**
             * 将对话框发送出去
             */
            Message msg2 = new Message();
            // what = 2 hands the dialog held in TalsaRenLemonLoginCenterTwice to TalsaRenHandler
            // before the credentials are saved and before the caller hears of success.
            msg2.what = 2;
            msg2.obj = TalsaRenLemonLoginCenterTwice.dialog;
            TalsaRen.TalsaRenHandler.sendMessage(msg2);
            /**
             * 记录本机的账号密码
             */
            if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                TalsaRen.db.insert_lemonaccount_pwd("jd", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.updateLemonData("jd", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            // The Twice table is checked by row count: it is inserted into only while empty, and
            // otherwise updated with this login's name, password and user id.
            if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                // This uses the same person_nick, person_name and person_pwd statics as the first
                // table, so both store the same credentials.
                TalsaRen.db.insert_lemonaccount_pwdTwice("jd", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.updateLemonDataTwice("jd", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            //transmit
            lemonloginCenterListener.onComplete("jd", this.code, this.message, this.data);
        } else {//激活失败
            //transmit
            lemonloginCenterListener.onComplete("jd", -1, this.message, this.data);
        }
    }
}
