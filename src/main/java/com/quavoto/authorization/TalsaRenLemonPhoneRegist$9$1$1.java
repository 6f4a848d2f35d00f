package com.quavoto.authorization;

class TalsaRenLemonPhoneRegist$9$1$1
  implements Runnable
{
  TalsaRenLemonPhoneRegist$9$1$1(TalsaRenPhoneRegistRequestListener outer) {}
  
  public void run() {
    if (TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null) {
      TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount.show();
    }
  }
}
