package com.quavoto.authorization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.QuavoToMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonPhoneRegistShowMsgDialogRunnable
        implements Runnable
{
    private final int code;
    private final String message;

    TalsaRenLemonPhoneRegistShowMsgDialogRunnable(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public void run()
    {
        if (code != 134) {
            if (QuavoToMode.SDK_SHOW_IMG_MODE) {
                if ((TalsaRenLemonPhoneRegist.btPhoneRegist2Send != null) &&
                        (TalsaRenLemonPhoneRegist.timer != null)) {
                    TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                            .setSelected(true);
                    TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                            .setClickable(true);
                    TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                            .setText("发送验证码");
                    TalsaRenLemonPhoneRegist.timer.cancel();
                }
            } else if ((TalsaRenLemonPhoneRegist.btPhoneRegistSend != null) &&
                    (TalsaRenLemonPhoneRegist.timer != null)) {
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setSelected(true);
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setClickable(true);
                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                        .setText("发送验证码");
                TalsaRenLemonPhoneRegist.timer.cancel();
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(
                TalsaRenLemonPhoneRegist.context);
        builder.setMessage(message)

                .setCancelable(false)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                if ((code == 133) ||
                                        (code == 147)) {
                                    if (QuavoToMode.SDK_SHOW_IMG_MODE) {
                                        if ((TalsaRenLemonPhoneRegist.btPhoneRegist2Send != null) &&
                                                (TalsaRenLemonPhoneRegist.timer != null)) {
                                            TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                                                    .setSelected(true);
                                            TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                                                    .setClickable(true);
                                            TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                                                    .setText("发送验证码");
                                            TalsaRenLemonPhoneRegist.timer.cancel();
                                        }
                                    } else if ((TalsaRenLemonPhoneRegist.btPhoneRegistSend != null) &&
                                            (TalsaRenLemonPhoneRegist.timer != null)) {
                                        TalsaRenLemonPhoneRegist.btPhoneRegistSend
                                                .setSelected(true);
                                        TalsaRenLemonPhoneRegist.btPhoneRegistSend
                                                .setClickable(true);
                                        TalsaRenLemonPhoneRegist.btPhoneRegistSend
                                                .setText("发送验证码");
                                        TalsaRenLemonPhoneRegist.timer.cancel();
                                    }
                                } else if ((code == 134) ||
                                        (code == 333)) {
                                    TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context,
                                            "等待接听语音验证码");
                                    Bundle parameters = new Bundle();
                                    if (QuavoToMode.SDK_SHOW_IMG_MODE) {
                                        parameters.putString("phoneNum", TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum
                                                .getText().toString());
                                    } else {
                                        parameters.putString("phoneNum", TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum
                                                .getText().toString());
                                    }

                                    parameters.putString("product_id",
                                            TalsaRenLemonClientVariables.GAME_ID);

                                    parameters.putString("mac",
                                            TalsaRenLemonClientVariables.MAC);

                                    parameters.putString("ip",
                                            TalsaRenUtil.getLocalIpAddress(TalsaRenLemonPhoneRegist.context));

                                    if (TalsaRenUtil.getLocalDeviceId(TalsaRenLemonPhoneRegist.context) != null)
                                        parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(TalsaRenLemonPhoneRegist.context));
                                    else {
                                        parameters
                                                .putString(
                                                        "udid",
                                                        TalsaRenDeviceMessageUtil
                                                                .getLocalMacAddress(TalsaRenLemonPhoneRegist.context));
                                    }

                                    parameters.putString("union_id",
                                            TalsaRenLemonClientVariables.UNION_ID);
                                    parameters.putString("child_union_id",
                                            TalsaRenLemonClientVariables.UNION_SUB_ID);

                                    parameters
                                            .putString(
                                                    "game_code",
                                                    TalsaRenLemonClientVariables.GAMECODE);
                                    parameters.putString("sdk_version",
                                            "3.30.39");

                                    String device_model = System.getProperties().getProperty(
                                            "http.agent");

                                    parameters
                                            .putString("device_model",
                                                    device_model);

                                    TalsaRenAsyncRequest
                                            .asyncRequest(
                                                    TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND_VOICE,
                                                    parameters, "POST", 0, new TalsaRen.IRequestListener()
                                                    {

                                                        @Override
                                                        public void onComplete(int code, String message,
                                                                               String response) {
                                                            DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\n" + "message: " + message + "\n"
                                                                    + "data: " + response);
                                                            if (code == 0) {
                                                                DLog.i("ElteLioLemonPhoneRegist", message);
                                                                ((Activity)TalsaRenLemonPhoneRegist.context).runOnUiThread(new Runnable() {

                                                                    @Override
                                                                    public void run() {
                                                                        if (TalsaRenLemonPhoneRegist.dialogPhoneRegistImg != null
                                                                                && TalsaRenLemonPhoneRegist.dialogPhoneRegistImg.isShowing()) {
                                                                            TalsaRenLemonPhoneRegist.dialogPhoneRegistImg.dismiss();
                                                                        }
                                                                    }
                                                                });
                                                                TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context, message);
                                                            } else if (code == 150) {
                                                                DLog.i("ElteLioLemonPhoneRegist", message);
                                                                TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context, message);
                                                            } else {
                                                                DLog.i("ElteLioLemonPhoneRegist", message);
                                                                TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context, message);
                                                            }
                                                        }

                                                        @Override
                                                        public void onIOException(IOException e) {

                                                        }

                                                        @Override
                                                        public void onFileNotFoundException(FileNotFoundException e) {

                                                        }


                                                        @Override
                                                        public void onMalformedURLException(MalformedURLException e) {

                                                        }

                                                    });
                                }
                            }
                        });
        if ((code != 133) &&
                (code != 147)) {
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (QuavoToMode.SDK_SHOW_IMG_MODE) {
                                if ((TalsaRenLemonPhoneRegist.btPhoneRegist2Send != null) &&
                                        (TalsaRenLemonPhoneRegist.timer != null)) {
                                    TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                                            .setSelected(true);
                                    TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                                            .setClickable(true);
                                    TalsaRenLemonPhoneRegist.btPhoneRegist2Send
                                            .setText("发送验证码");
                                    TalsaRenLemonPhoneRegist.timer.cancel();
                                }
                            } else if ((TalsaRenLemonPhoneRegist.btPhoneRegistSend != null) &&
                                    (TalsaRenLemonPhoneRegist.timer != null)) {
                                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                                        .setSelected(true);
                                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                                        .setClickable(true);
                                TalsaRenLemonPhoneRegist.btPhoneRegistSend
                                        .setText("发送验证码");
                                TalsaRenLemonPhoneRegist.timer.cancel();
                            }
                        }
                    });
        }

        AlertDialog alert = builder.create();
        alert.show();
    }
}
