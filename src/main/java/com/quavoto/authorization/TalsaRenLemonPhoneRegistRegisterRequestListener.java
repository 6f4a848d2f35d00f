package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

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

    class TalsaRenLemonPhoneRegistRegisterRequestListener implements TalsaRen.IRequestListener {
        final TalsaRenLemonPhoneRegistRegisterClickListener outer;
        private final Context context;
        private final String phoneNum;
        private final TalsaRen.ILemonLoginCenterListener listener;
        private final String username;

        TalsaRenLemonPhoneRegistRegisterRequestListener(final TalsaRenLemonPhoneRegistRegisterClickListener outer, final Context context, final String phoneNum, final TalsaRen.ILemonLoginCenterListener listener, final String username) {
            this.outer = outer;
            this.context = context;
            this.phoneNum = phoneNum;
            this.listener = listener;
            this.username = username;
        }

        @Override
        public void onComplete(final int code, final String message, final String data) {
            DLog.i("ElteLioLemonPhoneRegist", "code: " + code + " message: " + message);
            int twoConfirm = -1;
            String user_name = "";
            if (code != 0 && code != 108) {
                TalsaRenMyToast.showMessage(context, message);
            }
            if (code == 108) {
                TalsaRenLemonPhoneRegist.mobile = phoneNum;
                if (TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow != null) {
                    TalsaRenLemonPhoneRegist.tvPhoneRegistLTShow.setText(message);
                }
                ((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountDialogRunnable(this));
                if (TalsaRenLemonPhoneRegist.timer != null) {
                    TalsaRenLemonPhoneRegist.timer.cancel();
                }
            }
            if (code == 0) {
                TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                if (TalsaRenLemonPhoneRegist.timer != null) {
                    TalsaRenLemonPhoneRegist.timer.cancel();
                }
                final Message delayedMessage = new Message();
                delayedMessage.what = 12;
                TalsaRen.TalsaRenHandler.sendMessageDelayed(delayedMessage, 18000L);
                DLog.i("ElteLioLemonPhoneRegist", "\u5f00\u59cb\u53d1\u900118\u79d2\u5ef6\u8fdf\u6d88\u606f\u3002\u3002\u3002");
                try {
                    final JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
                    user_name = phoneNum;
                    final String userid = jsonObject.getString("user_id");
                    final String token = jsonObject.getString("sign");
                    TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
                    final String is_regster = jsonObject.optString("is_regster");
                    final int real_name = jsonObject.getInt("real_name");
                    TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                    TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                    TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                    TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                    TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                    TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "mobile";
                    twoConfirm = jsonObject.optInt("twoConfirm");
                    TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = jsonObject.optString("mobile");
                    TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;
                }
                catch (Exception ex) {
                    DLog.i("ElteLioLemonPhoneRegist", ":Parse Json error:" + ex.getMessage());
                    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
                }
                TalsaRenAdstrack.show_name = user_name;
                Log.e("ElteLioLemonPhoneRegist", "nick:" + user_name);
                if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")) {
                    DLog.i("ElteLioLemonPhoneRegist", "\u5f39\u51fa\u63a8\u5e7f\u5458\u754c\u9762.....");
                    ((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegistPromotionRunnable(this, context, code, message, data, listener));
                }
                ((Activity) context).runOnUiThread(new TalsaRenLemonPhoneRegistLoginCheckRunnable(this, context, data, message, username, listener, code));
            }
        }

        @Override
        public void onFileNotFoundException(final FileNotFoundException ex) {
            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
            TalsaRenMyToast.showMessage(context, ex.toString());
        }

        @Override
        public void onIOException(final IOException ex) {
            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
            TalsaRenMyToast.showMessage(context, ex.toString());
        }

        @Override
        public void onMalformedURLException(final MalformedURLException ex) {
            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
            TalsaRenMyToast.showMessage(context, ex.toString());
        }
    }
