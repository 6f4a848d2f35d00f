/*
 * Shows a non-cancelable dialog that asks for an activation code and posts the entered code to the
 * registration URL. The dialog and its views sit in static fields, so each call reuses the same
 * Dialog while it is non-null and rebinds the views and click listener. Results go to
 * TalsaRen.IlemonRegCodeListener, which has to be set before the button is pressed;
 * TalsaRenCheckActivated sets it. Only a server code of 0 dismisses the dialog and clears the
 * static reference, so every other outcome leaves it open for another try.
 */
package com.quavoto.activatecode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.util.TalsaRenSetImageLogo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class TalsaRenCheckRegCode
{
  /**
   * Holds the last context passed in and is overwritten on each call.
   */
  public static Context ctx;
  /**
   * Kept across calls and set back to null only after a successful activation.
   */
  static Dialog dialogRegCode;
  static ImageView regCodeLogo;
  static Button sure;
  static EditText editText;
  static TextView tv;
  static String TAG = "ElteLioCheckRegCode";
  /**
   * The last server code and the last trimmed code sent are kept statically so the request
   * callbacks can log them.
   */
  static int code;
  static String regCode;

  /**
   * ctx must be an Activity, because it is cast to one for the isFinishing check; text becomes the
   * prompt shown above the input.
   */
  public static void TalsaRenCheckRegCode(final Context ctx, String text)
  {
    TalsaRenCheckRegCode.ctx = ctx;
    // The style is looked up by name at runtime, and the Dialog is built only when no earlier call
    // left one behind.
    if (dialogRegCode == null) {
      dialogRegCode = new Dialog(ctx,ctx.getResources().getIdentifier("Translucent_NoTitle", "style", ctx.getPackageName()));
    }
    dialogRegCode.setCancelable(false);
    // Setting the content again on a reused dialog replaces its views, which is why the lookups
    // below run on every call.
    dialogRegCode.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(ctx, "com_talsaren_checkregcode_layout"));

    regCodeLogo = ((ImageView)dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(ctx, "lemonregcodelogo")));
    sure = (Button)dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(ctx, "lemonregcodebtnsure"));
    tv = (TextView)dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(ctx, "lemonregcodetv"));
    editText = (EditText)dialogRegCode.findViewById(TalsaRenRhelperUtil.getIdResIDByName(ctx, "lemonregcodeedit"));

    tv.setText(text);

    TalsaRenSetImageLogo.setCNViewHeightAndWidth(ctx, regCodeLogo);

    regCodeLogo.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(ctx, "com_talsaren_eltelio_logo"));
    sure.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(ctx, "com_talsaren_login_selector"));
    editText.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(ctx, "com_talsaren_regcode_input"));

	// Showing a dialog for a finishing activity would fail, so only the show is skipped while the
	// views stay set up.
	if (!((Activity)ctx).isFinishing())
    {
      dialogRegCode.show();
    }
	
    // Each call installs a new listener that replaces the previous one.
    sure.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The spinner starts before the empty check, so the empty branch below has to stop it as
        // well.
        TalsaRenProgressDialogUtil.getInstance().startProgressDialog(ctx);
        if (!TextUtils.isEmpty(TalsaRenCheckRegCode.editText.getText().toString().trim()))
        {
          TalsaRenCheckRegCode.regCode = TalsaRenCheckRegCode.editText.getText().toString().trim();
          Bundle parameters = new Bundle();
          parameters.putString("user_id", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
          parameters.putString("card_no", TalsaRenCheckRegCode.regCode);
          parameters.putString("card_type", "1000");
          parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
          parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(ctx));
          parameters.putString("mac", TalsaRenDeviceMessageUtil.getLocalMacAddress(ctx));
          // The request goes out without a ticket. Each failure callback stops the spinner and
          // reports -1 with "fail" to the shared listener, and leaves the code dialog open.
          TalsaRenAsyncRequest.asyncRequestWithoutTicket(TalsaRenLemonUrlsVariables.REG_Code, parameters, "POST", new TalsaRen.IRequestWithoutTicketListener()
          {
            public void onMalformedURLException(MalformedURLException e)
            {
              TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
              TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
              TalsaRenExceptionUtil.handle(e);
            }

            public void onIOException(IOException e)
            {
              TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
              TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
              TalsaRenExceptionUtil.handle(e);
            }

            public void onFileNotFoundException(FileNotFoundException e)
            {
              TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
              TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
              TalsaRenExceptionUtil.handle(e);
            }

            // The server message is always toasted. A code of 0 also reports success with that
            // message, while any other code only shows the toast so the player can retry.
            public void onComplete(String arg0)
            {
              TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
              try {
                JSONObject json = new JSONObject(arg0);
                TalsaRenCheckRegCode.code = json.getInt("code");
                String msg = json.getString("message");
                DLog.i(TalsaRenCheckRegCode.TAG, "玩家输入的激活码:" + TalsaRenCheckRegCode.regCode);
                DLog.i(TalsaRenCheckRegCode.TAG, "激活码code:" + TalsaRenCheckRegCode.code);
                DLog.i(TalsaRenCheckRegCode.TAG, "激活码msg:" + msg);
                TalsaRenMyToast.showMessage(ctx, msg);

                DLog.i(TalsaRenCheckRegCode.TAG, "此时激活1：" + TalsaRen.IlemonRegCodeListener);
                if (TalsaRenCheckRegCode.code == 0) {
                  DLog.i(TalsaRenCheckRegCode.TAG, "此时激活成功");
                  DLog.i(TalsaRenCheckRegCode.TAG, "此时激活成功：" + TalsaRen.IlemonRegCodeListener);
                  TalsaRen.IlemonRegCodeListener.oncomplete(0, msg);
                  TalsaRenCheckRegCode.dialogRegCode.dismiss();
                  // Clearing the reference makes the next call build a new Dialog instead of
                  // reusing this dismissed one.
                  TalsaRenCheckRegCode.dialogRegCode = null;
                }
              }
              catch (Exception e) {
                // Reached when the response is not JSON or lacks a code or message key; the
                // spinner was already stopped above.
                TalsaRen.IlemonRegCodeListener.oncomplete(-1, "fail");
                TalsaRenExceptionUtil.handle(e);
              }
            }
          });
        }
        else {
          // Blank or whitespace-only input never reaches the server and reports nothing to the
          // listener.
          DLog.i(TalsaRenCheckRegCode.TAG, "此时激活码输入内容为空");
          TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
          TalsaRenMyToast.showMessage(ctx, "抱歉,激活码不能为空.");
        }
      }
    });
  }
}
