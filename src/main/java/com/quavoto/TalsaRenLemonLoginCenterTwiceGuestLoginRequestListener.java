package com.quavoto;

import android.app.Activity;
import android.content.Context;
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

class TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener outer, Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.outer = outer;
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    public void onComplete(int code, String msg, String data) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        DLog.i("ElteLioLemonLoginCenterTwice", "code : " + code + "  msg : " + msg+"\ndata:"+data);
        int need_bind = -1;
        if (code == 143) {
            TalsaRenMyToast.showMessage(context, msg);
            Message purchasemsg1 = new Message();
            purchasemsg1.what = 2;
            purchasemsg1.obj = TalsaRenLemonLoginCenterTwice.dialog;
            TalsaRen.TalsaRenHandler.sendMessage(purchasemsg1);
            ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceGuestRetryLoginRunnable(this, context));
        }
        if (code == 0) {
            JSONObject jsStrS;
            try {
                jsStrS = TalsaRenJsonUtil.parseJson(data);
                String userid = jsStrS.getString("user_id");
                String rsadata = jsStrS.getString("sign");
                jsStrS.getString("user_name");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsStrS.optString("isCanPromotion");
                String is_regster = jsStrS.optString("is_regster");
                int real_name = jsStrS.getInt("real_name");
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = rsadata;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "guest";
                int twoConfirm = jsStrS.optInt("twoConfirm");
                String mobile = jsStrS.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
                Message purchasemsg = new Message();
                purchasemsg.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(purchasemsg, 18000);
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");
                String need_bindS = jsStrS.getString("need_bind");
                TalsaRenAdstrack.need_bind = need_bindS;
                need_bind = Integer.parseInt(need_bindS);
            } catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
            }
            if (!(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION == null || !TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1"))) {
                DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
                ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceGuestPromotionRunnable(this, context, code, msg, data, lemonloginCenterListener));
            }
            if(need_bind==0){
                TalsaRenMyToast.showMessage(context, msg);
                ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceGuestNeedBindLoginRunnable(this, context));
            }else{
                ((Activity)context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceGuestLoginCheckRunnable(this, context, data, msg, lemonloginCenterListener));
            }
        }
    }

    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("guest", -2, e.getMessage(), "");
    }

    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("guest", -3, e.getMessage(), "");
    }

    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        lemonloginCenterListener.onComplete("guest", -4, e.getMessage(), "");
    }
}
