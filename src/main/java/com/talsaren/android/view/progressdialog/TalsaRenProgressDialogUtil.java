/*
 * Shows and hides one progress dialog shared by the whole process, through a lazily created
 * singleton. Both calls post their work to a main-looper Handler, so callers may use any thread.
 * The work then runs on the UI thread in posting order, and the dialog field is only touched
 * there. Starting reuses the current dialog when it belongs to the same Activity; otherwise the
 * old dialog is dismissed and a new one is built. Stopping dismisses the dialog and drops it.
 */
package com.talsaren.android.view.progressdialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

public class TalsaRenProgressDialogUtil {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile TalsaRenProgressDialogUtil sInstance;
	private ProgressDialog myProgressDialog;
	/**
	 * Bound to the main looper, so every posted Runnable touches the dialog on the UI thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	private TalsaRenProgressDialogUtil() {
	}

	public static TalsaRenProgressDialogUtil getInstance() {
		if (sInstance == null) {
			synchronized (TalsaRenProgressDialogUtil.class) {
				if (sInstance == null) {
					sInstance = new TalsaRenProgressDialogUtil();
				}
			}

		}
		return sInstance;
	}

	/**
	 * add ProgressDialog
	 */
	public void startProgressDialog(final Context context) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Activity activity = scanForActivity(context);
				// A dialog owned by a different Activity is thrown away. It is dismissed only
				// while its owner is not finishing.
				if (myProgressDialog != null && myProgressDialog.getOwnerActivity() != activity) {
					if (!myProgressDialog.getOwnerActivity().isFinishing()) {
						myProgressDialog.dismiss();
					}
					myProgressDialog = null;
				}
				if (myProgressDialog == null) {
					myProgressDialog = new ProgressDialog(activity);
					myProgressDialog.setOwnerActivity(activity);
					myProgressDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					myProgressDialog.setMessage("请等待");
				}
				myProgressDialog.show();
			}
		});

	}

	public void stopProgressDialog() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (myProgressDialog != null) {
					myProgressDialog.dismiss();
					myProgressDialog = null;
				}
			}
		});
		
	}

	/**
	 * Walks down through ContextWrapper layers via getBaseContext until it finds an Activity. It
	 * returns null for a null context, or when the chain ends in a context that is not an
	 * Activity.
	 */
	private Activity scanForActivity(Context cont) {
		if (cont == null) {
			return null;
		} else if (cont instanceof Activity) {
			return (Activity) cont;
		} else if (cont instanceof ContextWrapper) {
			return scanForActivity(((ContextWrapper) cont).getBaseContext());
		}

		return null;
	}
}
