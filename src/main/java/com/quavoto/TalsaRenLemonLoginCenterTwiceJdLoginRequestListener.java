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

class TalsaRenLemonLoginCenterTwiceJdLoginRequestListener implements TalsaRen.IRequestListener {
    final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;

    TalsaRenLemonLoginCenterTwiceJdLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener outer, Context context, TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener) {
        this.outer = outer;
        this.context = context;
        this.listener = iLemonLoginCenterListener;
    }

    public void onComplete(int result, String msg, String data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "code : " + result + " message : " + msg + " data : " + data);
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        if (result != 0) {
            TalsaRenMyToast.showMessage(this.context, msg);
            this.listener.onComplete("jd", result, msg, "");
        }
        if (result == 148) {
            ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$7$1(this, this.context));
        }
        if (result == 0) {
            int isRealname = -1;
            String userID = "";
            String token = "";
            int twoConfirm = 0;
            String mobile = "";
            String is_regster = "";
            try {
                Message delayedMsg = new Message();
                delayedMsg.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(delayedMsg, 18000L);
                DLog.i("ElteLioLemonLoginCenterTwice", "开始发送18秒延迟消息。。。");
                JSONObject json_data = new JSONObject(data);
                userID = json_data.getString("user_id");
                token = json_data.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json_data.optString("isCanPromotion");
                isRealname = json_data.getInt("real_name");
                is_regster = json_data.optString("is_regster");
                DLog.i("ElteLioLemonLoginCenterTwice", "real_name=" + isRealname);
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userID;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = isRealname;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "jd";
                twoConfirm = json_data.optInt("twoConfirm");
                mobile = json_data.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
            } catch (Exception e) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioLemonLoginCenterTwice", ":Parse Json error:" + e.getMessage());
                TalsaRenExceptionUtil.handle(e);
                this.listener.onComplete("jd", -1, e.getMessage(), "");
                return;
            }
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                DLog.i("ElteLioLemonLoginCenterTwice", "弹出推广员界面.....");
                ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$7$2(this, this.context, result, msg, data, this.listener));
            }
            ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwice$15$7$3(this, this.context, data, this.listener, result, msg));
        }
    }

    public void onIOException(IOException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.listener.onComplete("jd", -2, e.getMessage(), "");
    }

    public void onFileNotFoundException(FileNotFoundException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.listener.onComplete("jd", -3, e.getMessage(), "");
    }

    public void onMalformedURLException(MalformedURLException e) {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        this.listener.onComplete("jd", -4, e.getMessage(), "");
    }
}
