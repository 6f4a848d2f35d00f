/*
 * Handles the response to a JD authorization request. On code 0 it parses the JSON payload, copies
 * its fields into static slots of TalsaRenLemonUserVariables, and adds empty headImg and sex keys
 * plus a nickname to the stored data. It may then post a promotion screen, and it runs a mobile
 * login check whose success posts RealNameRunnable. Every failure path reports to the login-center
 * listener with channel "jd". The code is the server's own code for a rejected request, or -1 to
 * -4 for parse, IO, missing-file and bad-URL errors. The supplied Context is cast to Activity, so
 * it must be one.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class JdHttpAuthorizationListener implements TalsaRen.IRequestListener {
    /**
     * Receives the final outcome on each failure path. On success it is handed on to the promotion
     * and real-name runnables rather than called here.
     */
    private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
    private final String uid;
    private final String tokenCode;

    /**
     * The first String is kept as uid and the second as tokenCode; neither is read here except to
     * pass them to RealNameRunnable.
     */
    JdHttpAuthorizationListener(Context context, TalsaRen.ILemonLoginCenterListener listener, String str, String str2) {
        this.uid = str;
        this.tokenCode = str2;
        this.context = context;
        this.lemonLoginListener = listener;
    }

    @Override
    public void onComplete(final int code, final String msg, final String data) {
        int twoConfirm;
        // The progress dialog is closed first, so every branch below, including the rejected-code
        // path at the end, starts with it dismissed.
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        DLog.i("ElteLioJDHttpObject", "code: " + code + "  msg: " + msg);
        if (code == 0) {
            try {
                Message message = new Message();
                message.what = 12;
                // Message 12 is posted to the shared handler with an 18000 ms delay before parsing
                // begins, so it is already queued even when parsing later fails.
                TalsaRen.TalsaRenHandler.sendMessageDelayed(message, 18000);
                DLog.i("ElteLioJDHttpObject", "\u5f00\u59cb\u53d1\u900118\u79d2\u5ef6\u8fdf\u6d88\u606f\u3002\u3002\u3002");
                JSONObject json_data = new JSONObject(data);
                String userid = json_data.getString("user_id");
                String token = json_data.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");
                String is_regster = json_data.optString("is_regster");
                // getString and getInt throw when their key is missing, so absent user_id, sign or
                // real_name sends control to the catch block. Keys read with opt* fall back to ""
                // or 0 instead.
                int real_name = json_data.getInt("real_name");
                DLog.i("ElteLioJDHttpObject", "real_name=" + real_name);
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "jd";
                // Each addKey call takes the previous result. For example, the raw data gains
                // headImg "", then sex "", then nickname show_name. The result replaces the
                // unmodified copy stored just above.
                String withHeadImg = TalsaRenJsonUtil.addKey(data, "headImg", "");
                String withSex = TalsaRenJsonUtil.addKey(withHeadImg, "sex", "");
                String newData = TalsaRenJsonUtil.addKey(withSex, "nickname", TalsaRenAdstrack.show_name);
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = newData;
                twoConfirm = json_data.optInt("twoConfirm");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json_data.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
            } catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioJDHttpObject", ":Parse Json error:" + e.getMessage());
                TalsaRenExceptionUtil.handle(e);
                this.lemonLoginListener.onComplete("jd", -1, e.getMessage(), "");
                return;
            }
            // The promotion runnable is posted only when isCanPromotion is exactly "1". It does
            // not replace the login check below, which is posted in both cases.
            if (!(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION == null || !TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1"))) {
                DLog.i("ElteLioJDHttpObject", "\u5f39\u51fa\u63a8\u5e7f\u5458\u754c\u9762.....");
                ((Activity) this.context).runOnUiThread(new TalsaRenLemonJDPromotionRunnable(this.context, code, msg, data, this.lemonLoginListener));
            }
            ((Activity) this.context).runOnUiThread(new Runnable() {
                public void run() {
                    // The check uses the mobile value stored above. That value is "" when the
                    // response has no mobile key, because optString returns an empty string.
                    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
                        public void oncomplete(int checkCode) {
                            // Only checkCode 0 continues. Any other value ends the flow here
                            // without calling lemonLoginListener.
                            if (checkCode == 0) {
                                ((Activity) context).runOnUiThread(new RealNameRunnable(context, data, uid, tokenCode, lemonLoginListener, code, msg));
                            }
                        }
                    });
                }
            });
            // Returning here keeps the success path from falling through to the error toast and
            // callback below.
            return;
        }
        // A nonzero server code is shown as a toast and passed unchanged to the listener with
        // empty data.
        TalsaRenMyToast.showMessage(this.context, msg);
        this.lemonLoginListener.onComplete("jd", code, msg, "");
    }

    @Override
    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonLoginListener.onComplete("jd", -2, e.getMessage(), "");
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonLoginListener.onComplete("jd", -3, e.getMessage(), "");
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonLoginListener.onComplete("jd", -4, e.getMessage(), "");
    }

    /**
     * Read by the anonymous check callback, and it must be an Activity for the runOnUiThread
     * casts.
     */
    private final Context context;

    // Starts the real-name verification once the login check has passed.
    static class RealNameRunnable implements Runnable {
        private final Context context;
        private final String data;
        private final String uid;
        private final String tokenCode;
        private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
        private final int code;
        private final String msg;

        RealNameRunnable(Context context, String data, String uid, String tokenCode,
                TalsaRen.ILemonLoginCenterListener listener, int code, String msg) {
            this.context = context;
            this.data = data;
            this.uid = uid;
            this.tokenCode = tokenCode;
            this.lemonLoginListener = listener;
            this.code = code;
            this.msg = msg;
        }

        /**
         * LOGIN_AUTH_DATA is read when run executes, not when the runnable is built, so real-name
         * verification gets the augmented JSON. The listener, by contrast, receives the raw data
         * captured in the constructor.
         */
        public void run() {
            TalsaRenLemonRealName.TalsaRenLemonrealname(context, "jd", TalsaRenLemonUserVariables.LOGIN_AUTH_DATA, new TalsaRenLemonJDRealnameListener(context, data, uid, tokenCode, lemonLoginListener, code, msg));
        }
    }
}
