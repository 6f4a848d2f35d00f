package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonPhoneRegistImgCodeCheckRequestListener implements TalsaRen.IRequestListener {
	final TalsaRenLemonPhoneRegistImgCodeOkClickListener outer;
	private final Context context;
	
	 TalsaRenLemonPhoneRegistImgCodeCheckRequestListener(TalsaRenLemonPhoneRegistImgCodeOkClickListener parent, Context context) {
		this.outer = parent;
		this.context = context;
	}

	public void onComplete(int code, final String message, String data) {
		DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\nmessage: " +message+ "\ndata: "+data);
		if(code ==0){
			TalsaRenMyToast.showMessage(context,message);		
			
			((Activity)context).runOnUiThread(new Runnable() {
				   public void run() {
					  TalsaRenLemonPhoneRegist.rlPhoneRegistForgetPSW.setVisibility(View.GONE);
					  TalsaRenLemonPhoneRegist.rlPhoneRegistPassword.setVisibility(View.VISIBLE);
					  TalsaRenLemonPhoneRegist.llPhoneRegistBottomOne.setVisibility(View.VISIBLE);
				   }
				});
			Runnable r = new Runnable() {
				   public void run() {
					   TalsaRenLemonPhoneRegist.tvPhoneRegistLTAccount.setClickable(true);
					   TalsaRenLemonPhoneRegist.tvPhoneRegistLTAccount.setText(TalsaRenLemonPhoneRegist.mobile);
					   TalsaRenLemonPhoneRegist.tvPhoneRegistLTAccount.setTextColor(Color.RED);
				   }
				};
				((Activity)context).runOnUiThread(r);
		}else if(code==134){
			DLog.i("ElteLioLemonPhoneRegist", "进入code=134");
			Runnable r = new Runnable() {
				   public void run() {
					   TalsaRenLemonPhoneRegist.tvPhoneRegistForgetPSWLTShow.setText("");
					   TalsaRenLemonPhoneRegist.etPhoneRegistForgetPSWCode.setText("");
				   }
				};
				((Activity)context).runOnUiThread(r);
			TalsaRenLemonPhoneRegist.showMsg(message,code);
		}else {
			TalsaRenMyToast.showMessage(context,message);
		}
		
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {

	}

	@Override
	public void onIOException(IOException e) {

	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {

	}
}
