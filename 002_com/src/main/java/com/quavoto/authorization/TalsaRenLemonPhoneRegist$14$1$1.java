package com.quavoto.authorization;

class TalsaRenLemonPhoneRegist$14$1$1
  implements Runnable
{
  final TalsaRenLemonPhoneRegist$14$1 parent;
  
  TalsaRenLemonPhoneRegist$14$1$1(TalsaRenLemonPhoneRegist$14$1 parent)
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
