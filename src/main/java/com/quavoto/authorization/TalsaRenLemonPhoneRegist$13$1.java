package com.quavoto.authorization;

class TalsaRenLemonPhoneRegist$13$1
  implements Runnable
{
  final TalsaRenLemonPhoneRegist$13 parent;
  
  TalsaRenLemonPhoneRegist$13$1(TalsaRenLemonPhoneRegist$13 parent)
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
