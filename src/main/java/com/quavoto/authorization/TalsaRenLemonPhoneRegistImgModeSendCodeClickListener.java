package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonPhoneRegistImgModeSendCodeClickListener
  implements View.OnClickListener
{
  private final Context context;
  
  TalsaRenLemonPhoneRegistImgModeSendCodeClickListener(Context context)
  {
    this.context = context;
  }
  
  public void onClick(View v)
  {
    DLog.i("ElteLioLemonPhoneRegist", "【手机账号注册-图片验证码】点了短信验证码");
    if ((TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum != null) && 
      (TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum.getText().toString().length() < 11))
    {
      TalsaRenMyToast.showMessage(this.context, "请输入正确格式的手机号码");
      return;
    }
    
    if (TalsaRenLemonPhoneRegist.etPhoneRegist2Img != null)
    {
      String imgCode = TalsaRenLemonPhoneRegist.etPhoneRegist2Img.getText().toString().trim();
      if (TextUtils.isEmpty(imgCode))
      {
        DLog.i("ElteLioLemonPhoneRegist", "图形验证码不正确");
        TalsaRenMyToast.showMessage(this.context, "请输入正确的图形验证码");
        return;
      }
    }
    

    TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setSelected(false);
    TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setClickable(false);
    Runnable r2 = new Runnable()
    {
      public void run() {
        TalsaRenLemonPhoneRegist.timer = new CountDownTimer(60000L, 1000L)
        {
          public void onTick(long millisUntilFinished)
          {
            TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setText(millisUntilFinished / 1000L + "s");
          }
          
        
          public void onFinish()
          {
            TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setSelected(true);
            TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setClickable(true);
            TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setText("发送验证码");
          }
        };
        TalsaRenLemonPhoneRegist.timer.start();
      }
    };
    ((Activity)this.context).runOnUiThread(r2);
    
    Bundle parameters = new Bundle();
    parameters.putString("phoneNum", TalsaRenLemonPhoneRegist.etPhoneRegist2PhoneNum.getText().toString());
    parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);

    parameters.putString("code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    parameters.putString("validn", TalsaRenLemonPhoneRegist.etPhoneRegist2Img.getText().toString().trim());
    parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
    
    parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(this.context));
    
    if (TalsaRenUtil.getLocalDeviceId(this.context) != null) {
      parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(this.context));
    } else {
      parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(this.context));
    }
    
    parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
    parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
    parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
    parameters.putString("sdk_version", "3.30.39");
    parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
    
    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_SEND, parameters, "POST", 0, 
      new TalsaRen.IRequestListener() {
        public void onComplete(int code, String message, String data) {
          DLog.i("ElteLioLemonPhoneRegist", "code: " + code + "\n" + "message: " + message + "\n" + "data: " + data);
          if (code == -1)
          {
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          } else if (code == 109)
          {
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          }
          else if (code == 232)
          {
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          }
          else if (code == 1011)
          {
            Runnable r2 = new Runnable()
            {
              public void run() {
                if ((TalsaRenLemonPhoneRegist.btPhoneRegist2Send != null) && (TalsaRenLemonPhoneRegist.timer != null))
                {
                  TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setSelected(true);
                  TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setClickable(true);
                  TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setText("发送验证码");
                  TalsaRenLemonPhoneRegist.timer.cancel();
                }
              }
            };
            ((Activity)TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context).runOnUiThread(r2);
            
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          }
          

          if (TextUtils.isEmpty(data))
          {
            return;
          }
          
          try
          {
            JSONObject jsonObject_Send = new JSONObject(data);
            String send_num = jsonObject_Send.optString("phone");
            String send_content = jsonObject_Send.optString("content");
            TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_NUM = send_num;
            TalsaRenLemonUserVariables.PHONE_LOGIN_SEND_CONTENT = send_content;
          } catch (JSONException e) {
            e.printStackTrace();
          }
          
          if (code == 0)
          {
            DLog.i("ElteLioLemonPhoneRegist", "验证码发送成功！");
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          } else if (code == 133 && !TextUtils.isEmpty(message))
          {
            DLog.i("ElteLioLemonPhoneRegist", "进入code=133");
            TalsaRenLemonPhoneRegist.showMsg(message, code);
          }
          else if (code == 134)
          {
            DLog.i("ElteLioLemonPhoneRegist", "进入code=134");
            TalsaRenLemonPhoneRegist.showMsg(message, code);
          } else if (code == 150)
          {
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          } else if (code == 333)
          {
            DLog.i("ElteLioLemonPhoneRegist", "手机账号验证码登录界面 ,【验证码】code333");
            Runnable r2 = new Runnable()
            {
              public void run() {
                if ((TalsaRenLemonPhoneRegist.btPhoneRegist2Send != null) && (TalsaRenLemonPhoneRegist.timer != null))
                {
                  TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setSelected(true);
                  TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setClickable(true);
                  TalsaRenLemonPhoneRegist.btPhoneRegist2Send.setText("发送验证码");
                  TalsaRenLemonPhoneRegist.timer.cancel();
                }
              }
            };
            ((Activity)TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context).runOnUiThread(r2);
            
            TalsaRenLemonPhoneRegist.showMsg(message, code);
          }
          else {
            TalsaRenMyToast.showMessage(TalsaRenLemonPhoneRegistImgModeSendCodeClickListener.this.context, message);
          }
        }
        
        public void onMalformedURLException(MalformedURLException e)
        {
        }
        
        public void onIOException(IOException e) {
        }
        
        public void onFileNotFoundException(FileNotFoundException e) {
        }
      });
  }
}
