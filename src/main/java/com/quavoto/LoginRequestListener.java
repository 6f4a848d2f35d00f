/*
 * Handles the server reply to the login request sent from TalsaRenLemonLoginCenterTwice. On
 * success it schedules a delayed handler message and stores the reply fields in the static
 * TalsaRenLemonUserVariables. It then posts LoginCheckRunnable, which starts the chain through
 * login check, real-name verification and activation code. The original code, message and data
 * ride unchanged to the caller's listener at the end of that chain.
 */
package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class LoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwice parent;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    LoginRequestListener(TalsaRenLemonLoginCenterTwice parent, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.parent = parent;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    @Override
    public void onComplete(int code, String message, String data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "code : " + code + " message : " + message + " data : " + data);
        // The dialog is dismissed before branching, so it closes for every reply code.
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (code != 0) {
            TalsaRenMyToast.showMessage(context, message);
        }
        // Non-zero codes never reach the caller's listener from here; 148 also starts a new login
        // using the listener kept in TalsaRenLemonLoginCenter.
        if (code == 148) {
            ((Activity) context).runOnUiThread(new RetryLoginRunnable(this, context));
        }
        if (code == 0) {
            try {
                /**
                 * 发送18秒延迟消息
                 */
                Message msg = new Message();
                // Queued before parsing, so TalsaRenHandler receives what = 12 after 18 * 1000 ms
                // even when the payload below fails to parse.
                msg.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(msg, 18 * 1000);
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");
                //data: { "user_id":"","mobile":"","sign":""}
                JSONObject json_data = new JSONObject(data);
                // getString and getInt throw when user_id, sign or real_name are missing, which
                // skips all later assignments; optString and optInt fall back to an empty string
                // and 0.
                String userid = json_data.getString("user_id");
                String token = json_data.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");
                int real_name = json_data.getInt("real_name");
                String is_regster = json_data.optString("is_regster");
                DLog.i("ElteLioLemonLoginCenterTwice", "real_name=" + real_name);
                //添加数据
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "jd";
                int twoConfirm = json_data.optInt("twoConfirm");
                String mobile = json_data.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
            } catch (Exception e) {
                // A parse failure is logged and passed on, but the promotion check and login check
                // below still run on whatever values are stored.
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
                TalsaRenExceptionUtil.handle(e);
            }
            /**
             * LOGIN_AUTH_ISCANPROMOTION为"1"时，展示推广员页面！
             */
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                // Runs only when isCanPromotion is exactly "1"; the promotion screen is posted
                // before the login check.
                DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
                //展示推广员页面
                ((Activity) context).runOnUiThread(new PromotionRunnable(this, context, code, message, data, this.lemonloginCenterListener));
            }
            /**
             * 调用登录校验方法
             */
            ((Activity) context).runOnUiThread(new LoginCheckRunnable(this, context, data, this.lemonloginCenterListener, code, message));
        }
    }

    @Override
    public void onIOException(IOException ex) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        // Transport errors end the flow with -2 for IOException, -3 for FileNotFoundException and
        // -4 for a malformed URL, plus the exception message and empty data.
        lemonloginCenterListener.onComplete("jd", -2, ex.getMessage(), "");
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException ex) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("jd", -3, ex.getMessage(), "");
    }

    @Override
    public void onMalformedURLException(MalformedURLException ex) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("jd", -4, ex.getMessage(), "");
    }
}
