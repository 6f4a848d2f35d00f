package com.quavoto.purchasebind;

import android.app.Dialog;

/**
 * 充值时提示游客绑定账号的对话框；绑定成功后由 TalsaRen.TalsaRenHandler（msg 2）关闭
 */
public class TalsaRenLemonPurchaseBind {
	public static Dialog dialogBind = null;
}
