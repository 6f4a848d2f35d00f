package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonWechatHttpAuthorizationObject$2$2
  implements Runnable
{
  final TalsaRenLemonWechatHttpAuthorizationObject$2 this$1;
  private final Context context;
  private final String data;
  private final String unionid;
  private final String accessToken;
  private final TalsaRen.ILemonLoginCenterListener loginListener;
  private final int code;
  private final String message;

  TalsaRenLemonWechatHttpAuthorizationObject$2$2(TalsaRenLemonWechatHttpAuthorizationObject$2 outer, Context paramContext, String paramString1, String paramString2, String paramString3, TalsaRen.ILemonLoginCenterListener paramILemonLoginCenterListener, int paramInt, String paramString4) {
    this.this$1 = outer;
    this.context = paramContext;
    this.data = paramString1;
    this.unionid = paramString2;
    this.accessToken = paramString3;
    this.loginListener = paramILemonLoginCenterListener;
    this.code = paramInt;
    this.message = paramString4;
  }

  @Override
  public void run()
  {
    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new CheckLoginListener(this.context, this.data, this.unionid, this.accessToken, this.loginListener, this.code, this.message));
  }
}
