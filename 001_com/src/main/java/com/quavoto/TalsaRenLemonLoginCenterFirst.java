/*
 * Attaches click handlers to the login-center buttons that TalsaRenLemonLoginCenter keeps in
 * static fields, so lemonLoginCenterFirst must run only after those fields hold views. Every
 * handler except forget password first records a named event through TalsaRenBreakPoint, then
 * starts a Weibo, QQ, WeChat, JD, guest, phone, account, register or password flow. QuavoToMode
 * flags choose between flows. Account login, register and forget password first post a Message
 * carrying dialogLoginCenter to TalsaRen.TalsaRenHandler. Some handlers pass the method's listener
 * parameter, while the guest, phone and account handlers pass the static
 * TalsaRenLemonLoginCenter.ilemonLoginCenterListener instead.
 */
package com.quavoto;

import android.content.Context;
import android.os.Message;
import android.view.View;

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

/**
 * 首页面的点击初始化和监听事件
 * 微博登录
 * QQ登录
 * 微信登录
 * 京东登录
 * 游客登录
 * 手机登录
 * 账号登录
 * 注册
 * 忘记密码
 */
public class TalsaRenLemonLoginCenterFirst {

    private static final String TAG = "ElteLioLemonLoginCenterFirst";

    /**
     * Each button field is dereferenced directly, except btnPhoneLogin, so a null button throws
     * here. Since setOnClickListener replaces a view's listener, calling this again rebinds the
     * buttons rather than stacking handlers.
     */
    public static void lemonLoginCenterFirst(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {

        // 微博点击
        TalsaRenLemonLoginCenter.btnsinaweiboLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_SINA _CLICK");
                // The Weibo, QQ and WeChat helpers all get the mode string "login" plus this
                // method's listener parameter.
                TalsaRenLemonBtnSinaWeibo.TalsaRenLemonbtnsinaweibo(context, "login", lemonloginCenterListener);
            }
        });


        // QQ点击
        TalsaRenLemonLoginCenter.btnqqLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_QQ _CLICK");
                TalsaRenLemonBtnQQ.TalsaRenLemonbtnqq(context, "login", lemonloginCenterListener);
            }
        });

        // 微信点击
        TalsaRenLemonLoginCenter.btnwechatLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_WECHAT_CLICK");
                TalsaRenLemonBtnWechat.TalsaRenLemonbtnwechat(context, "login", lemonloginCenterListener);
            }
        });

        // 京东点击
        TalsaRenLemonLoginCenter.btnjdLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_UNION_JD_CLICK");
                // The JD helper takes no mode string, unlike the other three third-party buttons.
                TalsaRenLemonBtnJD.TalsaRenLemonbtnjd(context, lemonloginCenterListener);
            }
        });

        // 快速 / 游客登录
        TalsaRenLemonLoginCenter.btnFastLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fastLogin(context, lemonloginCenterListener);
            }

            // Private helper of this anonymous listener, so only the guest button reaches it.
            private void fastLogin(final Context context, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {

                // 埋点
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_QUICK_CLICK");

                // The guest login waits on the permission callback only when both getSystemVersion
                // and getSystemModel return true. In every other case it starts at once. In all
                // four SDK_CODE_MODE branches the same fastLogin call is made, and only the log
                // text differs.
                if (TalsaRenLemonUtils.getSystemVersion()) {
                    if (TalsaRenLemonUtils.getSystemModel()) {
                        // Here the login runs only if GetPermission later invokes Permission(), so
                        // a callback that never fires means no login at all.
                        GetPermission.getInstance().
                                getAppDetailSettingIntent(context, new PermissionCallback() {
                                    @Override
                                    public void Permission() {
                                        // 游客登录
                                        if (QuavoToMode.SDK_CODE_MODE) {
                                            TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                                            DLog.i(TAG, "SDK_CODE_MODE【true】新版界面，无邀请码 + btnFastLogin");
                                        } else {
                                            // 游客登录
                                            TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                                            DLog.i(TAG, "SDK_CODE_MODE【false】旧版界面，无邀请码 + btnFastLogin");
                                        }
                                    }
                                });
                    } else {
                        // 游客登录
                        if (QuavoToMode.SDK_CODE_MODE) {
                            TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                            DLog.i(TAG, "SDK_CODE_MODE【true】新版界面，无邀请码 + btnFastLogin");
                        } else {
                            // 游客登录
                            TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                            DLog.i(TAG, "SDK_CODE_MODE【false】旧版界面，无邀请码 + btnFastLogin");
                        }
                    }
                } else {
                    // 游客登录
                    if (QuavoToMode.SDK_CODE_MODE) {
                        TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                        DLog.i(TAG, "SDK_CODE_MODE【true】新版界面，无邀请码 + btnFastLogin");
                    } else {
                        // 游客登录
                        TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                        DLog.i(TAG, "SDK_CODE_MODE【false】旧版界面，无邀请码 + btnFastLogin");
                    }
                }
            }
        });

        // The phone button is wired only when phone login mode is on. Even then, the null check
        // skips it when the view is absent.
        if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {


            // 手机登录
            if (TalsaRenLemonLoginCenter.btnPhoneLogin != null) {
                TalsaRenLemonLoginCenter.btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 埋点
                        TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_QUICK_CLICK");

                        // With SDK_CODE_MODE on, the phone button opens TalsaRenLemonFastlogin
                        // rather than the fastLogin that the guest button uses. With it off, both
                        // buttons end in the same fastLogin call.
                        if (QuavoToMode.SDK_CODE_MODE) {
                            // 新版界面，有邀请码功能
                            TalsaRenLemonFastLogin.TalsaRenLemonFastlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                            DLog.i(TAG, "SDK_CODE_MODE【true】新版界面，有邀请码 + btnPhoneLogin");
                        } else {
                            // 旧版界面，无邀请码
                            TalsaRenLemonFastLogin.fastLogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
                            DLog.i(TAG, "SDK_CODE_MODE【false】旧版界面，无邀请码 + btnPhoneLogin");
                        }
                    }
                });
            }
        }

        // 账号登录
        TalsaRenLemonLoginCenter.btnUserLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 埋点
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK");

                // A Message with what set to 2 and the login-center dialog as obj is queued on
                // TalsaRen.TalsaRenHandler before the account login starts. The register handler
                // posts the same pair, and forget password posts what 5 instead.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                TalsaRen.TalsaRenHandler.sendMessage(msg);
                TalsaRenLemonLogin.TalsaRenLemonlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);

            }
        });

        // 注册
        TalsaRenLemonLoginCenter.btnUserRegister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 埋点
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
                // This is the same what 2 message the account login sends, queued before either
                // register flow opens.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                TalsaRen.TalsaRenHandler.sendMessage(msg);


                // The flag picks the real-name bind flow or the plain bind flow. Both get this
                // method's listener parameter, an empty string and "regist", so only the target
                // class differs.
                if (QuavoToMode.SDK_REALNAME_MODE_REGISTER) {
                    DLog.i(TAG, "register === " +
                            "QuavoToMode.SDK_REALNAME_MODE_REGISTER" + QuavoToMode.SDK_REALNAME_MODE_REGISTER);
                    // 通过注册绑定手机号码，做实名制
                    TalsaRenLemonBindAccountRealname.TalsaRenLemonBindAccount(context, lemonloginCenterListener
                            , "", "regist");

                } else {
                    // 绑定账号
                    DLog.i(TAG, "register === bind");
                    TalsaRenLemonBindAccount.TalsaRenLemonBindAccount(context, lemonloginCenterListener
                            , "", "regist");
                }
            }
        });

        // 忘记密码
        TalsaRenLemonLoginCenter.btnForgetPwd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the other handlers, this one records no breakpoint event and sends what 5
                // rather than 2.
                Message msg = new Message();
                msg.what = 5;
                msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                TalsaRen.TalsaRenHandler.sendMessage(msg);

                // 忘记密码
                if (QuavoToMode.SDK_PHONE_LOGIN_MODE) {
                    // 如果可以使用手机登陆，换新的忘记密码弹窗
                    TalsaRenLemonForgetPwdForphone.lemonForgetPwdForPhone(context);

                } else {
                    TalsaRenLemonUpdatePwd.lemonupdatePwd(context);
                }
            }
        });
    }
}
