/*
 * Shows toasts from any thread on the main looper, reusing one Toast so each message replaces the
 * last one's text.
 */
package com.bh.sdk.betaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 测试专用Toast
 */
public class LTMyToast {
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    private static Object synObj = new Object();

    public static void showMessage(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(final Context act, final String msg,
                                   final int len) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (synObj) {
                    // Only the first caller's context builds the toast; later calls change just
                    // the text and duration, so their context is ignored.
                    if (toast == null) {
                        toast = Toast.makeText(act, msg, len);
                    } else {
                        toast.setText(msg);
                        toast.setDuration(len);
                    }
                    toast.show();
                }
            }
        });
    }
}
