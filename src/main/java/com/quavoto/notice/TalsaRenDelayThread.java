/*
 * Runnable that, when run, sends a message with what 7 to the shared TalsaRen handler and prints a
 * trace line.
 */
package com.quavoto.notice;

import android.os.Message;

import com.talsaren.android.TalsaRen;

public class TalsaRenDelayThread implements Runnable{
	@Override
	public void run() {
		Message msg_cancel = Message.obtain();
		msg_cancel.what = 7;
		TalsaRen.TalsaRenHandler.sendMessage(msg_cancel);
		System.out.println("DealyThread");
	}

}
