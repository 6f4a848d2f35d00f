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

class TalsaRenLemonLoginCenterTwiceSinaLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwiceLoginClickListener parent;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;

    TalsaRenLemonLoginCenterTwiceSinaLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener parent, Context context, TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener) {
        this.parent = parent;
        this.context = context;
        this.listener = iLemonLoginCenterListener;
    }

    public void onComplete(int retcode, String message, final String data) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (retcode != 0) {
            TalsaRenMyToast.showMessage(this.context, message);
            this.listener.onComplete("sina", retcode, message, "");
        }
        if (retcode == 0) {
            try {
                Message msgObj = new Message();
                msgObj.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(msgObj, 18000);
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");
                JSONObject json_data = new JSONObject(data);
                String user_id = json_data.getString("user_id");
                String token = json_data.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");
                int real_name = json_data.getInt("real_name");
                String is_regster = json_data.optString("is_regster");
                DLog.i("ElteLioLemonLoginCenterTwice", "real_name=" + real_name);
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = user_id;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "sinaweibo";
                int two_confirm = json_data.optInt("twoConfirm");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = json_data.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = two_confirm;
            } catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
                TalsaRenExceptionUtil.handle(e);
                this.listener.onComplete("sina", -1, e.getMessage(), "");
                return;
            }
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
                ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceSinaPromotionRunnable(this, this.context, retcode, message, data, this.listener));
            }
            ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$3$2(this, this.context, data, this.listener, retcode, message));
        }
    }

    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.listener.onComplete("sina", -2, e.getMessage(), "");
    }

    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.listener.onComplete("sina", -3, e.getMessage(), "");
    }

    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.listener.onComplete("sina", -4, e.getMessage(), "");
    }
}
