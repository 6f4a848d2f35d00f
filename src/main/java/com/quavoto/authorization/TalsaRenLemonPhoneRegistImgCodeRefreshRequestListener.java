package com.quavoto.authorization;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonPhoneRegistImgCodeRefreshRequestListener
  implements TalsaRen.IRequestListener
{
  final TalsaRenLemonPhoneRegistImgCodeRefreshClickListener outer;
  
  TalsaRenLemonPhoneRegistImgCodeRefreshRequestListener(TalsaRenLemonPhoneRegistImgCodeRefreshClickListener outer)
  {
    this.outer = outer;
  }
  
  public void onComplete(int code, String message, String data)
  {
    DLog.i("ElteLioLemonPhoneRegist", "图片验证码： code : " + code + " msg : " + message + " data : " + data);
    
    if (code == 0) {
      try
      {
        JSONObject jsonObject = new JSONObject(data);
        
        String url = jsonObject.getString("url");
        String key = jsonObject.getString("key");
        
        TalsaRenLemonPhoneRegist.URL = url;
        TalsaRenLemonPhoneRegist.KEY = key;
        new Thread(TalsaRenLemonPhoneRegist.runnable).start();
      }
      catch (JSONException e)
      {
        TalsaRenExceptionUtil.handle(e);
      }
    }
  }
  
  public void onMalformedURLException(MalformedURLException ex) {}
  
  public void onIOException(IOException ex) {}
  
  public void onFileNotFoundException(FileNotFoundException ex) {}
}
