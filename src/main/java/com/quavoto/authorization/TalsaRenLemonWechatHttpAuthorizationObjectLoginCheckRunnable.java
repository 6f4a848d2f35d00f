package com.quavoto.authorization;

import android.content.Context;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;

class TalsaRenLemonWechatHttpAuthorizationObjectLoginCheckRunnable
  implements Runnable
{
  final TalsaRenLemonWechatHttpAuthorizationObjectAutoRegistListener outer;
  private final Context context;
  private final String data;
  private final String unionid;
  private final String accessToken;
  private final TalsaRen.ILemonLoginCenterListener loginListener;
  private final int code;
  private final String message;

  TalsaRenLemonWechatHttpAuthorizationObjectLoginCheckRunnable(TalsaRenLemonWechatHttpAuthorizationObjectAutoRegistListener outer, Context context, String data, String unionid, String accessToken, TalsaRen.ILemonLoginCenterListener loginListener, int code, String message) {
    this.outer = outer;
    this.context = context;
    this.data = data;
    this.unionid = unionid;
    this.accessToken = accessToken;
    this.loginListener = loginListener;
    this.code = code;
    this.message = message;
  }

  @Override
  public void run()
  {
    TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(this.context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new CheckLoginListener(this.context, this.data, this.unionid, this.accessToken, this.loginListener, this.code, this.message));
  }
}
