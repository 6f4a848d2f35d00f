/*
 * Shows the bind-success dialog only when it exists and its Activity is not finishing.
 */
package com.quavoto.authorization;

import android.app.Activity;

import com.talsaren.android.webview.webbindaccount.TalsaRenWebviewBindAccount;

// 绑定成功后显示提示框
class BindSuccessRunnable implements Runnable
{
	@Override
	public void run()
	{
		if ((TalsaRenWebviewBindAccount.bindSuccessDialog != null)
				&& (!((Activity) TalsaRenWebviewBindAccount.bindCtx).isFinishing()))
		{
			TalsaRenWebviewBindAccount.bindSuccessDialog.show();
		}
	}
}
