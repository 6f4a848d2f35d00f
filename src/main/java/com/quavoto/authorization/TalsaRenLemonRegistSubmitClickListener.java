package com.quavoto.authorization;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;

class TalsaRenLemonRegistSubmitClickListener
  implements View.OnClickListener
{
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

  TalsaRenLemonRegistSubmitClickListener(Context context, TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
  {
    this.context = context;
    this.lemonloginCenterListener = lemonloginCenterListener;
  }

  public void onClick(View v)
  {
    TalsaRenBreakPoint.getInstance(this.context).startBreakPoint("SDK_LOGINVIEW_REGIST_CLICK");
    String registAccount = TalsaRenLemonRegist.edtRegistAccount.getText().toString().trim();
    String registPwd = TalsaRenLemonRegist.edtRegistPassword.getText().toString().trim();
    if ((TextUtils.isEmpty(registAccount)) || (TextUtils.isEmpty(registPwd)))
    {
      String message = TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(this.context, "talsaren_name_is_null");
      TalsaRenMyToast.showMessage(this.context, message);
      return;
    }
    TalsaRenProgressDialogUtil.getInstance().startProgressDialog(this.context);
    Bundle parameters = new Bundle();
    parameters.putString("username", registAccount);
    parameters.putString("password", registPwd);
    parameters.putString("promotion_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
    // Prefer the device id; fall back to the MAC address when it is unavailable
    if (TalsaRenUtil.getLocalDeviceId(this.context) != null)
      parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
    else
      parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
    parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
    parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
    parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
    parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
    parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
    parameters.putString("sdk_version", "3.30.39");
    String deviceModel = System.getProperties().getProperty("http.agent");
    parameters.putString("device_model", deviceModel);
    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_REGIST_URL, parameters, "POST", 1,
        new TalsaRenLemonRegistSubmitRequestListener(this, this.context, registAccount, registPwd, this.lemonloginCenterListener));
  }
}
