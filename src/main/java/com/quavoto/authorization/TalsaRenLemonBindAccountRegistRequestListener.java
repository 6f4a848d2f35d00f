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

/**
 * 绑定 协议
 */
class TalsaRenLemonBindAccountRegistRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonBindAccountSubmitClickListener parent;
    private final Context context;
    private final String username;
    private final String userpwd;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonBindAccountRegistRequestListener(final TalsaRenLemonBindAccountSubmitClickListener parent, final Context context, final String username, final String userpwd, final TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener) {
        this.parent = parent;
        this.context = context;
        this.username = username;
        this.userpwd = userpwd;
        this.lemonloginCenterListener = iLemonLoginCenterListener;
    }

    public void onComplete(final int errorCode, final String errorText,
            final String resultText) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (errorCode != 0) {
            TalsaRenMyToast.showMessage(context, errorText);
        }

        if (errorCode == 0) {
            final Message msg = new Message();
            msg.what = 2;
            msg.obj = TalsaRenLemonBindAccount.dialogBindAccount;
            TalsaRen.TalsaRenHandler.sendMessage(msg);
            Message msg2 = new Message();
            msg2.what = 12;
            TalsaRen.TalsaRenHandler.sendMessageDelayed(msg2, 18 * 1000);
            DLog.i("ElteLioLemonLoginCenterBindaccount", "开始发送18秒延迟消息。。。");

            try {
                final JSONObject jsonObject = TalsaRenJsonUtil.parseJson(resultText);
                final String userid = jsonObject.getString("user_id");
                final String token = jsonObject.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");// 是否是可以被推广
                final String is_regster = jsonObject.optString("is_regster");

                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = resultText;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;

                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");

                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(context).setLoginSuccessBusiness(
                            TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }

                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(context).setRegisterWithAccountID(
                            TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
                ITeaAgent.getInstance(context).setRegister("longtu");
                if (TalsaRen.db.isHaveLemonColumn(userid)) {
                    TalsaRen.db.insert_lemonaccount_pwd("lemon", username, username, userpwd, userid);// 此处是入库账号信息
                } else if (!TalsaRen.db.isHaveLemonColumn(userid)) {
                    TalsaRen.db.updateLemonData("lemon", username, username, userpwd, userid);
                }
                if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                    TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username, username,
                            userpwd, userid);// 此处是入库账号信息
                } else {
                    TalsaRen.db.updateLemonDataTwice("lemon", username, username, userpwd, userid);
                }

            } catch (final Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterBindaccount", ":Parse Json error:"
                        + e.getMessage());
            }
            TalsaRenAdstrack.show_name = username;
        }
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null
                && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
            DLog.i("ElteLioLemonLoginCenterBindaccount", "弹出推广员界面.....");
            ((Activity)context).runOnUiThread(new TalsaRenLemonBindAccountRegistPromotionRunnable(this, context,
                    errorCode, errorText, resultText, lemonloginCenterListener));
        } else {
            TalsaRenCheckActivated.TalsaRenCheckActivated(resultText,
                    new TalsaRenLemonBindAccountRegistActivationListener(this, lemonloginCenterListener, errorCode,
                            errorText, resultText));
        }
    }

    public void onIOException(final IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu",-2, e.getMessage(), "");
    }

    public void onFileNotFoundException(final FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu",-3, e.getMessage(), "");
    }

    public void onMalformedURLException(final MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu",-4, e.getMessage(), "");

    }
}
