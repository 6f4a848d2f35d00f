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

class TalsaRenLemonRegistSubmitRequestListener implements TalsaRen.IRequestListener
{
    final TalsaRenLemonRegistSubmitClickListener parent;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
    private final String registAccount;
    private final String registPassword;
    
    TalsaRenLemonRegistSubmitRequestListener(final TalsaRenLemonRegistSubmitClickListener parent, final Context context, final String registAccount, final String registPassword, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.parent = parent;
        this.context = context;
        this.registAccount = registAccount;
        this.registPassword = registPassword;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }
    
    @Override
    public void onComplete(final int state, final String message, final String data) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (state != 0) {
            TalsaRenMyToast.showMessage(this.context, message);
        }
        if (state == 0) {
            final Message msg = new Message();
            msg.what = 2;
            msg.obj = TalsaRenLemonRegist.dialogRegist;
            TalsaRen.TalsaRenHandler.sendMessage(msg);
            final Message msg_twelve = new Message();
            msg_twelve.what = 12;
            TalsaRen.TalsaRenHandler.sendMessageDelayed(msg_twelve, 18000L);
            DLog.i("ElteLioLemonLoginCenterRegist", "开始发送18秒延迟消息。。。");
            try {
                final JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
                final String userid = jsonObject.getString("user_id");
                final String token = jsonObject.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST");
                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }
                ITeaAgent.getInstance(this.context).setRegister("longtu");
                if (TalsaRen.db.isHaveLemonColumn(userid)) {
                    TalsaRen.db.insert_lemonaccount_pwd("lemon", this.registAccount, this.registAccount, this.registPassword, userid);
                }
                else if (!TalsaRen.db.isHaveLemonColumn(userid)) {
                    TalsaRen.db.updateLemonData("lemon", this.registAccount, this.registAccount, this.registPassword, userid);
                }
                if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {
                    TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", this.registAccount, this.registAccount, this.registPassword, userid);
                }
                else {
                    TalsaRen.db.updateLemonDataTwice("lemon", this.registAccount, this.registAccount, this.registPassword, userid);
                }
            }
            catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterRegist", ":Parse Json error:" + e.getMessage());
            }
            TalsaRenAdstrack.show_name = this.registAccount;
        }
        if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
            DLog.i("ElteLioLemonLoginCenterRegist", "弹出推广员界面.....");
            ((Activity)this.context).runOnUiThread(new TalsaRenLemonRegistPromotionRunnable(this.context, state, message, data, this.lemonloginCenterListener));
        }
        else {
            TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonRegistCodeListener(this.lemonloginCenterListener, state, message, data));
        }
    }
    
    @Override
    public void onFileNotFoundException(final FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
    }
    
    @Override
    public void onIOException(final IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
    }
    
    @Override
    public void onMalformedURLException(final MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.lemonloginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
    }
}
