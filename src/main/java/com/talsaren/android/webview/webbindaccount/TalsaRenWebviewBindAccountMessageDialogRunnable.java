package com.talsaren.android.webview.webbindaccount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.QuavoToMode;

/**
 * 显示手机绑定结果对话框
 */
class TalsaRenWebviewBindAccountMessageDialogRunnable implements Runnable {

    private final String message;
    private final int code;

    TalsaRenWebviewBindAccountMessageDialogRunnable(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if(code != 134 && QuavoToMode.SDK_BIND_MOBILE_MODE){
            TalsaRenWebviewBindAccount.mBtnWebviewBindPhone.setSelected(true);
            TalsaRenWebviewBindAccount.mViewWebviewBindPhone.setVisibility(View.VISIBLE);

            if(TalsaRenWebviewBindAccount.mBtnWebviewBindSend != null && TalsaRenWebviewBindAccount.timer != null){
                TalsaRenWebviewBindAccount.mBtnWebviewBindSend.setSelected(false);
                TalsaRenWebviewBindAccount.mBtnWebviewBindSend.setClickable(true);
                TalsaRenWebviewBindAccount.mBtnWebviewBindSend.setText("获取验证码");
                TalsaRenWebviewBindAccount.timer.cancel();
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(TalsaRenWebviewBindAccount.bindCtx);

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        if (code == 133 || code == 147) {
                            if(QuavoToMode.SDK_BIND_MOBILE_MODE){
                                TalsaRenWebviewBindAccount.mBtnWebviewBindPhone.setSelected(true);
                                TalsaRenWebviewBindAccount.mViewWebviewBindPhone.setVisibility(View.VISIBLE);

                                if(TalsaRenWebviewBindAccount.mBtnWebviewBindSend != null && TalsaRenWebviewBindAccount.timer != null){
                                    TalsaRenWebviewBindAccount.mBtnWebviewBindSend.setSelected(false);
                                    TalsaRenWebviewBindAccount.mBtnWebviewBindSend.setClickable(true);
                                    TalsaRenWebviewBindAccount.mBtnWebviewBindSend.setText("获取验证码");
                                    TalsaRenWebviewBindAccount.timer.cancel();
                                }
                            }
                        } else if (code == 134 || code == 333) {
                            // 请求语音验证码
                            TalsaRenMyToast.showMessage(TalsaRenWebviewBindAccount.bindCtx, "等待接听语音验证码");
                            final Bundle parameters = new Bundle();
                            parameters.putString("phoneNum", TalsaRenWebviewBindAccount.mEdtWebviewBindPhoneNum.getText().toString());
                            parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
                            parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
                            parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(TalsaRenWebviewBindAccount.bindCtx));
                            if (TalsaRenUtil.getLocalDeviceId(TalsaRenWebviewBindAccount.bindCtx) != null) {
                                parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(TalsaRenWebviewBindAccount.bindCtx));
                            } else {
                                parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(TalsaRenWebviewBindAccount.bindCtx));
                            }
                            parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
                            parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
                            parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
                            parameters.putString("sdk_version", "3.30.39");
                            parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
                            TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND_VOICE, parameters, "POST", 0, new TalsaRenWebviewBindAccountVoiceCodeRequestListener(this));
                        }
                    }
                });

        if (code != 133 && code != 147) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TalsaRenWebviewBindAccount.setDefaultStyle();
                }
            });
        }
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
