/*
 * Handles the reply to the "qq" authorization request. On code 0 it closes the progress dialog on
 * the UI thread, stores the returned data and login type in the shared user variables, fetches
 * nickname, gender and avatar URL with the saved openid and token, reports login and registration
 * to tracking, and writes the account to both local account tables. A nonzero code shows the
 * server message instead, and each exception callback only stops the progress dialog.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.util.TalsaRenLemonGetUserInfoFromQQ;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

class TalsaRenLemonQQHttpAuthorizationListener implements TalsaRen.IRequestListener {

	/**
	 * The openid and access token are reused for the profile lookup and as the credentials stored
	 * in both local account tables.
	 */
	private final String openid, accessToken; 
	private final Context context;
	
	/**
	 * The context must be an Activity, because onComplete casts it to post work onto its UI
	 * thread.
	 */
	TalsaRenLemonQQHttpAuthorizationListener(Context context, String openid, String token){
		this.context = context;
		this.openid = openid;
		this.accessToken = token;
	}
	
	@Override
	public void onComplete(int code, String message, String data) {
		DLog.i("DemoGameQQHttpObject", "code : " + code + " message : " + message + " data : " + data);
		// The two checks on code are exclusive: a nonzero code shows the server message and closes
		// the progress dialog, and code 0 runs the success path below.
		if(code != 0){
			TalsaRenMyToast.showMessage(context, message);
			((Activity)context).runOnUiThread(new Runnable() {
				public void run() {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				}
			});
		}
		if(code == 0){
			((Activity)context).runOnUiThread(new Runnable() {
				public void run() {
					TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				}
			});
			TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;//authorization data
			
			// A key missing from the returned map gives null, so nick can be null, and that null
			// then goes into show_name and both stored rows.
			Map<String, String> map = TalsaRenLemonGetUserInfoFromQQ.talsarenGetUserFromQQ(openid, accessToken);
			String nick = map.get("nick");
            String gender = map.get("gender");
            String headimgurl = map.get("headimgurl");
            TalsaRenAdstrack.show_name = nick;
            Log.e("DemoGameQQHttpObject", "nick:"+nick);
            Log.e("DemoGameQQHttpObject", "gender:"+gender);
            Log.e("DemoGameQQHttpObject", "headimgurl:"+headimgurl);
			TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "qq";//login type
			TalsaRenBreakPoint.getInstance(TalsaRenLemonQQHttpAuthorizationObject.payContent).startBreakPoint("SDK_LOGINVIEW_REGIST");
			// Login tracking runs only when a user id is already set; a null or empty id skips it.
			if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
				ITrackingIO.getInstance(TalsaRenLemonQQHttpAuthorizationObject.payContent).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}
			//registration tracking
			if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null){
				// Registration is reported only when the flag equals the string 1; a null flag is
				// caught by the check above before equals is called.
				if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")){
					if(!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
						ITrackingIO.getInstance(TalsaRenLemonQQHttpAuthorizationObject.payContent).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					}
					ITeaAgent.getInstance(context).setRegister("qq");
				}
			}
			//sqlite
	        if(TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
	        	// When isHaveLemonColumn returns true for the current user id a row is inserted,
	        	// otherwise the existing data is updated, both with the same five values.
	        	TalsaRen.db.insert_lemonaccount_pwd("qq",
	        			TalsaRenAdstrack.show_name,
	        			openid, 
	        			accessToken,
	        			TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		        
	        }else{
	        	TalsaRen.db.updateLemonData("qq", 
	        			TalsaRenAdstrack.show_name, 
	        			openid,
	        			accessToken,
	        			TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
	        }
	        // The second table follows the same rule by row count: zero rows means insert, and any
	        // other count means update.
	        if(TalsaRen.db.select_lemonaccountTwice().getCount() == 0){
	        	TalsaRen.db.insert_lemonaccount_pwdTwice("qq",
	        			TalsaRenAdstrack.show_name, 
	        			openid,
	        			accessToken,
	        			TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);//insert qq login data
	       }else{
	    	  TalsaRen.db.updateLemonDataTwice("qq", TalsaRenAdstrack.show_name, openid,accessToken, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
           }
        }
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {
		// Each transport failure only stops the progress dialog, calling it directly rather than
		// through runOnUiThread, and shows no message.
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
	}

	@Override
	public void onIOException(IOException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
	}

}
