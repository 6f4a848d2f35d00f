package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class TalsaRenLemonPhoneRegistAccountCancelClickListener
  implements View.OnClickListener
{
  private final Context context;
  
  TalsaRenLemonPhoneRegistAccountCancelClickListener(Context context)
  {
    this.context = context;
  }
  
  @Override
  public void onClick(View view)
  {
    ((Activity)this.context).runOnUiThread(new TalsaRenLemonPhoneRegistAccountCancelDismissRunnable(this));
  }
}
