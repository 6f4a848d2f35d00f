package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

/*实名认证*/
class TalsaRenLemonLoginCenterTwiceAccountRealnameListener implements TalsaRen.ILemonRealnameListener {
    final TalsaRenLemonLoginCenterTwiceAccountRealnameRunnable outer;
    private final int code;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final String message;

    TalsaRenLemonLoginCenterTwiceAccountRealnameListener(TalsaRenLemonLoginCenterTwiceAccountRealnameRunnable $outer, Context context, String data, TalsaRen.ILemonLoginCenterListener listener, int code, String message) {
        this.outer = $outer;
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void oncomplete(int code_realname, String code_message, String realname_data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "实名认证=====thread id : " + Thread.currentThread().getId() + "   thread name : " + Thread.currentThread().getName());
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + code_message);
        if (code_realname == 0) {
            ((Activity) context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceAccountActivationRunnable(this, data, context, listener, code, message));
        }
    }
}
