package com.quavoto.authorization;

class TalsaRenLemonPhoneRegistImgModeAccountDialogRunnable
  implements Runnable
{
  TalsaRenLemonPhoneRegistImgModeAccountDialogRunnable(TalsaRenLemonPhoneRegistImgModeRegisterRequestListener outer) {}
  
  public void run() {
    if (TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null) {
      TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount.show();
    }
  }
}
