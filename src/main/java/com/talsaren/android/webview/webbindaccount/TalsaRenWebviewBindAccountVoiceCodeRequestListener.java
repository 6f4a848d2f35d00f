package com.talsaren.android.webview.webbindaccount;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenWebviewBindAccountVoiceCodeRequestListener implements TalsaRen.IRequestListener {
    // Enclosing listener instance that created this one
    final Object outer;
    
    TalsaRenWebviewBindAccountVoiceCodeRequestListener(Object outer) {
        this.outer = outer;
        
    }
    
    public void onMalformedURLException(MalformedURLException e){}

	public void onIOException(IOException t){}

	public void onFileNotFoundException(FileNotFoundException t){}

	public void onComplete(int status,String sstatus,String jsonpara) {
		DLog.i("ElteLioWebviewBindAccount", "code: " + status + "\nmessage: " + sstatus + "\ndata: " + jsonpara);
		if (status == 0) {
			DLog.i("ElteLioWebviewBindAccount", sstatus);
			TalsaRenMyToast.showMessage(TalsaRenWebviewBindAccount.bindCtx, sstatus);
		} else if (status == 150) {
			DLog.i("ElteLioWebviewBindAccount", sstatus);
			TalsaRenMyToast.showMessage(TalsaRenWebviewBindAccount.bindCtx, sstatus);
		} else {
			DLog.i("ElteLioWebviewBindAccount", sstatus);
			TalsaRenMyToast.showMessage(TalsaRenWebviewBindAccount.bindCtx, sstatus);
		}
	}

}
