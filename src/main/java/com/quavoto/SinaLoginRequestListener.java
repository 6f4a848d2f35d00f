/*
 * Handles the reply to a login request for the "sinaweibo" account type. On code 0 it parses the
 * JSON reply into the shared static fields of TalsaRenLemonUserVariables. It then runs three steps
 * in order on the UI thread: a login check, a real-name step and an activation check, each
 * starting only when the one before reports 0. When activation succeeds it records tracking
 * events, posts the login dialog to the shared handler, saves the account rows and calls the
 * caller's listener. Transport errors end the flow at once with codes -2, -3 or -4.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.authorization.TalsaRenLemonRealName;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * 微博账号登录
 */
class SinaLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;
    /**
     * Must be an Activity, because onComplete casts it to run each step on the UI thread; any
     * other Context type would throw ClassCastException.
     */
    private final Context context;
    /**
     * Caller's callback. It always gets "sina" as the account tag, with the request code on
     * success, -1 when activation fails and -2 to -4 on transport errors.
     */
    private final TalsaRen.ILemonLoginCenterListener listener;

    SinaLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener activateCallBack, Context context, TalsaRen.ILemonLoginCenterListener listener) {
        this.outer = activateCallBack;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onComplete(final int code, final String message, final String data) {
        // Closes the progress dialog before branching, so it closes for both zero and nonzero
        // codes.
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

        // These locals are only copied into the shared fields. If a getString or getInt call
        // throws, the shared fields written before that key keep their new values, and the rest
        // keep whatever they held before.
        int real_name = -1;
        String userid = "";
        String token = "";
        String is_regster = "";
        // A nonzero code only shows the server message as a toast, and the listener is not called
        // on this path.
        if (code != 0) {
            TalsaRenMyToast.showMessage(context, message);
        }
        if (code == 0) {
            try {
                //发送18秒后消息
                Message msg2 = new Message();
                // Queues a what=12 message on the shared handler 18000 ms (18 s) later. This
                // happens before parsing, so the message is queued even when the JSON is bad.
                msg2.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(msg2, 18000);
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");


                // getString and getInt throw when user_id, sign or real_name is missing, which
                // jumps to the catch. optString and optInt give "" and 0 instead when
                // isCanPromotion, is_regster, twoConfirm or mobile is missing.
                JSONObject json_data = new JSONObject(data);
                userid = json_data.getString("user_id");
                token = json_data.getString("sign");
                String promotion = json_data.optString("isCanPromotion");
                // Stored at once, before real_name is read, so the promotion check below still
                // sees the new value if real_name turns out to be missing.
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = promotion;
                real_name = json_data.getInt("real_name");
                is_regster = json_data.optString("is_regster");

                DLog.i("ElteLioLemonLoginCenterTwice", "real_name=" + real_name);

                // The later callbacks read the user id, flags and mobile back from these static
                // fields instead of receiving them as arguments.
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                // The same "sinaweibo" literal is passed to the real-name step and to the account
                // table writes below.
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "sinaweibo";

                int twoConfirm = json_data.optInt("twoConfirm");
                //二次确认服务器返回手机号码
                String twoMobile = json_data.optString("mobile");

                // The login check below reads the mobile from this field, so it must be set before
                // that step runs.
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = twoMobile;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;

            } catch (Exception e) {
                // The exception is logged and handled, but it does not stop the method: the
                // promotion check and the step chain below still run with whatever the shared
                // fields hold.
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
                TalsaRenExceptionUtil.handle(e);
            }


            // The string "1" selects the promotion screen. That runnable is queued in addition to
            // the step chain below, not in place of it.
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                //说明是推广员
                DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");

                ((Activity) context).runOnUiThread(new SinaPromotionRunnable(this,context,code,message,data,listener));
            }


            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // First step, a login check using the stored mobile. Only Lcode 0 moves on;
                    // any other value ends the chain here without calling the listener.
                    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
                        @Override
                        public void oncomplete(int Lcode) {
                            if (Lcode == 0) {  //安全验证成功，实名认证开始
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Second step, the real-name check, given "sinaweibo" and
                                        // the raw reply data. Only Rcode 0 moves on to activation.
                                        TalsaRenLemonRealName.TalsaRenLemonrealname(context, "sinaweibo",
                                                data, new TalsaRen.ILemonRealnameListener() {
                                                    @Override
                                                    public void oncomplete(int Rcode, String Rmessage, String Rdata) {
                                                        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + Rmessage);
                                                        if (Rcode == 0) { //实名认证成功，激活码开始
                                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Third step, the activation check on the raw reply
                                                                    // data. Acode 0 finishes the login, and any other
                                                                    // value reports -1 to the listener.
                                                                    TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRen.ILemonRegCodeListener() {
                                                                        @Override
                                                                        public void oncomplete(int Acode, String msg) {
                                                                            if (Acode == 0) {
                                                                                //登录成功
                                                                                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");


                                                                                // Tracking by user id is skipped when the id is
                                                                                // empty, for example after parsing failed at
                                                                                // user_id.
                                                                                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                    ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                }
                                                                                // When is_regster is "1", the register tracking and
                                                                                // the SDK_LOGINVIEW_REGIST breakpoint are added on
                                                                                // top of the login ones.
                                                                                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                                                                                    //注册成功
                                                                                    //注册统计
                                                                                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                        ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                    }
                                                                                    ITeaAgent.getInstance(context).setRegister("sina");

                                                                                    TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                                                                                }

                                                                                // Sends a what=2 message to the shared handler, with
                                                                                // the static dialog of TalsaRenLemonLoginCenterTwice
                                                                                // as its object.
                                                                                Message msg2 = new Message();
                                                                                msg2.what = 2;
                                                                                msg2.obj = TalsaRenLemonLoginCenterTwice.dialog;
                                                                                TalsaRen.TalsaRenHandler.sendMessage(msg2);

                                                                                // If isHaveLemonColumn returns true for the user id,
                                                                                // a new row is inserted; otherwise updateLemonData
                                                                                // is used. Both calls take the nick, name and
                                                                                // password from static fields of
                                                                                // TalsaRenLemonLoginCenterTwice.
                                                                                if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                                                                                    TalsaRen.db.insert_lemonaccount_pwd("sinaweibo", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                } else {
                                                                                    TalsaRen.db.updateLemonData("sinaweibo", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                }

                                                                                //临时数据保存
                                                                                if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                                                                                    // Insert runs when select_lemonaccountTwice returns
                                                                                    // no rows; otherwise the else branch updates the
                                                                                    // existing data with the same values.
                                                                                    TalsaRen.db.insert_lemonaccount_pwdTwice("sinaweibo", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                } else {
                                                                                    TalsaRen.db.updateLemonDataTwice("sinaweibo", TalsaRenLemonLoginCenterTwice.person_nick, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                                                                                }

                                                                                // On success the listener gets the original request
                                                                                // code (0 here), message and raw data.
                                                                                listener.onComplete("sina", code, message, data);

                                                                            } else {
                                                                                //激活失败，回调，结束

                                                                                listener.onComplete("sina", -1, message, data);
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            });

                                                        }
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onIOException(IOException arg0) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        // -2 marks an IOException; data is empty because no reply was parsed.
        listener.onComplete("sina", -2, arg0.getMessage(), "");
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException arg0) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        // -3 marks a FileNotFoundException.
        listener.onComplete("sina", -3, arg0.getMessage(), "");
    }

    @Override
    public void onMalformedURLException(MalformedURLException arg0) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        // -4 marks a MalformedURLException.
        listener.onComplete("sina", -4, arg0.getMessage(), "");
    }
}
