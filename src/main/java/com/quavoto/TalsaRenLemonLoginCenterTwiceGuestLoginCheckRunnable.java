package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.authorization.TalsaRenLemonRealName;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

/*游客登录：登录校验 -> 实名认证 -> 激活码*/
class TalsaRenLemonLoginCenterTwiceGuestLoginCheckRunnable implements Runnable {
    final TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener outer;
    private final Context context;
    private final String data;
    private final String msg;
    private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

    TalsaRenLemonLoginCenterTwiceGuestLoginCheckRunnable(TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener outer, Context context, String data, String msg, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.outer = outer;
        this.context = context;
        this.data = data;
        this.msg = msg;
        this.lemonloginCenterListener = lemonloginCenterListener;
    }

    public void run() {
        TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
            public void oncomplete(int Lcode) {
                if (Lcode == 0) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            TalsaRenLemonRealName.TalsaRenLemonrealname(context, "guest", data, new TalsaRen.ILemonRealnameListener() {
                                public void oncomplete(int Rcode, final String Rmessage, String Rdata) {
                                    if (Rcode == 0) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenLemonLoginCenterTwiceGuestActivationListener(Rmessage, context, lemonloginCenterListener, msg, data));
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
