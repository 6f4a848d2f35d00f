package com.quavoto;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;

class TalsaRenLemonLoginCenterTwiceMobileRealnameListener implements TalsaRen.ILemonRealnameListener {
    final TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable parent;
    private final Context context;
    private final String data;
    private final TalsaRen.ILemonLoginCenterListener listener;
    private final int retcode;
    private final String retinfo;

    TalsaRenLemonLoginCenterTwiceMobileRealnameListener(TalsaRenLemonLoginCenterTwiceMobileRealnameRunnable parent, Context context, String str, TalsaRen.ILemonLoginCenterListener iLemonLoginCenterListener, int i, String str2) {
        this.parent = parent;
        this.context = context;
        this.data = str;
        this.listener = iLemonLoginCenterListener;
        this.retcode = i;
        this.retinfo = str2;
    }

    public void oncomplete(int retcode, String message, String data) {
        DLog.i("ElteLioLemonLoginCenterTwice", "【实名认证】.... " + message);
        if (retcode == 0) {
            ((Activity) this.context).runOnUiThread(new TalsaRenLemonLoginCenterTwiceMobileActivationRunnable(this, this.data, this.context, this.listener, this.retcode, this.retinfo));
        }
    }
}
