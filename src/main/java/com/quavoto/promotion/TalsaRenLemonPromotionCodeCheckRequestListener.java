package com.quavoto.promotion;

import android.os.Message;
import android.util.Log;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.quavoto.activatecode.TalsaRenCheckActivated;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class TalsaRenLemonPromotionCodeCheckRequestListener implements TalsaRen.IRequestListener {
	private static final String TAG = "ElteLioLemonPromotion";
	private final String data;
	private final TalsaRen.ILemonLoginCenterListener lemonLoginListener;
	private final String type;
	private final int code;
	private final String message;

	TalsaRenLemonPromotionCodeCheckRequestListener(String data,
			TalsaRen.ILemonLoginCenterListener lemonLoginListener, String type,
			int code, String message) {
		this.data = data;
		this.lemonLoginListener = lemonLoginListener;
		this.type = type;
		this.code = code;
		this.message = message;
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException mE) {
	}

	@Override
	public void onIOException(IOException mE) {

	}

	@Override
	public void onMalformedURLException(MalformedURLException mE) {

	}

	@Override
	public void onComplete(int mCode, String mMessage, String mData) {
		Log.i(TAG, "promotion == > mCode: " + mCode
				+ " promotion == > mMessage: " + mMessage
				+ " promotion == > mData: " + mData);
		if (mCode == 0) {
			if (TalsaRenLemonPromotion.index == 1) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = TalsaRenLemonPromotion.dialogPromotion;
				TalsaRen.TalsaRenHandler.sendMessage(msg);
			}
			Message msg = new Message();
			msg.what = 25;
			TalsaRen.TalsaRenHandler.sendMessage(msg);
			DLog.i(TAG, "邀请码正确.....");
			Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj = TalsaRenLemonPromotion.dialogPromotion;
			TalsaRen.TalsaRenHandler.sendMessage(msg1);
			TalsaRenCheckActivated.TalsaRenCheckActivated(data,
			new com.quavoto.promotion.TalsaRenLemonPromotion$5$1
					(this, this.lemonLoginListener, this.type,
					this.code, this.message, this.data));
		} else {
			DLog.i(TAG, "邀请码错误.....");
			Message msg1 = new Message();
			msg1.what = 3;
			msg1.obj = TalsaRenLemonPromotion.dialogPromotionTips;
			TalsaRen.TalsaRenHandler.sendMessage(msg1);
		}
	}
}
