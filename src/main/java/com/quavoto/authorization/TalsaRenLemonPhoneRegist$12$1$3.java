package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

        class TalsaRenLemonPhoneRegist$12$1$3 implements Runnable {
            final TalsaRenLemonPhoneRegist$12$1 outer;
            private final Context context;
            private final String data;
            private final String message;
            private final String username;
            private final TalsaRen.ILemonLoginCenterListener listener;
            private final int code;

            TalsaRenLemonPhoneRegist$12$1$3(final TalsaRenLemonPhoneRegist$12$1 outer, final Context context, final String data, final String message, final String username, final TalsaRen.ILemonLoginCenterListener listener, final int code) {
                this.outer = outer;
                this.context = context;
                this.data = data;
                this.message = message;
                this.username = username;
                this.listener = listener;
                this.code = code;
            }

            @Override
            public void run() {
                TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRenLemonPhoneRegist$12$1$3$1(this, context, data, message, username, listener, code));
            }
        }
