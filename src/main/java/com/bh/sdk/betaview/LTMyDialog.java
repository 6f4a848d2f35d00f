/*
 * Shows alert messages from any thread by posting to the main looper. One dialog is reused while
 * the same activity calls, and a new one is built when the calling activity changes.
 */
package com.bh.sdk.betaview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 测试专用对话框
 ***/
public class LTMyDialog {
    /**
     * Bound to the main looper, so run executes on the UI thread whichever thread called.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static AlertDialog dialog = null;
    private static Object synObj = new Object();

    /**
     * 测试专用消息提示框
     *
     * @param act 中间传递的当前activity参数
     * @param msg 提示消息
     */
    public static void showMessage(final Context act, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (synObj) {
                    // The owner is compared by reference. act must be an Activity, or the cast
                    // below throws after the new dialog is already showing.
                    if (dialog == null || dialog.getOwnerActivity() != act) {
                        dialog = new AlertDialog.Builder(
                                act)
                                .setTitle("提示")
                                .setMessage(msg)
                                .setPositiveButton("朕知道了", null).show();
                        dialog.setOwnerActivity((Activity) act);
                    } else {
                        dialog.setMessage(msg);
                        dialog.show();
                    }
                }
            }
        });
    }
}
