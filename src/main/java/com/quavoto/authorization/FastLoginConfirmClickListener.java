/*
 * Confirms a guest quick login when the dialog button is clicked. It passes the login-center
 * dialog to the shared handler and records tracking and breakpoint events. It then writes the
 * guest account into two local account stores and reports completion to the caller's listener. All
 * account values come from the static fields of TalsaRenLemonUserVariables, which
 * FastLoginRequestListener fills on a successful response, so those fields must be set before the
 * click. The constructor arguments are only logged, used for context, or forwarded.
 */
package com.quavoto.authorization;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.variables.TalsaRenLemonLoginVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.QuavoToMode;

class FastLoginConfirmClickListener
  implements DialogInterface.OnClickListener
{
  /**
   * Used only in the log line when the button is clicked.
   */
  private final String rMessage;
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener listener;
  private final int code;
  private final String message;
  private final String data;
  
  FastLoginConfirmClickListener(String rMessage, Context context, TalsaRen.ILemonLoginCenterListener listener, int code, String message, String data)
  {
    this.rMessage = rMessage;
    this.context = context;
    this.listener = listener;
    this.code = code;
    this.message = message;
    this.data = data;
  }
  
  /**
   * The which argument is ignored, so every button wired to this listener runs the same flow.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    Message msg = new Message();
    msg.what = 2;
    // The dialog goes to the shared handler as obj with what 2, so the handler's own thread acts
    // on it, not this method.
    msg.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
    TalsaRen.TalsaRenHandler.sendMessage(msg);
    DLog.i("ElteLioLemonLoginCenterLogin", "【实名认证】.... " + this.rMessage);
    TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_QUICK_LOGIN");
    // An empty or null user id skips the login-success tracking call.
    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
      ITrackingIO.getInstance(this.context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
    }
    // Register-only steps run only when the flag is exactly "1"; null, "0" or an empty string skip
    // them.
    if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")))
    {
      if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
        ITrackingIO.getInstance(this.context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      }
      ITeaAgent.getInstance(this.context).setRegister("guest");
      TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_QUICK_REGIST");
    }
    // The name is a fixed prefix plus the user id (id 123 gives the prefix then "123") and is
    // reused by both store writes below.
    StringBuilder nick = new StringBuilder();
    nick.append("游客").append(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
    // A true result takes the insert path and a false result takes the update path.
    if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
    {
      TalsaRen.db.insert_lemonaccount_pwd("guest", nick.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
      DLog.i("ElteLioLemonLoginCenterLogin", "isSaveFastLoginInfo:" + ((TalsaRen.db.isHaveLemonFastLogin("fastlogin")) && (QuavoToMode.SDK_FASTLOGIN_MODE.booleanValue())));
      // The fast-login id is stored only when both the stored check and the mode flag are true,
      // the same condition printed in the log line above.
      if ((TalsaRen.db.isHaveLemonFastLogin("fastlogin")) && (QuavoToMode.SDK_FASTLOGIN_MODE.booleanValue())) {
        TalsaRen.db.insert_lemonaccount_fastlogin("fastlogin", TalsaRenLemonLoginVariables.FASTLOGIN_ID);
      }
    }
    else if (!TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
    {
      TalsaRen.db.updateLemonData("guest", nick.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
    }
    // In the second store, a row count of zero means insert; any other count means update.
    if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0)
    {
      TalsaRen.db.insert_lemonaccount_pwdTwice("guest", nick.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
    }
    else
    {
      TalsaRen.db.updateLemonDataTwice("guest", nick.toString(), "guest", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
    }
    // Completion always reports "guest" as the login type, with the code, message and data given
    // at construction, after both stores are written.
    this.listener.onComplete("guest", this.code, this.message, this.data);
  }
}
