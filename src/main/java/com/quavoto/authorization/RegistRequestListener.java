/*
 * Handles the server reply to the real-name registration POST sent by the click listener. On
 * success (request code 0) it does several things: it posts message 2 carrying the bind dialog and
 * a delayed message 12 to the shared handler, copies user_id, sign and isCanPromotion from the
 * reply into the static user variables, reports the registration to the tracking agents, and
 * stores the typed username and password in the local database. It then routes on isCanPromotion,
 * either to the activation check or to the promotion screen on the UI thread. Each I/O failure
 * callback stops the progress dialog and reports a negative code to the login center listener
 * instead.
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

class RegistRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonBindAccountRealnameClickListener
            owner;
    /**
     * The typed username and password are kept so they can be written to the local account tables
     * once the server accepts the registration.
     */
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final String userpwd;
    private final String username;

    RegistRequestListener(TalsaRenLemonBindAccountRealnameClickListener owner, Context context,
                          String username, String userpwd, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.owner = owner;
        this.context = context;
        this.username = username;
        this.userpwd = userpwd;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    /**
     * An I/O failure is reported as code -2 with empty data. The dialog is stopped first so the
     * spinner does not outlive the request.
     */
    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -2, e.getMessage(),
                "");
    }

    public void onComplete(final int requestCode, final String message, final String data) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        // Any non-zero code is a server-side refusal, whose message is shown as a toast. Control
        // still reaches the activation or promotion step at the end of this method.
        if (requestCode != 0) {
            TalsaRenMyToast.showMessage(this.context, message);
        }
        if (requestCode == 0) {
            Message bindview = new Message();
            bindview.what = 2;
            // What 2 carries the bind dialog as its object, so the handler knows which dialog the
            // message refers to.
            bindview.obj = TalsaRenLemonBindAccountRealname.dialogBindAccount;
            TalsaRen.TalsaRenHandler.sendMessage(bindview);

            Message bindTimeoutTime = new Message();
            bindTimeoutTime.what = 12;
            // The delay is 1000 * 18 = 18000 ms. Message 12 is therefore handled 18 seconds after
            // a successful registration.
            TalsaRen.TalsaRenHandler.sendMessageDelayed(bindTimeoutTime,
                    (1000 * 18));

            DLog.i("ElteLioLemonBindAccountRealname", "开始发送18秒延迟消息。。。");

            JSONObject jsonObjectResult;
            try {
                // getString throws if user_id or sign is missing, jumping to the catch. Because
                // isCanPromotion is read after both, a missing key leaves all the static login
                // fields as they were.
                jsonObjectResult = TalsaRenJsonUtil.parseJson(data);
                String user_ID = jsonObjectResult.getString("user_id");
                String token = jsonObjectResult.getString("sign");
                // optString returns an empty string rather than throwing when isCanPromotion is
                // absent, and an empty string takes the activation branch below.
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObjectResult.optString("isCanPromotion");
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = user_ID;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
                // Both tracking calls are skipped when the parsed user id is empty.
                if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
                if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
                ITeaAgent.getInstance(this.context).setRegister("longtu");
                // Which of the two first-table writes runs depends only on what isHaveLemonColumn
                // returns for this user id.
                if (TalsaRen.db.isHaveLemonColumn(user_ID)) {
                    TalsaRen.db.insert_lemonaccount_pwd("lemon", this.username, this.username, this.userpwd, user_ID);
                } else if (!TalsaRen.db.isHaveLemonColumn(user_ID)) {
                    TalsaRen.db.updateLemonData("lemon", this.username, this.username, this.userpwd, user_ID);
                }
                // The second table is written by insert when it has no rows and by update
                // otherwise.
                if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                    TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", this.username, this.username, this.userpwd, user_ID);
                } else {
                    TalsaRen.db.updateLemonDataTwice("lemon", this.username, this.username, this.userpwd, user_ID);
                }
            } catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonBindAccountRealname", ":Parse Json error:" + e.getMessage());
            }
            TalsaRenAdstrack.show_name = this.username;
        }
        // The static flag is read here even for a failed request, where this method did not set
        // it. A null value or anything other than "1" goes to the activation check; only "1" opens
        // the promotion screen.
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION == null || !TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
            TalsaRenCheckActivated.TalsaRenCheckActivated(data,
                    new TalsaRenLemonBindAccountRealnameRegistActivationListener(this, this.lemonloginCenterListener, requestCode, message, data));
        } else {
            DLog.i("ElteLioLemonBindAccountRealname", "弹出推广员界面.....");
            ((Activity) this.context).runOnUiThread(new TalsaRenLemonBindAccountRealnameRegistPromotionRunnable(this, this.context, requestCode, message, data, this.lemonloginCenterListener));
        }
    }

    /**
     * A missing file is reported as code -3, following the same pattern as the other failures.
     */
    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -3, e.getMessage(),
                "");
    }

    /**
     * A malformed URL is reported as code -4.
     */
    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -4, e.getMessage(),
                "");
    }
}
