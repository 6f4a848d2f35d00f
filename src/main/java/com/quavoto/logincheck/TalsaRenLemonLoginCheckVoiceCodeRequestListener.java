package com.quavoto.logincheck;

import android.app.Activity;
import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonLoginCheckVoiceCodeRequestListener implements TalsaRen.IRequestListener{
	private static final String TAG = "ElteLioLemonLoginCheck";
	final TalsaRenLemonLoginCheck$9$1 outer;
	private final Context context;

	TalsaRenLemonLoginCheckVoiceCodeRequestListener(final TalsaRenLemonLoginCheck$9$1 outer,Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void onComplete(int mCode, String mMessage, String mData) {
		DLog.i(TAG, "code: " + mCode + "\nmessage: " + mMessage + "\ndata: " + mData);
		if (mCode == 0) {
			DLog.i(TAG,mMessage);
			((Activity)context).runOnUiThread(new TalsaRenLemonLoginCheck$9$1$1$1(this));
			// Toast 提示登陆成功
			TalsaRenMyToast.showMessage(context, mMessage);
		} else if (mCode == 150) {
			DLog.i(TAG,mMessage);
			TalsaRenMyToast.showMessage(context, mMessage);
		} else {
			DLog.i(TAG,mMessage);
			TalsaRenMyToast.showMessage(context, mMessage);
		}
	}

	@Override
	public void onIOException(IOException mE) {
		DLog.i(TAG, mE.toString());
		TalsaRenMyToast.showMessage(context, mE.toString());
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException mE) {
		DLog.i(TAG, mE.toString());
		TalsaRenMyToast.showMessage(context, mE.toString());
	}

	@Override
	public void onMalformedURLException(MalformedURLException mE) {
		DLog.i(TAG, mE.toString());
		TalsaRenMyToast.showMessage(context, mE.toString());
	}

}
