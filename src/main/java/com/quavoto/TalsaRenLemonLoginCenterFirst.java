/*
 * Wires click handlers onto the static buttons held by TalsaRenLemonLoginCenter, so each entry on
 * the login-center screen opens its own login, registration or recovery flow. Every handler first
 * records a breakpoint event through TalsaRenBreakPoint, then starts the flow for that button.
 * Several handlers first post message 2, carrying the shared dialogLoginCenter, to the shared
 * TalsaRen.TalsaRenHandler. QuavoToMode flags are read at click time to pick a branch.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.quavoto.authorization.TalsaRenLemonBindAccount;
import com.quavoto.authorization.TalsaRenLemonBindAccountRealname;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnJD;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnQQ;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnSinaWeibo;
import com.quavoto.authorization.TalsaRenLemonBtn.TalsaRenLemonBtnWechat;
import com.quavoto.authorization.TalsaRenLemonFastLogin;
import com.quavoto.authorization.TalsaRenLemonLogin;
import com.quavoto.authorization.TalsaRenLemonPhoneRegist;

public class TalsaRenLemonLoginCenterFirst {
    /**
     * Tag passed to every DLog call in this class.
     */
    private static final String TAG = "ElteLioLemonLoginCenterFirst";

    /**
     * Call only after TalsaRenLemonLoginCenter has created its buttons: every button except
     * btnPhoneLogin is used without a null check, so a null one throws NullPointerException here.
     * The handlers capture context and the listener, and some cast context to Activity, so context
     * must be an Activity.
     */
    public static void lemonLoginCenterFirst(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        // Weibo, QQ and WeChat are given the "login" mode string and this method's listener; the
        // JD handler passes no mode string.
        TalsaRenLemonLoginCenter.btnsinaweiboLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
                TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login", lemonloginCenterListener);
            }
        });

        TalsaRenLemonLoginCenter.btnqqLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
                TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
            }
        });

        TalsaRenLemonLoginCenter.btnwechatLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
                TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
            }
        });

        TalsaRenLemonLoginCenter.btnjdLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
                TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
            }
        });

        TalsaRenLemonLoginCenter.btnFastLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Both conditions must hold for the phone branch. With SDK_PHONE_LOGIN_MODE true
                // but btnPhoneLogin null, the click falls through to quick login.
                if (QuavoToMode.SDK_PHONE_LOGIN_MODE && TalsaRenLemonLoginCenter.btnPhoneLogin != null) {

                    DLog.i(TAG, "一次登录进入手机账号登录界面 + btnFastLogin");

                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_ MOBILE _CLICK");

                    // Message 2 with the login-center dialog is posted before the phone screen
                    // opens, so the handler receives it ahead of the new view.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                    TalsaRen.TalsaRenHandler.sendMessage(msg);

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Phone registration gets this method's listener, not the one stored
                            // on the login center.
                            TalsaRenLemonPhoneRegist.TalsaRenLemonphoneregist(context, lemonloginCenterListener);
                        }
                    });

                } else {
                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_QUICK_CLICK");

                    // SDK_CODE_MODE picks the entry point: true calls TalsaRenLemonFastlogin,
                    // false calls fastLogin. Both report to
                    // TalsaRenLemonLoginCenter.ilemonLoginCenterListener rather than the
                    // parameter.
                    if (QuavoToMode.SDK_CODE_MODE) {
                        TalsaRenLemonFastLogin.TalsaRenLemonFastlogin(context,
                                TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                        DLog.i(TAG, "SDK_CODE_MODE【true】新版界面，有邀请码 +btnFastLogin");
                    } else {
                        TalsaRenLemonFastLogin.fastLogin(context,
                                TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                        DLog.i(TAG, "SDK_CODE_MODE【false】旧版界面，无邀请码 + btnFastLogin");
                    }
                }
            }
        });

        // Uses the same test as the fast-login button, so in phone mode the roles swap.
        // btnFastLogin opens phone registration, and btnPhoneLogin runs the quick-login branch
        // below. With the flag off, btnPhoneLogin gets no handler here.
        if (QuavoToMode.SDK_PHONE_LOGIN_MODE && TalsaRenLemonLoginCenter.btnPhoneLogin != null) {
            TalsaRenLemonLoginCenter.btnPhoneLogin.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_QUICK_CLICK");

                    if (QuavoToMode.SDK_CODE_MODE) {
                        TalsaRenLemonFastLogin.TalsaRenLemonFastlogin(context,
                                TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                        DLog.i(TAG, "SDK_CODE_MODE【true】新版界面，有邀请码 + btnPhoneLogin");
                    } else {
                        TalsaRenLemonFastLogin.fastLogin(context,
                                TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                        DLog.i(TAG, "SDK_CODE_MODE【false】旧版界面，无邀请码 + btnPhoneLogin");
                    }
                }
            });
        }

        // Account login posts message 2 and then opens the login screen on the click thread,
        // passing the login center's stored listener.
        TalsaRenLemonLoginCenter.btnUserLogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK");
                Message msg = new Message();
                msg.what = 2;
                msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                TalsaRen.TalsaRenHandler.sendMessage(msg);
                TalsaRenLemonLogin.TalsaRenLemonlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
            }
        });

        TalsaRenLemonLoginCenter.btnUserRegister.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
                Message msg = new Message();
                msg.what = 2;
                msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                TalsaRen.TalsaRenHandler.sendMessage(msg);
                // SDK_REALNAME_MODE_REGISTER chooses between the real-name and plain bind-account
                // screens. Both receive an empty string and the "regist" mode string.
                if (QuavoToMode.SDK_REALNAME_MODE_REGISTER) {
                    DLog.i(TAG, "register === QuavoToMode.SDK_REALNAME_MODE_REGISTER" + QuavoToMode.SDK_REALNAME_MODE_REGISTER);
                    TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context, lemonloginCenterListener, "", "regist");
                } else {
                    DLog.i(TAG, "register === bind");
                    TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, lemonloginCenterListener, "", "regist");
                }
            }
        });

        // Unlike the other handlers, this one posts no message 2, so the login-center dialog is
        // left as it is.
        TalsaRenLemonLoginCenter.btnForgetPwd.setOnClickListener(new OnClickListener() {

            public void onClick(final View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_FINDPWD_CLICK");
                ((Activity) context).runOnUiThread(new Runnable() {

                    // Runs through runOnUiThread, so a non-Activity context would fail at the cast
                    // before this is queued.
                    public void run() {
                        TalsaRenLemonForgetPWD.TalsaRenLemonForgetPWD(context);
                    }
                });
            }
        });

    }
}
