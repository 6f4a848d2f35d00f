/*
 * Shows a real-name verification dialog after login and reports the result through the given
 * listener. The login type picks which QuavoToMode flag gates the check. An already verified user
 * or a disabled flag gets code 0 at once, and an unknown type returns without calling the
 * listener. Otherwise one static dialog is reused or rebuilt for the current activity, laid out
 * with or without a skip button, and posted to the shared handler. Submit validates the inputs and
 * posts them, and skip hands every open login dialog to the handler before letting the player in.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.utils.TalsaRenStringUtil;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.TalsaRenLemonLoginCenter;
import com.quavoto.TalsaRenLemonLoginCenterTwice;
import com.quavoto.QuavoToMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class TalsaRenLemonRealName {
    
    /**
     * The fields are static, so the submit listener reads whichever views the latest call bound;
     * each call rebinds them to the current dialog.
     */
    static EditText edtRealname, edtNum;
    /**
     * Kept across calls, so a later call from the same owner activity reuses this Dialog instead
     * of building a new one.
     */
    public static Dialog dialogRealname = null;
    
    private static final String TAG ="DemoGameLemonRealName";
	/**
	 * The type must not be null, because equals is called on it. The context must be an Activity,
	 * because it is cast for the owner and the isFinishing check.
	 */
	public static void  TalsaRenLemonrealname(final Context context, final String type, final String sData, final TalsaRen.ILemonRealnameListener lemonRealnameCenterListener ){
		
	    DLog.i(TAG, "into TalsaRenLemonrealname ..."+type);
	    // Social and guest types use the fast-login flag, mobile uses the phone-login flag and
	    // lemon uses the general flag. In each case, a realname value of 1 or a false flag returns
	    // code 0 with sData unchanged.
	    if(type.equals("qq") || type.equals("wechat") || type.equals("sinaweibo") || type.equals("jd") || type.equals("guest")){
	        if(TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME==1 || QuavoToMode.SDK_REALNAME_MODE_FASTLOGIN==false){
	            lemonRealnameCenterListener.oncomplete(0, "实名认证过，或者没开启实名认证模式", sData);
	            DLog.i(TAG, "实名认证过，或者没开启实名认证模式...+autoregist_card_id");
	            return;
	        }
	    }else if(type.equals("mobile")){
	        if(TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME==1 || QuavoToMode.SDK_REALNAME_MODE_PHONELOGIN==false){
	            lemonRealnameCenterListener.oncomplete(0, "实名认证过，或者没开启实名认证模式", sData);
	            DLog.i(TAG, "实名认证过，或者没开启实名认证模式...+ mobile_card_id");
	            return;
	        }
	    }else if(type.equals("lemon")){
	        if(TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME==1 || QuavoToMode.SDK_REALNAME_MODE==false){
	            lemonRealnameCenterListener.oncomplete(0, "实名认证过，或者没开启实名认证模式", sData);
	            DLog.i(TAG, "实名认证过，或者没开启实名认证模式...+login_card_id");
	            return;
	        }
	    }else{
	        // Any other type only logs and returns, so the caller gets no completion call in this
	        // case.
	        DLog.i(TAG, "实名认证过的type为空...");
	        return;
	    }
        
        Button loginsubmit = null;
        Button lemonskip = null;
        TextView tvShow1 = null;
        TextView tvShow2 = null;
        // A new dialog is built when none exists or its owner differs from this context. A second
        // call from the same activity keeps the old Dialog, but the content view below is still
        // replaced.
        if(dialogRealname == null || dialogRealname.getOwnerActivity() != context){
            DLog.i(TAG, "new realname");
            dialogRealname = new Dialog(context, context.getResources().getIdentifier("Translucent_NoTitle",
                        "style", context.getPackageName()));
            dialogRealname.setOwnerActivity((Activity) context);
            
        }
        
        // Not cancelable, so the system back key does not dismiss it.
        dialogRealname.setCancelable(false);
        //判断是否显示跳过按钮
        if(QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE){
            dialogRealname.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_realname2"));
            DLog.i(TAG,"实名认证界面【显示】跳过");
        }else {
            dialogRealname.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_realname"));
            DLog.i(TAG,"实名认证界面【不显示】跳过");
        }
        
        //get dialog view
        edtRealname = (EditText) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonname"));
        edtNum = (EditText) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonnum"));
        loginsubmit = (Button) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonsubmit"));
        ImageButton lemonloginback = (ImageButton) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonback"));
        if(QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE){
            tvShow2 = (TextView) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_realname2_text2"));
        }else {
            tvShow1 = (TextView) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "com_talsaren_login_realname_text2"));
        }
        if(QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE){
            lemonskip = (Button) dialogRealname.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonskip"));
        }
        //set font color
        edtRealname.setHintTextColor(Color.rgb(143, 143, 143));
        edtNum.setHintTextColor(Color.rgb(143, 143, 143));
        edtRealname.setTextColor(Color.rgb(51, 51, 51));
        edtNum.setTextColor(Color.rgb(51, 51, 51));
        
        if(QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE){
            // Both layouts show the same rules string; only the target text view differs.
            tvShow2.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_longtu_rules"));
        }else{
            tvShow1.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_longtu_rules"));
        }
        
        // The dialog is passed to the shared handler with what 3 instead of being shown here, and
        // only while the activity is not finishing. The listeners below are attached either way.
        if(((Activity) context).isFinishing() == false){//judge and show
            DLog.i(TAG,"show realname");
            Message msg = new Message();
            msg.what = 3;
            msg.obj = dialogRealname;
            TalsaRen.TalsaRenHandler.sendMessage(msg);
        }
        
        //get back
        lemonloginback.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Back posts the same what 2 message as success and skip, but it does not call the
                // listener.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = dialogRealname;
                TalsaRen.TalsaRenHandler.sendMessage(msg);
            }
        });
        //submit real-name info
        loginsubmit.setOnClickListener(new View.OnClickListener() {
	    
	    public void onClick(View v) {
            // Both inputs are trimmed first, so surrounding spaces do not fail the checks.
            final String user_realname =  edtRealname.getText().toString().trim();
			final String user_num =  edtNum.getText().toString().trim();

			//default real-name check on the id number
			if(TalsaRenUtil.isDefRealname(context, user_num)){
			    return;
			}else if(!TalsaRenUtil.personIdValidation(user_num)){
                TalsaRenMyToast.showMessage(context, "请填写正确的身份信息");
                return;
            }else if(!TalsaRenStringUtil.isChaseric(user_realname)){
                TalsaRenMyToast.showMessage(context, "请填写正确的身份信息");
                return;
            }
            
           
			// The request sends the name, the id number and the current user id by POST. The
			// callback stops the progress dialog whatever the code.
			Bundle parameters = new Bundle();
			parameters.putString("realName", user_realname);
			parameters.putString("cardId", user_num);
			parameters.putString("userId",TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_REALNAME_URL,
					 						  parameters,
					 						  "POST",
					 						  1,
					 						  new TalsaRen.IRequestListener(){

				@Override
				public void onComplete(int code, String message, String data) {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
					Log.i(TAG, data+"...."+code+"...."+message);
					// A nonzero code shows the server message and leaves the dialog in place for
					// another try. Code 0 posts the dialog with what 2 and passes sData unchanged
					// to the listener.
					if(code != 0){
						TalsaRenMyToast.showMessage(context, message);
					}
					if(code == 0){
					    Message msg = new Message();
						msg.what = 2;
						msg.obj = dialogRealname;
						TalsaRen.TalsaRenHandler.sendMessage(msg);
						lemonRealnameCenterListener.oncomplete(code, "实名认证成功", sData);
						DLog.i(TAG, "实名认证成功...");
					}
				}
				@Override
				public void onMalformedURLException(MalformedURLException e) {
					
				}
				@Override
				public void onIOException(IOException e) {
					
				}
				@Override
				public void onFileNotFoundException(FileNotFoundException e) {
					
				}
			});
			
		}
	});
        // The skip listener is attached only in the skip layout, since lemonskip is looked up only
        // in that mode.
        if(QuavoToMode.SDK_REALNAME_CAN_LOGIN_MODE){
            lemonskip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg1 = new Message();
                    msg1.what = 2;
                    msg1.obj = dialogRealname;
                    TalsaRen.TalsaRenHandler.sendMessage(msg1);
                    
                    // Each saved login dialog is posted only when it is not null, so screens that
                    // were never opened are skipped.
                    if(TalsaRenLemonLogin.dialogLogin != null){  
                        Message msg2 = new Message();
                        msg2.what = 2;
                        msg2.obj = TalsaRenLemonLogin.dialogLogin;
                        TalsaRen.TalsaRenHandler.sendMessage(msg2);
                    }
                    
                    if(TalsaRenLemonLoginCenterTwice.dialog != null){  
                        Message msg3 = new Message();
                        msg3.what = 2;
                        msg3.obj = TalsaRenLemonLoginCenterTwice.dialog;
                        TalsaRen.TalsaRenHandler.sendMessage(msg3);
                    }
                    
                    // The stored account count picks one dialog: zero rows posts the login center
                    // dialog, and any other count posts the second login dialog. The else-if is
                    // the exact complement, so one branch always runs.
                    if(TalsaRen.db.select_lemonaccount().getCount() == 0){
                        Message msg4 = new Message();
                        msg4.what = 2;
                        msg4.obj = TalsaRenLemonLoginCenter.dialogLoginCenter;
                        TalsaRen.TalsaRenHandler.sendMessage(msg4);
                    }else if(TalsaRen.db.select_lemonaccount().getCount() != 0){
                        Message msg5 = new Message();
                        msg5.what = 2;
                        msg5.obj = TalsaRenLemonLoginCenterTwice.dialog;
                        TalsaRen.TalsaRenHandler.sendMessage(msg5);
                    }
                    if(TalsaRenLemonPhoneRegist.dialogPhoneRegist != null){
                        Message msg6 = new Message();
                        msg6.what = 2;
                        msg6.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegist;
                        TalsaRen.TalsaRenHandler.sendMessage(msg6);
                    }
                    if(TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount != null){
                        Message msg6 = new Message();
                        msg6.what = 2;
                        msg6.obj = TalsaRenLemonPhoneRegist.dialogPhoneRegistAccount;
                        TalsaRen.TalsaRenHandler.sendMessage(msg6);
                    }
                    
                    // Skipping reports code 0 with sData, the same code as a verified user, so
                    // only the message tells a skip from success.
                    lemonRealnameCenterListener.oncomplete(0, "关闭实名认证界面进入游戏", sData);
                    DLog.i(TAG,"关闭实名认证界面进入游戏...");
                }
            });
        }
	}

}
