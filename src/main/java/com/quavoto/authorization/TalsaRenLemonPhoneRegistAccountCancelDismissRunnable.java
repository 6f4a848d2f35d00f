package com.quavoto.authorization;

class TalsaRenLemonPhoneRegistAccountCancelDismissRunnable
  implements Runnable
{
  final TalsaRenLemonPhoneRegistAccountCancelClickListener parent;
  
  TalsaRenLemonPhoneRegistAccountCancelDismissRunnable(TalsaRenLemonPhoneRegistAccountCancelClickListener parent)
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
