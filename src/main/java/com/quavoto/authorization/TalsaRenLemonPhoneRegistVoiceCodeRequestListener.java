package com.quavoto.authorization;

import android.app.Activity;
import android.widget.Toast;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonPhoneRegistVoiceCodeRequestListener implements TalsaRen.IRequestListener {
	final TalsaRenLemonPhoneRegist$15$1 outer;

	TalsaRenLemonPhoneRegistVoiceCodeRequestListener(TalsaRenLemonPhoneRegist$15$1 parent) {
		outer = parent;
	}

	public void onComplete(int code, final String message, String data) {
		DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\nmessage: " + message + "\ndata: " + data);
		if (code == 0){
			DLog.i("ElteLioLemonPhoneRegist", message);
			((Activity) TalsaRenLemonPhoneRegist.context).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(TalsaRenLemonPhoneRegist.context, message, 100).show();
				}
			});	
			TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context,message);	
		} else if (code == 150) {
			DLog.i("ElteLioLemonPhoneRegist", message);
			TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context, message);
		} else {
			DLog.i("ElteLioLemonPhoneRegist", message);
			TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegist.context, message);
		}

	}

	@Override
	public void onIOException(IOException e) {

	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {

	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {

	}

}
