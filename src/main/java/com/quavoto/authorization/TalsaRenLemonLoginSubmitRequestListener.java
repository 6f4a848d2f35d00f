package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonLoginSubmitRequestListener implements TalsaRen.IRequestListener
{
    final TalsaRenLemonLoginSubmitClickListener outer;
    private final String username;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final String userpwd;
    
    TalsaRenLemonLoginSubmitRequestListener(TalsaRenLemonLoginSubmitClickListener outer, String username, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener, String userpwd) {
        this.outer = outer;
        this.username = username;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
        this.userpwd = userpwd;
    }
    
    @Override
    public void onComplete(final int errorCode, final String errorMsg, final String response) {
       
       TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (errorCode == 0) {
            try {
                final Message talsaren_longtu_message = new Message();
                talsaren_longtu_message.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(talsaren_longtu_message, 18000L);
                DLog.i("ElteLioLemonLoginCenterLogin", "开始发送18秒延迟消息。。。");
                //解析json
                final JSONObject jobj = TalsaRenJsonUtil.parseJson(response);
                final String userid = jobj.getString("user_id");
                final String token = jobj.getString("sign");
                final int real_name = jobj.getInt("real_name");
                final String isCanPromotion = jobj.optString("isCanPromotion");
                final String is_regster = jobj.optString("is_regster");
                DLog.i("ElteLioLemonLoginCenterLogin", "real_name=" + real_name);
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = response;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = isCanPromotion;
                TalsaRenAdstrack.show_name = this.username;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                final int optInt = jobj.optInt("twoConfirm");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = jobj.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = optInt;
                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                    DLog.i("ElteLioLemonLoginCenterLogin", "弹出推广员界面.....");
                    ((Activity) this.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TalsaRenAutoRegisterUtil.showAutoRegisterDialog(context, errorCode, errorMsg, lemonloginCenterListener);
                        }
                    });
                }
                DLog.i("ElteLioLemonLoginCenterLogin", "main=====thread id : " + Looper.getMainLooper().getThread().getId() + "   thread name : " + Looper.getMainLooper().getThread().getName());
                DLog.i("ElteLioLemonLoginCenterLogin", "son=====thread id : " + Thread.currentThread().getId() + "   thread name : " + Thread.currentThread().getName());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {

                        TalsaRenLemonReportLoginUtil.report("lemon", response, username, userpwd, context, lemonloginCenterListener);
                        DLog.i("ElteLioLemonLoginCenterLogin", "延时到18秒了...");
                    }
                };
                ((Activity) this.context).runOnUiThread(myRunnable);
                return;
            }
            catch (Exception ex) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterLogin", ":Parse Json error:" + ex.getMessage());
                return;
            }
        }
        TalsaRenMyToast.showMessage(this.context, errorMsg);
    }
    
    @Override
    public void onIOException(final IOException ex) {
       TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -2, ex.getMessage(), "");
    }
    
    @Override
    public void onFileNotFoundException(final FileNotFoundException ex) {
       TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -3, ex.getMessage(), "");
    }
    
    @Override
    public void onMalformedURLException(final MalformedURLException ex) {
       TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -4, ex.getMessage(), "");
    }
}
