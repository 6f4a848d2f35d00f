/*
 * Runs the activation check for a login with the "wechat" account type and finishes the login when
 * it succeeds. On success it records tracking, posts a what=2 message with the login dialog, saves
 * the account rows and calls the caller's listener. All inputs come through the constructor,
 * except the user id and registration flag, which are read from the shared
 * TalsaRenLemonUserVariables fields. Those fields must already be filled when run executes.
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
import com.quavoto.activatecode.TalsaRenCheckActivated;

class WechatActivationRunnable implements Runnable {
    final TalsaRenLemonLoginCenterTwice.PrivateLoginListener.ActivateCallBack.ReCheckLoginCallBack.PrpomitonCallBack.WechatCallBack outer;
    /**
     * Raw login reply JSON. It is sent to the activation check and passed back to the listener
     * unchanged.
     */
    private final String data;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;
    /**
     * The code and message from the earlier login reply, passed on as they are when activation
     * succeeds.
     */
    private final int code;
    private final String message;

    WechatActivationRunnable(TalsaRenLemonLoginCenterTwice.PrivateLoginListener.ActivateCallBack.ReCheckLoginCallBack.PrpomitonCallBack.WechatCallBack wechatCallBack, String data, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = wechatCallBack;
        this.data = data;
        this.context = context;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRen.ILemonRegCodeListener() {
            @Override
            public void oncomplete(int Acode, String msg) {
                if (Acode == 0) {
                    //登录成功
                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");


                    // An empty user id skips both tracking calls. The account table writes below
                    // still run with that id.
                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                        ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    }
                    // When is_regster is "1", the register tracking and the SDK_LOGINVIEW_REGIST
                    // breakpoint are added.
                    if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                        //注册成功
                        //注册统计
                        if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                            ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                        }
                        ITeaAgent.getInstance(context).setRegister("wechat");

                        TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                    }

                    Message msg2 = new Message();
                    msg2.what = 2;
                    msg2.obj = TalsaRenLemonLoginCenterTwice.dialog;
                    TalsaRen.TalsaRenHandler.sendMessage(msg2);

                    // Inserts when isHaveLemonColumn returns true for the user id, otherwise
                    // updates. The nick, name and password come from static fields of
                    // TalsaRenLemonLoginCenterTwice.
                    if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                        TalsaRen.db.insert_lemonaccount_pwd("wechat", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    } else {
                        TalsaRen.db.updateLemonData("wechat", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    }

                    //临时数据保存
                    if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                        // Insert runs when select_lemonaccountTwice returns no rows; otherwise the
                        // same values go to updateLemonDataTwice.
                        TalsaRen.db.insert_lemonaccount_pwdTwice("wechat", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    } else {
                        TalsaRen.db.updateLemonDataTwice("wechat", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    }

                    // On success the listener gets the stored code (0 when it came from a
                    // successful login reply), the message and the raw data.
                    listener.onComplete("wechat", code, message, data);

                } else {
                    //激活失败，回调，结束
                    listener.onComplete("wechat", -1, message, data);
                }
            }
        });
    }
}
