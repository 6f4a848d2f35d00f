package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonPhoneRegistImgModeSendCodeRequestListener
  implements TalsaRen.IRequestListener
{
  final TalsaRenLemonPhoneRegistImgModeSendCodeClickListener outer;
  private final Context context;
  
  TalsaRenLemonPhoneRegistImgModeSendCodeRequestListener(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener outer, Context context)
  {
    this.outer = outer;
    this.context = context;
  }
  
  public void onComplete(int code, String message, String data)
  {
    DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\nmessage: " + message + "\ndata: " + data);
    switch (code)
    {
    case -1: 
      TalsaRenMyToast.showMessage(this.context, message);
      break;
    case 109: 
      TalsaRenMyToast.showMessage(this.context, message);
      break;
    case 232: 
      TalsaRenMyToast.showMessage(this.context, message);
      break;
    case 1011: 
      Runnable runnable = new TalsaRenLemonPhoneRegist$8$2$1(this);
      ((Activity)this.context).runOnUiThread(runnable);
      TalsaRenMyToast.showMessage(this.context, message);
    }
    if (!TextUtils.isEmpty(data)) {
      try
      {
        JSONObject jsonObject_Send = new JSONObject(data);
        String phone = jsonObject_Send.optString("phone");String content = jsonObject_Send.optString("content");
        TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM = phone;
        TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT = content;
      }
      catch (JSONException e1)
      {
        e1.printStackTrace();
      }
      switch (code)
      {
      case 0: 
        DLog.i("ElteLioLemonPhoneRegist", "验证码发送成功！");
        TalsaRenMyToast.showMessage(this.context, message);
        break;
      case 133: 
        if (!TextUtils.isEmpty(message))
        {
          DLog.i("ElteLioLemonPhoneRegist", "进入code=133");
          TalsaRenLemonPhoneRegist.showMsg(message, code);
        }
        else
        {
          TalsaRenMyToast.showMessage(this.context, message);
        }
        break;
      case 134: 
        DLog.i("ElteLioLemonPhoneRegist", "进入code=134");
        TalsaRenLemonPhoneRegist.showMsg(message, code);
        break;
      case 150: 
        TalsaRenMyToast.showMessage(this.context, message);
        break;
      case 333: 
        DLog.i("ElteLioLemonPhoneRegist", "手机账号验证码登录界面 ,【验证码】code333");
        Runnable runnable2 = new TalsaRenLemonPhoneRegist$8$2$2(this);
        ((Activity)this.context).runOnUiThread(runnable2);
        TalsaRenLemonPhoneRegist.showMsg(message, code);
        break;
      default: 
        TalsaRenMyToast.showMessage(this.context, message);
      }
    }
  }
  
  public void onMalformedURLException(MalformedURLException ex) {}
  
  public void onIOException(IOException ex) {}
  
  public void onFileNotFoundException(FileNotFoundException ex) {}
}
