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

class TalsaRenLemonBindAccountRealnameBindRequestListener implements TalsaRen.IRequestListener {
	 private final TalsaRenLemonBindAccountRealnameGuestLoginRequestListener owner;
	 private final Context context;
	 private final String username;
	 private final String userPwd;
	 private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	TalsaRenLemonBindAccountRealnameBindRequestListener( final TalsaRenLemonBindAccountRealnameGuestLoginRequestListener owner, final Context context,final String username, final String userPwd, final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		this.owner = owner;
		this.context = context;
		this.username = username;
		this.userPwd = userPwd;
		this.lemonloginCenterListener = lemonloginCenterListener;
	}
	@Override
	public void onMalformedURLException(MalformedURLException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu",-4, e.getMessage(), "");
	}
	@Override
	public void onIOException(IOException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu",-2, e.getMessage(), "");
	}
	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		lemonloginCenterListener.onComplete("longtu",-3, e.getMessage(), "");
	}
	@Override
	public void onComplete(final int code, final String message,
			final String data) {
		TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
		int twoconfirm=-1;
		if (code == 0) {

			Message	msg = new Message();
			msg.what = 2;
			msg.obj = TalsaRenLemonBindAccountRealname.dialogBindAccount;
			TalsaRen.TalsaRenHandler.sendMessage(msg);	
			Message	purchaseMsg = new Message();
			purchaseMsg.what = 12;
			TalsaRen.TalsaRenHandler.sendMessageDelayed(purchaseMsg,18*1000);	
			DLog.i("ElteLioLemonBindAccountRealname","开始发送18秒延迟消息。。。");
		}else{
			TalsaRenMyToast.showMessage(context, message);
			return;
		}
		try {
			@SuppressWarnings("deprecation")
			JSONObject dataObj = TalsaRenJsonUtil
					.parseJson(data);
			String userid = dataObj.getString("user_id");
			String sign = dataObj.getString("sign");
			String is_canpromotion=dataObj.optString("isCanPromotion");	
			String is_regster=dataObj.optString("is_regster");
			
			TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
			TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = sign;
			TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
			TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
			TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = is_canpromotion;
			TalsaRenAdstrack.show_name=username;
			
			TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
			twoconfirm=dataObj.optInt("twoConfirm");	
			TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE=dataObj.optString("mobile");
			TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM=twoconfirm;
			
			TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");

			if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
					ITrackingIO
							.getInstance(context)
							.setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
			}

			if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) {
				if (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1")) {
                    if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID)) {
                        ITrackingIO
                                .getInstance(context)
                                .setRegisterWithAccountID(
                                        TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
                    }
                    ITeaAgent.getInstance(context)
						.setRegister("longtu");
				} 
			}			
			
				
			if (TalsaRen.db.isHaveLemonColumn(userid)) {
				TalsaRen.db.insert_lemonaccount_pwd(
						"lemon", username, username,
						userPwd, userid);
			} else if (!TalsaRen.db.isHaveLemonColumn(userid)) {
				TalsaRen.db.updateLemonData(
						"lemon", username, username,
						userPwd, userid);
			}

			if (TalsaRen.db.select_lemonaccountTwice()
					.getCount() == 0) {
				TalsaRen.db
						.insert_lemonaccount_pwdTwice(
								"lemon", username,
								username, userPwd,
								userid);
			} else {
				TalsaRen.db
						.updateLemonDataTwice(
								"lemon", username,
								username, userPwd,
								userid);
			}
			
		}catch (Exception e) {
			TalsaRenProgressDialogUtil
				.getInstance()
				.stopProgressDialog();
			DLog.i("ElteLioLemonBindAccountRealname",":Parse Json error:"+e.getMessage());
		}
		
		if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION !=null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1")){
			DLog.i("ElteLioLemonBindAccountRealname","弹出推广员界面.....");
			((Activity)context).runOnUiThread(new TalsaRenLemonBindAccountRealnameBindPromotionRunnable(this, context, code, message, data, lemonloginCenterListener));
        }
		
		TalsaRenCheckActivated.TalsaRenCheckActivated(data,new TalsaRenLemonBindAccountRealnameBindActivationListener(this, lemonloginCenterListener, code, message, data));
	}
}
