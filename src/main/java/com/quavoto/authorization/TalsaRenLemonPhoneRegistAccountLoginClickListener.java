package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonPhoneRegistAccountLoginClickListener
        implements View.OnClickListener
{
    private final Context context;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonPhoneRegistAccountLoginClickListener(Context context,
                                       TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
    {
        this.context = context;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    public void onClick(View v)
    {
        final String lemonAccount = TalsaRenLemonPhoneRegist.etPhoneRegistLTAccount.getText().toString();
        final String lemonPassword = TalsaRenLemonPhoneRegist.etPhoneRegistLTPassword.getText()
                .toString();

        if ((!TextUtils.isEmpty(lemonAccount)) &&
                (!TextUtils
                        .isEmpty(lemonPassword))) {
            Bundle parameters = new Bundle();
            parameters.putString("username", lemonAccount);
            parameters.putString("password", lemonPassword);
            parameters.putString("mobile", TalsaRenLemonPhoneRegist.mobile);
            parameters.putString("product_id",
                    TalsaRenLemonClientVariables.GAME_ID);

            parameters.putString("uid",
                    TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
            parameters.putString("sign",
                    TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);

            parameters.putString("mac",
                    TalsaRenLemonClientVariables.MAC);

            parameters.putString("ip",
                    TalsaRenUtil.getLocalIpAddress(this.context));

            if (TalsaRenUtil.getLocalDeviceId(this.context) != null)
                parameters.putString("udid", TalsaRenUtil
                        .getLocalDeviceId(this.context));
            else {
                parameters
                        .putString(
                                "udid",
                                TalsaRenDeviceMessageUtil
                                        .getLocalMacAddress(this.context));
            }

            parameters.putString("union_id",
                    TalsaRenLemonClientVariables.UNION_ID);
            parameters.putString("child_union_id",
                    TalsaRenLemonClientVariables.UNION_SUB_ID);

            parameters.putString("game_code",
                    TalsaRenLemonClientVariables.GAMECODE);
            parameters.putString("sdk_version",
                    "3.30.39");

            String device_model = System.getProperties().getProperty(
                    "http.agent");

            parameters.putString("device_model", device_model);

            parameters.putString("safe_code",
                    TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

            TalsaRenAsyncRequest.asyncRequest(
                    TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_REGIST2, parameters, "POST",
                    1, new TalsaRen.IRequestListener()
                    {
                        public void onMalformedURLException(
                                MalformedURLException e)
                        {
                        }

                        public void onIOException(IOException e)
                        {
                            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context, e.toString());
                        }

                        public void onFileNotFoundException(
                                FileNotFoundException e)
                        {
                        }

                        public void onComplete(final int code, final String message,
                                               final String response)
                        {
                            DLog.i("ElteLioLemonPhoneRegist",
                                    new StringBuilder()
                                            .append("code: ")
                                            .append(code)
                                            .append(" message: ")
                                            .append(message)
                                            .append(" data: ")
                                            .append(response)
                                            .toString());

                            int twoConfirm = -1;

                            if (code != 0) {
                                TalsaRenMyToast.showMessage(
                                        TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context, message);
                            }

                            if (code == 0) {
                                ((Activity)TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountLoginDismissRunnable(this));
                                TalsaRenProgressDialogUtil.getInstance()
                                        .stopProgressDialog();

                                Message message2 = new Message();
                                message2.what = 12;
                                TalsaRen.TalsaRenHandler.sendMessageDelayed(message2, 18000L);

                                DLog.i("ElteLioLemonPhoneRegist",
                                        "开始发送18秒延迟消息。。。");
                                try
                                {
                                    JSONObject json = TalsaRenJsonUtil.parseJson(response);

                                    String userId = json
                                            .getString("user_id");
                                    String token = json
                                            .getString("sign");
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = json.optString("isCanPromotion");
                                    String is_regster = json
                                            .optString("is_regster");
                                    int real_name = json
                                            .getInt("real_name");
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userId;
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = response;

                                    TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";

                                    twoConfirm = json
                                            .optInt("twoConfirm");

                                    String mobile = json
                                            .optString("mobile");

                                    TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
                                    TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
                                } catch (Exception e) {
                                    DLog.i("ElteLioLemonPhoneRegist",
                                            new StringBuilder()
                                                    .append(":Parse Json error:")
                                                    .append(e.getMessage())
                                                    .toString());
                                    TalsaRenProgressDialogUtil.getInstance()
                                            .stopProgressDialog();
                                }

                                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null)
                                {
                                    if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION
                                            .equals("1")) {
                                        DLog.i("ElteLioLemonPhoneRegist",
                                                "弹出推广员界面.....");
                                        ((Activity)TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountPromotionRunnable(this,
                                                TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context, code, message, response, lemonloginCenterListener));
                                    }
                                }
                                ((Activity)TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountLoginCheckRunnable(this,
                                        TalsaRenLemonPhoneRegistAccountLoginClickListener.this.context, response, lemonAccount, lemonPassword,
                                        TalsaRenLemonPhoneRegistAccountLoginClickListener.this.lemonloginCenterListener, code, message));
                            }
                        }
                    });
        } else {
            TalsaRenMyToast.showMessage(this.context, "请输入正确的账号信息");
        }
    }
}
