package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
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
import com.quavoto.util.TalsaRenLemonGetUserInfoFromSina;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

class TalsaRenLemonSinaHttpAuthorizationObjectAutoBindListener implements TalsaRen.IRequestListener {
    private final Context context;
    private final String uid;
    private final String accessToken;


    TalsaRenLemonSinaHttpAuthorizationObjectAutoBindListener(Context context, String uid, String accessToken) {
        this.context = context;
        this.uid = uid;
        this.accessToken = accessToken;
    }



    @Override
    public void onComplete(final int code,final String message, final String data) {
        DLog.i("ElteLioSinaHttpObject", "code : " + code
                + " message : " + message
                + " data : "
                + data);

        if (code != 0) {

            TalsaRenMyToast.showMessage(context, message);

        }


        if (code == 0) {
            TalsaRenMyToast.showMessage(context, message);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    TalsaRenLemonSinaHttpAuthorizationObject.mToggleListener.getStatus(true);
                }
            };
            ((Activity) context).runOnUiThread(runnable);
            TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;


            Map<String, String> user_info = TalsaRenLemonGetUserInfoFromSina.talsarenGetUserFromSina(uid, accessToken);

            DLog.i("ElteLioSinaHttpObject", "用户信息：" + user_info.size() + "  " + user_info.toString());


            String nick = user_info.get("nick");
            String gender = user_info.get("gender");
            String headimgurl = user_info.get("headimgurl");

            TalsaRenAdstrack.show_name = nick;

            Log.e("ElteLioSinaHttpObject", "nick:" + nick);
            Log.e("ElteLioSinaHttpObject", "gender:" + gender);
            Log.e("ElteLioSinaHttpObject", "headimgurl:" + headimgurl);


            String data_1 = TalsaRenJsonUtil.addKey(data, "headImg", headimgurl);
            String data_2 = TalsaRenJsonUtil.addKey(data_1, "nickname", nick);
            String data_3 = TalsaRenJsonUtil.addKey(data_2, "sex", gender);

            TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data_3;

            TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "sinaweibo";

            TalsaRenBreakPoint.getInstance(TalsaRenLemonSinaHttpAuthorizationObject.payContent).startBreakPoint("SDK_LOGINVIEW_REGIST");

            if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                ITrackingIO.getInstance(TalsaRenLemonSinaHttpAuthorizationObject.payContent).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
            if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                    ITrackingIO.getInstance(TalsaRenLemonSinaHttpAuthorizationObject.payContent).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                }

                ITeaAgent.getInstance(context).setRegister("sina");
            }

            if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {

                TalsaRen.db.insert_lemonaccount_pwd("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);

            } else {
                TalsaRen.db.updateLemonData("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }


            if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0) {

                TalsaRen.db.insert_lemonaccount_pwdTwice("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            } else {

                TalsaRen.db.updateLemonDataTwice("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            }
        }
    }

    @Override
    public void onMalformedURLException(MalformedURLException ex) {
        notifyLoginFailed();
    }

    @Override
    public void onIOException(IOException ex) {
        notifyLoginFailed();
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException ex) {
        notifyLoginFailed();
    }

    private void notifyLoginFailed() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TalsaRenLemonSinaHttpAuthorizationObject.mToggleListener.getStatus(false);
            }
        });
    }

}
