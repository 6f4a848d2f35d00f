package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;

class TalsaRenLemonPhoneRegist$14$1$1
  implements Runnable
{
  final TalsaRen.IRequestListener parent;
  
  TalsaRenLemonPhoneRegist$14$1$1(TalsaRen.IRequestListener parent)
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
