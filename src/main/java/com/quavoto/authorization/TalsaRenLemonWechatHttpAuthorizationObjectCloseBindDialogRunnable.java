package com.quavoto.authorization;

import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.quavoto.purchasebind.TalsaRenLemonPurchaseBind;

class TalsaRenLemonWechatHttpAuthorizationObjectCloseBindDialogRunnable
  implements Runnable
{
  final TalsaRenLemonWechatHttpAuthorizationObjectAutoBindListener outer;

  TalsaRenLemonWechatHttpAuthorizationObjectCloseBindDialogRunnable(TalsaRenLemonWechatHttpAuthorizationObjectAutoBindListener outer) {
    this.outer = outer;
  }

  @Override
  public void run()
  {
    // Hands the still visible bind dialog over to the game handler
    if ((TalsaRenLemonPurchaseBind.dialogBind != null) && (TalsaRenLemonPurchaseBind.dialogBind.isShowing())) {
      Message msgDismiss = new Message();
      msgDismiss.what = 2;
      msgDismiss.obj = TalsaRenLemonPurchaseBind.dialogBind;
      TalsaRen.TalsaRenHandler.sendMessage(msgDismiss);
    }
  }
}
