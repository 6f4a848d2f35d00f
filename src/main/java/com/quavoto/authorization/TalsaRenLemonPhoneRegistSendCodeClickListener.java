package com.quavoto.authorization;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

    class TalsaRenLemonPhoneRegistSendCodeClickListener implements View.OnClickListener {
        private final Context context;

        TalsaRenLemonPhoneRegistSendCodeClickListener(final Context context) {
            this.context = context;
        }

        @Override
        public void onClick(final View view) {
            DLog.i("ElteLioLemonPhoneRegist", "\u3010\u624b\u673a\u8d26\u53f7\u6ce8\u518c\u3011\u70b9\u4e86\u77ed\u4fe1\u9a8c\u8bc1\u7801");
            if (TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum != null && TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim().length() < 11) {
                TalsaRenMyToast.showMessage(this.context, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7\u7801");
                return;
            }
            TalsaRenLemonPhoneRegist.mobile = TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim();
            final Bundle bundle = new Bundle();
            bundle.putString("mobile", TalsaRenLemonPhoneRegist.etPhoneRegistPhoneNum.getText().toString().trim());
            bundle.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
            bundle.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
            bundle.putString("expand_mark", "mobile");
            bundle.putString("mac", TalsaRenLemonClientVariables.MAC);
            bundle.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
            if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
                bundle.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
            } else {
                bundle.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
            }
            bundle.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
            bundle.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
            bundle.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
            bundle.putString("sdk_version", "3.30.39");
            bundle.putString("device_model", System.getProperties().getProperty("http.agent"));
            TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND3, bundle, "POST", 0, new TalsaRenLemonPhoneRegistSendCodeRequestListener(this, this.context));
        }
    }
