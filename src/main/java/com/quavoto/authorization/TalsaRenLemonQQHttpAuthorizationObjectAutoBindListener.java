package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromQQ;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

class TalsaRenLemonQQHttpAuthorizationObjectAutoBindListener implements TalsaRen.IRequestListener {

    private final Context context;
    private final String openid;
    private final String accessToken;

    TalsaRenLemonQQHttpAuthorizationObjectAutoBindListener(Context context, String openid, String accessToken) {
        this.context = context;
        this.openid = openid;
        this.accessToken = accessToken;
    }

    @Override
    public void onComplete(int code, String message, String data) {

        DLog.i("ElteLioQQHttpObject", "code : " + code + " message : " + message + " data : " + data);

        if (code != 0) {

            TalsaRenMyToast.showMessage(context, message);
        }

        if (code == 0) {

            Runnable runnable = new TalsaRenLemonQQHttpAuthorizationObject$3$1(this);

            ((Activity) context).runOnUiThread(runnable);

            TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;

            Map<String, String> userInfoMap = TalsaRenLemonGetUserInfoFromQQ.talsarenGetUserFromQQ(openid, accessToken);

            final String nick = userInfoMap.get("nick");
            String gender = userInfoMap.get("gender");
            final String headimgurl = userInfoMap.get("headimgurl");

            TalsaRenAdstrack.show_name = nick;

            Log.e("ElteLioQQHttpObject", "nick:" + nick);
            Log.e("ElteLioQQHttpObject", "gender:" + gender);
            Log.e("ElteLioQQHttpObject", "headimgurl:" + headimgurl);

            TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "qq";

            // 数据埋点-注册-激活种子点
            TalsaRenBreakPoint.getInstance(TalsaRenLemonQQHttpAuthorizationObject.payContent).startBreakPoint("SDK_LOGINVIEW_REGIST");

            // talsaren-tracking-io-start
            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                ITrackingIO.getInstance(TalsaRenLemonQQHttpAuthorizationObject.payContent).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }

            if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null)
                    && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1"))) {

                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(TalsaRenLemonQQHttpAuthorizationObject.payContent).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }

                // talsaren-applog-start
                ITeaAgent.getInstance(context).setRegister("qq");
                // talsaren-applog-end

            }
            // talsaren-tracking-io-end

            if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {

                TalsaRen.db.insert_lemonaccount_pwd("qq", TalsaRenAdstrack.show_name, openid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.updateLemonData("qq", TalsaRenAdstrack.show_name, openid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }

            if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {

                TalsaRen.db.insert_lemonaccount_pwdTwice("qq", TalsaRenAdstrack.show_name, openid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {
                TalsaRen.db.updateLemonDataTwice("qq", TalsaRenAdstrack.show_name, openid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }

        }

    }

    @Override
    public void onMalformedURLException(MalformedURLException ex) {

        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

    }

    @Override
    public void onIOException(IOException ex) {

        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

    }

    @Override
    public void onFileNotFoundException(FileNotFoundException ex) {

        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();

    }
}
