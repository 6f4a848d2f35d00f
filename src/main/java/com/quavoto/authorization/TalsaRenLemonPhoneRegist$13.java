package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class TalsaRenLemonPhoneRegist$13
  implements View.OnClickListener
{
  private final Context context;
  
  TalsaRenLemonPhoneRegist$13(Context context)
  {
    this.context = context;
  }
  
  @Override
  public void onClick(View view)
  {
    ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegist$13$1(this));
  }
}
