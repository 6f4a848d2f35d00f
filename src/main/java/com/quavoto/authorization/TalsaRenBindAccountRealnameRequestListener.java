/*
 * Processes the registration response and, on success, records the new account and completes
 * login. A non-zero code only shows the server message. Code 0 posts messages for the bind dialog
 * to TalsaRen.TalsaRenHandler, copies user_id and sign from the JSON into the shared
 * TalsaRenLemonUserVariables fields, reports the registration to the tracking agents and saves the
 * credentials in both local account tables. Then an isCanPromotion of "1" opens the promoter
 * screen on the UI thread; otherwise the data goes through the activation-code check, whose
 * success dismisses the login dialog and posts the result to the handler.
 */
package com.quavoto.authorization;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenBindAccountRealnameRequestListener implements
TalsaRen.IRequestListener {
	private final String username;
	private final Context context;
	final private TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	private final String userpwd;
	final TalsaRenBindAccountRealnameClickListener clickListener;
	TalsaRenBindAccountRealnameRequestListener(TalsaRenBindAccountRealnameClickListener clickListener,Context context, String username,
			String userpwd,final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener2) {
		this.clickListener=clickListener;
		this.context = context;
		this.username = username;
		this.userpwd = userpwd;
		this.lemonloginCenterListener=lemonloginCenterListener2;
	}

	@Override
	public void onComplete(final int code, final String msg, final String data) {
		// Stopped first so the dialog closes on both success and failure.
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		if(code !=0){
			TalsaRenMyToast.showMessage(context, msg);
			return;
		}
		if (code == 0) {

			Message msgTime = new Message();
			// Message 2 carries the bind dialog; message 12 is queued 18 seconds later; the shared
			// handler decides what each does.
			msgTime.what = 2;
			msgTime.obj = TalsaRenLemonBindAccountRealname.dialogBindAccount;
			TalsaRen.TalsaRenHandler.sendMessage(msgTime);
			Message msgOneM = new Message();
			msgOneM.what = 12;
			TalsaRen.TalsaRenHandler.sendMessageDelayed(msgOneM, 18 * 1000);
			DLog.i("ElteLioLemonBindAccountRealname", "开始发送18秒延迟消息。。。");
			String userid = "";
			String token = "";
			// userid and token start empty; getString throws when user_id or sign is absent, which
			// skips the user variables and local storage below.
			try {
				JSONObject jsonObject = TalsaRenJsonUtil.parseJson(data);
				userid = jsonObject.getString("user_id");
				token = jsonObject.getString("sign");
				// optString returns an empty string when the key is absent, which later sends the
				// flow to the activation check rather than the promoter.
				TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonObject.optString("isCanPromotion");
				TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
				TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
				TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
				TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_REGIST");
				TalsaRenBreakPoint.getInstance(context).startBreakPoint(
						"SDK_LOGINVIEW_LOGIN");
				if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
					ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				}
				if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)){
					ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				}
				ITeaAgent.getInstance(context).setRegister("longtu");
				// Chooses between inserting and updating the account row for userid by the result
				// of isHaveLemonColumn.
				if (TalsaRen.db.isHaveLemonColumn(userid)) {
					TalsaRen.db.insert_lemonaccount_pwd("lemon", username,username, userpwd, userid);
				} else if (!TalsaRen.db.isHaveLemonColumn(userid)) {
					TalsaRen.db.updateLemonData("lemon", username, username,
							userpwd, userid);
				}
				//若第一次注册登录，则执行下面代码
				if(TalsaRen.db.select_lemonaccountTwice().getCount()==0){
					TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", username, username, userpwd, userid);
				}else {
					TalsaRen.db.updateLemonDataTwice("lemon", username, username,
							userpwd, userid);
				}
				
			} catch (Exception e) {
				// Parse and database errors are only logged; the flow continues to the promotion
				// and activation steps below.
				TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
				DLog.i("ElteLioLemonBindAccountRealname",
						":Parse Json error:" + e.getMessage());
			}
			// Set even when parsing failed, since it depends only on the entered username.
			TalsaRenAdstrack.show_name = username;

		}
		// The promotion flag is a shared static; if parsing threw before it was set, it keeps its
		// earlier value, which may be null.
		if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION!=null){
			if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")){
				DLog.i("ElteLioLemonBindAccountRealname",
						"弹出推广员界面.....");
				((Activity) context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Runs on the UI thread, so context must be an Activity or the cast above
						// throws ClassCastException.
						TalsaRenPromoter.promoter(context, code, msg, data, lemonloginCenterListener);
					}
				});
			}else {
				// Only activation success is acted on; the fail and error callbacks do nothing.
				TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenActivatedCheckListener() {
					
					@Override
					public void onActivatedcodeSuccess() {
						// The login dialog is dismissed even without a listener; the result then
						// reaches the caller as handler message 0 carrying the original code,
						// message and data.
						TalsaRenDialog.lemondialog.dismiss();
						if(lemonloginCenterListener!=null){
							Message msg1 = new Message();
							msg1.what = 0;
							QuavoToResultListener listener1 = new QuavoToResultListener(code, msg,
									"longtu",data);
							msg1.obj = listener1;
							TalsaRen.TalsaRenHandler.sendMessage(msg1);
						}
					}
					
					@Override
					public void onActivatedcodeFail() {
						
					}
					
					@Override
					public void onActivatedcodeError() {
						
					}
				});
			}
		}else {
			// Same activation path as above, taken when no promotion flag has ever been set.
			TalsaRenCheckActivated.TalsaRenCheckActivated(data, new TalsaRenActivatedCheckListener() {
				
				@Override
				public void onActivatedcodeSuccess() {
					TalsaRenDialog.lemondialog.dismiss();
					if(lemonloginCenterListener!=null){
						Message msg2 = new Message();
						msg2.what = 0;
						QuavoToResultListener listener1 = new QuavoToResultListener(code, msg,
								"longtu",data);
						msg2.obj = listener1;
						TalsaRen.TalsaRenHandler.sendMessage(msg2);
					}
				}
				
				@Override
				public void onActivatedcodeFail() {
					
				}
				
				@Override
				public void onActivatedcodeError() {
					
				}
			});
		}
		
	}

	@Override
	public void onIOException(IOException ex) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		// Each failure callback reports straight to the login-center listener rather than through
		// the handler, with empty data and codes -2 for I/O, -3 for file not found and -4 for a
		// malformed URL.
		lemonloginCenterListener.onComplete("longtu", -2, ex.getMessage(), "");
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException ex) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu", -3, ex.getMessage(),"");
	}

	@Override
	public void onMalformedURLException(MalformedURLException ex) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu", -4, ex.getMessage(), "");
	}

}
