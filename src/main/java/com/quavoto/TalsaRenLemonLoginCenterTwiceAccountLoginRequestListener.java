package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener outer, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.outer = outer;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    public void onComplete(int code, String msg, String data) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (code != 0) {
            TalsaRenMyToast.showMessage(this.context, msg);
        }
        if (code == 0) {
            try {
                Message purchasemsg = new Message();
                purchasemsg.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(purchasemsg, 18000);
                DLog.i("ElteLioLemonLoginCenterTwice", "data: " + data.toString());
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");
                JSONObject jsStrS = TalsaRenJsonUtil.parseJson(data);
                String userid = jsStrS.getString("user_id");
                String rsadata = jsStrS.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsStrS.optString("isCanPromotion");
                int real_name = jsStrS.getInt("real_name");
                String is_regster = jsStrS.optString("is_regster");
                DLog.i("ElteLioLemonLoginCenterTwice", "real_name=" + real_name);
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = rsadata;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                int twoConfirm = jsStrS.optInt("twoConfirm");
                String mobile = jsStrS.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
                if (!(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION == null || !TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1"))) {
                    DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
                    ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceAccountPromotionRunnable(this, context, code, msg, data, lemonloginCenterListener));
                }
                DLog.i("ElteLioLemonLoginCenterTwice", "main=====thread id : " + Looper.getMainLooper().getThread().getId() + "   thread name : " + Looper.getMainLooper().getThread().getName());
                DLog.i("ElteLioLemonLoginCenterTwice", "son=====thread id : " + Thread.currentThread().getId() + "   thread name : " + Thread.currentThread().getName());
                ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceAccountLoginCheckRunnable(this, context, data, lemonloginCenterListener, code, msg));
            } catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
                lemonloginCenterListener.onComplete("longtu", -1, e.getMessage(), data);
            }
        }
    }

    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
    }

    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
    }

    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
    }
}
