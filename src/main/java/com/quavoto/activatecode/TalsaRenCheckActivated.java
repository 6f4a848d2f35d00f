/*
 * Reads a JSON server result to decide whether the player still has to enter an activation code,
 * and reports the outcome through the listener it is given. A flag of 0 posts message 11 to the
 * shared TalsaRen handler, with the description text as its payload. A flag of 1, or no flag at
 * all, reports success as 0, and any parse or read failure reports -1.
 */
package com.quavoto.activatecode;

import android.os.Message;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenJsonUtil;

import org.json.JSONObject;

public class TalsaRenCheckActivated
{
  private static String TAG = "ElteLioCheckActivated";

  public static void TalsaRenCheckActivated(String result, TalsaRen.ILemonRegCodeListener lemonRegCodeListener)
  {
    try
    {
   
      // Stored before parsing so that the code-entry dialog, which reports through
      // TalsaRen.IlemonRegCodeListener, reaches this same listener.
      TalsaRen.IlemonRegCodeListener = lemonRegCodeListener;

      JSONObject jsonObject = TalsaRenJsonUtil.parseJson(result);
      if (jsonObject.has("limited_reg_activated"))
      {
        int limited_reg_activated = jsonObject.getInt("limited_reg_activated");
        String limited_reg_desc = "请输入激活码";
        // Without a server description, the built-in prompt text is what goes out with message 11.
        if (jsonObject.has("limited_reg_desc"))
          limited_reg_desc = jsonObject.getString("limited_reg_desc");
        DLog.i(TAG, "limited_reg_activated ." + jsonObject.getString("limited_reg_activated"));
        DLog.i(TAG, "limited_reg_desc ." + limited_reg_desc);
        if (limited_reg_activated == 0)
        {
          Message RegCodeMsg = new Message();
          RegCodeMsg.what = 11;
          RegCodeMsg.obj = limited_reg_desc;
          TalsaRen.TalsaRenHandler.sendMessage(RegCodeMsg);
        } else if (limited_reg_activated == 1) {
          DLog.i(TAG, "limited_reg_activated = 1");
          lemonRegCodeListener.oncomplete(0, "");
        }
      }
      else {
        DLog.i(TAG, "no limited_reg_activated");
        lemonRegCodeListener.oncomplete(0, "");
      }
    }
    catch (Exception e)
    {
      lemonRegCodeListener.oncomplete(-1, "");
      TalsaRenExceptionUtil.handle(e);
    }
  }
}
