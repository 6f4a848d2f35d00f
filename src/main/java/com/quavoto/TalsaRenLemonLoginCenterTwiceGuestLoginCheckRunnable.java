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
    final TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener this$2;
    private final Context val$context;
    private final String val$data;
    private final String val$msg;
    private final TalsaRen.ILemonLoginCenterListener val$lemonloginCenterListener;

    TalsaRenLemonLoginCenterTwiceGuestLoginCheckRunnable(TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener this$2, Context context, String data, String msg, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
        this.this$2 = this$2;
        this.val$context = context;
        this.val$data = data;
        this.val$msg = msg;
        this.val$lemonloginCenterListener = lemonloginCenterListener;
    }

    public void run() {
        TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(val$context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener() {
            public void oncomplete(int Lcode) {
                if (Lcode == 0) {
                    ((Activity) val$context).runOnUiThread(new Runnable() {
                        public void run() {
                            TalsaRenLemonRealName.TalsaRenLemonrealname(val$context, "guest", val$data, new TalsaRen.ILemonRealnameListener() {
                                public void oncomplete(int Rcode, final String Rmessage, String Rdata) {
                                    if (Rcode == 0) {
                                        ((Activity) val$context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                TalsaRenCheckActivated.TalsaRenCheckActivated(val$data, new TalsaRenLemonLoginCenterTwiceGuestActivationListener(Rmessage, val$context, val$lemonloginCenterListener, val$msg, val$data));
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
