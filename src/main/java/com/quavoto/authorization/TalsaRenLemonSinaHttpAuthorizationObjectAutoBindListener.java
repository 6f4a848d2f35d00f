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
import com.quavoto.purchasebind.TalsaRenLemonPurchaseBind;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromSina;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

class TalsaRenLemonSinaHttpAuthorizationObjectAutoBindListener
    implements TalsaRen.IRequestListener
{
    private final String accessToken;
    private final Context context;
    private final String uid;

    TalsaRenLemonSinaHttpAuthorizationObjectAutoBindListener(Context context, String uid, String accessToken)
    {
        this.context = context;
        this.uid = uid;
        this.accessToken = accessToken;
    }

    public void onComplete(int code, String message, String data)
    {
        Runnable runnable;
        Map<String, String> userInfoMap;
        String newData2;
        String newData;
        String nick;
        String gender;
        String headImgUrl;
        String newData1;
        DLog.i("ElteLioSinaHttpObject", (new StringBuilder("code : ")).append(code).append(" message : ").append(message).toString());
        if(code != 0)
            TalsaRenMyToast.showMessage(context, message);
        if(code == 0)
        {
            TalsaRenMyToast.showMessage(context, message);
            runnable = new Runnable() {

                public void run()
                {
                    if(TalsaRenLemonPurchaseBind.dialogBind != null && TalsaRenLemonPurchaseBind.dialogBind.isShowing())
                    {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = TalsaRenLemonPurchaseBind.dialogBind;
                        TalsaRen.TalsaRenHandler.sendMessage(msg);
                    }
                }

            };
            ((Activity)context).runOnUiThread(runnable);
            TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
            userInfoMap = TalsaRenLemonGetUserInfoFromSina.talsarenGetUserFromSina(uid, accessToken);
            DLog.i("ElteLioSinaHttpObject", (new StringBuilder("\u7528\u6237\u4FE1\u606F\uff1a")).append(userInfoMap.size()).toString());
            nick = userInfoMap.get("nick");
            gender = userInfoMap.get("gender");
            headImgUrl = userInfoMap.get("headimgurl");
            TalsaRenAdstrack.show_name = nick;
            Log.e("ElteLioSinaHttpObject", (new StringBuilder("nick:")).append(nick).toString());
            Log.e("ElteLioSinaHttpObject", (new StringBuilder("gender:")).append(gender).toString());
            Log.e("ElteLioSinaHttpObject", (new StringBuilder("headimgurl:")).append(headImgUrl).toString());
            newData1 = TalsaRenJsonUtil.addKey(data, "headImg", headImgUrl);
            newData2 = TalsaRenJsonUtil.addKey(newData1, "nickname", nick);
            newData = TalsaRenJsonUtil.addKey(newData2, "sex", gender);
            TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = newData;
            TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "sinaweibo";
            TalsaRenBreakPoint.getInstance(TalsaRenLemonSinaHttpAuthorizationObject.payContent).startBreakPoint("SDK_LOGINVIEW_REGIST");
            if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
                ITrackingIO.getInstance(TalsaRenLemonSinaHttpAuthorizationObject.payContent).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1"))
            {
                if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
                    ITrackingIO.getInstance(TalsaRenLemonSinaHttpAuthorizationObject.payContent).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                ITeaAgent.getInstance(context).setRegister("sina");
            }
            if(TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
                TalsaRen.db.insert_lemonaccount_pwd("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            else
                TalsaRen.db.updateLemonData("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            if(TalsaRen.db.select_lemonaccountTwice().getCount() == 0)
                TalsaRen.db.insert_lemonaccount_pwdTwice("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            else
                TalsaRen.db.updateLemonDataTwice("sinaweibo", TalsaRenAdstrack.show_name, uid, accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
        }
    }

    public void onFileNotFoundException(FileNotFoundException filenotfoundexception)
    {
    }

    public void onIOException(IOException ioexception)
    {
    }

    public void onMalformedURLException(MalformedURLException malformedurlexception)
    {
    }
}
