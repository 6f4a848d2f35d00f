/*
 * Handles the server reply to a registration request started by the register dialog's submit
 * button. On success it takes the dialog down, queues a delayed what=12 message, stores the user
 * id, sign and response in the static TalsaRenLemonUserVariables fields, reports the registration
 * to the tracking agents and saves the account and password in two local tables. It then sends the
 * result either to the promotion screen or through an activation check, both of which end at the
 * caller's listener. Every callback first closes the progress dialog opened before the request.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonRegistRequestListener implements TalsaRen.IRequestListener {
    private static final String TAG = "ElteLioLemonLoginCenterRegist";

    @Override
    public void onComplete(int code, String message, String data) {
        // Closed before any branching, so the progress dialog never outlives the reply.
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

        if (code != 0) {
            TalsaRenMyToast.showMessage(context, message);
        }
        if (code == 0) { // 注册成功

            // 隐藏注册dialog
            Message msg = new Message();
            msg.what = 2;
            msg.obj = TalsaRenLemonRegist.dialogRegist;
            TalsaRen.TalsaRenHandler.sendMessage(msg);

            Message msglistener = new Message();
            msglistener.what=12;
            // Queued for 18000 ms, that is 18 seconds, after a successful registration.
            TalsaRen.TalsaRenHandler.sendMessageDelayed(msglistener,18000L);
            DLog.i(TAG, "\u5f00\u59cb\u53d1\u900118\u79d2\u5ef6\u8fdf\u6d88\u606f\u3002\u3002\u3002");

            try {
                JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
                String userid = jsonObject.getString("user_id");
                String token = jsonObject.getString("sign");
                // optString returns an empty string when isCanPromotion is absent, so only an
                // explicit "1" sends the result to the promotion screen.
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                // 上报登录和注册数据
                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

                }
                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
                ITeaAgent.getInstance(context).setRegister("longtu");

                // When isHaveLemonColumn returns true for this user id the row is inserted,
                // otherwise it is updated; the account string is passed for both the name and the
                // account columns.
                if (TalsaRen.db.isHaveLemonColumn(userid)) {
                    TalsaRen.db.insert_lemonaccount_pwd("lemon", registAccount, registAccount, registPwd, userid);

                }
                else if (!TalsaRen.db.isHaveLemonColumn(userid)) {
                    TalsaRen.db.updateLemonData("lemon", registAccount, registAccount, registPwd, userid);

                }
                // The second account table is filled only from an empty state; once it holds any
                // row, later registrations update it instead.
                if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                    TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", registAccount, registAccount, registPwd, userid);

                } else // 不存在即插入，存在即更新
                {
                    TalsaRen.db.updateLemonDataTwice("lemon", registAccount, registAccount, registPwd, userid);

                }

            } catch (Exception ex) {
                // Closing the progress dialog again here has no further effect, because it was
                // already closed at the start of onComplete.
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i(TAG, ":Parse Json error:"+ ex.getMessage());
            }
            TalsaRenAdstrack.show_name= registAccount;  // 记录注册时的用户名
        }

        /* 是否弹出推广员界面 */
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION!= null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
            DLog.i(TAG, "\u5f39\u51fa\u63a8\u5e7f\u5458\u754c\u9762.....");

            ((Activity)context).runOnUiThread(new TalsaRenLemonRegistPromotionRunnable(context, code, message, data, lemonloginCenterListener));

        }else{
            // Without promotion, the response data goes through the activation check, and its
            // outcome decides whether the listener gets the original code or -1.
            TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonRegistCodeListener(lemonloginCenterListener, code, message, data));
        }
    }

    @Override
    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        // Transport failures are reported with fixed codes: -2 for IO errors, -3 for a missing
        // resource and -4 for a malformed URL, each with the exception message and empty data.
        lemonloginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
    }

    /**
     * Captured when submit is pressed, so a reply is always stored under the values that were
     * sent, even if the input fields change meanwhile.
     */
    private final String registAccount, registPwd;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    public TalsaRenLemonRegistRequestListener(Context context, String registAccount, String registPwd, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.context = context;
        this.registAccount = registAccount;
        this.registPwd = registPwd;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }
}
