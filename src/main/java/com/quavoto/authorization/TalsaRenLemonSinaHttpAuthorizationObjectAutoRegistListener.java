package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromSina;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONObject;

class TalsaRenLemonSinaHttpAuthorizationObjectAutoRegistListener
    implements TalsaRen.IRequestListener
{
    private final String accessToken;
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final String uid;

    TalsaRenLemonSinaHttpAuthorizationObjectAutoRegistListener(String uid, String accessToken, Context context, TalsaRen.ILemonLoginCenterListener listener)
    {
        this.uid = uid;
        this.accessToken = accessToken;
        this.context = context;
        this.listener = listener;
    }

    public void onComplete(final int code, final String message, final String data)
    {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        DLog.i("ElteLioSinaHttpObject", (new StringBuilder("code: ")).append(code).append("  msg: ").append(message).toString());
        if(code == 0)
        {
            int twoConfirm = -1;
            Message purchaseMsg;
            String newData2;
            String newData;
            int realName;
            Map<String, String> userInfoMap;
            String nick;
            String gender;
            String headImgUrl;
            String newData1;
            String isRegister;
            JSONObject jsonData;
            String token;
            String userId;
            try
            {
                purchaseMsg = new Message();
                purchaseMsg.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg, 18000L);
                DLog.i("ElteLioSinaHttpObject", "\u5F00\u59CB\u53D1\u900118\u79D2\u5EF6\u8FDF\u6D88\u606F\u3002\u3002\u3002");
                jsonData = new JSONObject(data);
                userId = jsonData.getString("user_id");
                token = jsonData.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonData.optString("isCanPromotion");
                isRegister = jsonData.optString("is_regster");
                realName = jsonData.getInt("real_name");
                DLog.i("ElteLioSinaHttpObject", (new StringBuilder("real_name=")).append(realName).toString());
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userId;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = realName;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = isRegister;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "sinaweibo";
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
                twoConfirm = jsonData.optInt("twoConfirm");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = jsonData.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
            }
            catch(Exception exception)
            {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                DLog.i("ElteLioSinaHttpObject", (new StringBuilder(":Parse Json error:")).append(exception.getMessage()).toString());
                TalsaRenExceptionUtil.handle(exception);
                listener.onComplete("sina", -1, exception.getMessage(), "");
                return;
            }
            if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1"))
            {
                DLog.i("ElteLioSinaHttpObject", "\u5F39\u51FA\u63A8\u5E7F\u5458\u754C\u9762.....");
                ((Activity)context).runOnUiThread(new TalsaRenLemonSinaHttpAuthorizationObjectPromotionRunnable(this, context, code, message, data, listener));
            }
            // login check, then real-name check, then activation check
            ((Activity)context).runOnUiThread(new Runnable() {

                public void run()
                {
                    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {

                        public void oncomplete(int loginCheckCode)
                        {
                            if(loginCheckCode == 0)
                                ((Activity)context).runOnUiThread(new Runnable() {

                                    public void run()
                                    {
                                        TalsaRenLemonRealName.TalsaRenLemonrealname(context, "sinaweibo", TalsaRenLemonUserVariables.LOGIN_AUTH_DATA, new TalsaRen.ILemonRealnameListener() {

                                            public void oncomplete(int realNameCode, String realNameMessage, String realNameData)
                                            {
                                                DLog.i("ElteLioSinaHttpObject", (new StringBuilder("\u3010\u5B9E\u540D\u8BA4\u8BC1\u3011.... ")).append(realNameMessage).toString());
                                                if(realNameCode == 0)
                                                    ((Activity)context).runOnUiThread(new Runnable() {

                                                        public void run()
                                                        {
                                                            TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonSinaHttpAuthorizationObjectActivationListener(this, context, uid, accessToken, listener, code, message));
                                                        }

                                                    });
                                            }

                                        });
                                    }

                                });
                        }

                    });
                }

            });
        } else
        {
            TalsaRenMyToast.showMessage(context, message);
            listener.onComplete("sina", code, message, "");
        }
    }

    public void onFileNotFoundException(FileNotFoundException filenotfoundexception)
    {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        listener.onComplete("sina", -3, filenotfoundexception.getMessage(), "");
    }

    public void onIOException(IOException ioexception)
    {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        listener.onComplete("sina", -2, ioexception.getMessage(), "");
    }

    public void onMalformedURLException(MalformedURLException malformedurlexception)
    {
        TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        listener.onComplete("sina", -4, malformedurlexception.getMessage(), "");
    }
}
