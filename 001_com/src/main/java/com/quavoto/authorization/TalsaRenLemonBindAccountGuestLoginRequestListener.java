package com.quavoto.authorization;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.QuavoToMode;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonBindAccountGuestLoginRequestListener implements TalsaRen.IRequestListener
{
  final TalsaRenLemonBindAccountSubmitClickListener parent;
  private final String username;
  private final String userpwd;
  private final Context context;
  private final TalsaRen.ILemonLoginCenterListener loginCenterListener;

  TalsaRenLemonBindAccountGuestLoginRequestListener(TalsaRenLemonBindAccountSubmitClickListener parent, String username, String userpwd, Context context, TalsaRen.ILemonLoginCenterListener loginCenterListener)
  {
    this.parent = parent;
    this.username = username;
    this.userpwd = userpwd;
    this.context = context;
    this.loginCenterListener = loginCenterListener;
  }
  
  public void onComplete(int code, String message, String data)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    try
    {
      JSONObject json = TalsaRenJsonUtil.parseJson(data);
      json.getString("user_id");
      String token = json.getString("sign");
      Bundle parameters = new Bundle();
      parameters.putString("username", this.username);
      parameters.putString("password", this.userpwd);
      DLog.i("ElteLioLemonLoginCenterBindaccount", "BIND-SDK_FASTLOGIN_MODE=" + QuavoToMode.SDK_FASTLOGIN_MODE);
      if (QuavoToMode.SDK_FASTLOGIN_MODE)
      {
        String dbUserId = null;
        try
        {
          Cursor cursor = TalsaRen.db.select_lemonaccount_Cursor_fast();
          DLog.i("ElteLioLemonLoginCenterBindaccount", "fast_login_cursor=" + cursor.getCount());
          for (int i = 0; i < cursor.getCount() && cursor != null; i++)
          {
            while (cursor.moveToNext())
            {
              int typeIndex = cursor.getColumnIndex("type");
              int userIdIndex = cursor.getColumnIndex("fastlogin_id");
              cursor.getString(typeIndex);
              dbUserId = cursor.getString(userIdIndex);
              DLog.i("ElteLioLemonLoginCenterBindaccount", "get fast_login_id=" + dbUserId);
            }
          }
        }
        catch (Exception e)
        {
          TalsaRenExceptionUtil.handle(e);
        }
        DLog.i("ElteLioLemonLoginCenterBindaccount", "db_userid=" + dbUserId);
        parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
        parameters.putString("mob_id", dbUserId);
        parameters.putString("expand_mark", "longtu");
      }
      else if (TalsaRenUtil.getLocalDeviceId(this.context) != null)
      {
        TalsaRenUtil.getLocalDeviceId(this.context);
        parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(this.context));
      }
      else
      {
        TalsaRenUtil.getLocalMacAddress(this.context);
        parameters.putString("mob_id", TalsaRenUtil.getLocalMacAddress(this.context));
      }
      if (TalsaRenUtil.getLocalDeviceId(this.context) != null)
      {
        TalsaRenUtil.getLocalDeviceId(this.context);
        parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
      }
      else
      {
        TalsaRenUtil.getLocalMacAddress(this.context);
        parameters.putString("udid", TalsaRenUtil.getLocalMacAddress(this.context));
      }
      parameters.putString("sign", token);
      parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
      parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
      parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
      parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
      parameters.putString("sdk_version", "3.30.39");
      parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
      parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
      TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.BIND_ACCOUNT, parameters, "POST", 0, new TalsaRenLemonBindAccountBindRequestListener(this, this.context, this.username, this.userpwd, this.loginCenterListener));
    }
    catch (Exception e)
    {
      TalsaRenExceptionUtil.handle(e);
      this.loginCenterListener.onComplete("longtu", -1, e.getMessage(), "");
    }
  }
  
  public void onFileNotFoundException(FileNotFoundException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    TalsaRenExceptionUtil.handle(e);
    this.loginCenterListener.onComplete("longtu", -3, e.getMessage(), "");
  }
  
  public void onIOException(IOException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    TalsaRenExceptionUtil.handle(e);
    this.loginCenterListener.onComplete("longtu", -2, e.getMessage(), "");
  }
  
  public void onMalformedURLException(MalformedURLException e)
  {
    TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
    TalsaRenExceptionUtil.handle(e);
    this.loginCenterListener.onComplete("longtu", -4, e.getMessage(), "");
  }
}
