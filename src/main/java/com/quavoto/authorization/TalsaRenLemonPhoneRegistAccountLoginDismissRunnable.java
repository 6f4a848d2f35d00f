package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonPhoneRegistAccountLoginDismissRunnable
  implements Runnable
{
  final TalsaRen.IRequestListener parent;
  
  TalsaRenLemonPhoneRegistAccountLoginDismissRunnable(TalsaRen.IRequestListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    if ((TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null) && (TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount.isShowing())) {
      TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount.dismiss();
    }
  }
}
