package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class TalsaRenLemonPhoneRegistImgCodeRefreshClickListener
  implements View.OnClickListener
{
  private final Context context;
  
  TalsaRenLemonPhoneRegistImgCodeRefreshClickListener(Context context)
  {
    this.context = context;
  }
  
  public void onClick(View v)
  {
    Bundle parameters = new Bundle();
    

    parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
    
    TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_GET_GRAPH_CODE, parameters, "POST", 0, new TalsaRenLemonPhoneRegistImgCodeRefreshRequestListener(this));
    ((Activity)this.context).runOnUiThread(new Runnable() {
    	
        public void run() {
          if (TalsaRenLemonPhoneRegist.dialogPhoneRegistImg != null) {
            TalsaRenLemonPhoneRegist.dialogPhoneRegistImg.show();
          }
        }
      });
  }
}
