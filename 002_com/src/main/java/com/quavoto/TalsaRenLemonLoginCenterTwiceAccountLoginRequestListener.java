package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.applog.ITeaAgent;
import com.talsaren.android.trackingio.ITrackingIO;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenJsonUtil;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.activatecode.TalsaRenCheckActivated;
import com.quavoto.authorization.TalsaRenLemonRealName;
import com.quavoto.logincheck.TalsaRenLemonLoginCheck;
import com.quavoto.promotion.TalsaRenLemonPromotion;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

class TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener  implements TalsaRen.IRequestListener
{

	 private static final String TAG = "ElteLioLemonLoginCenterTwice";

	 final TalsaRenLemonLoginCenterTwiceLoginClickListener outer;
	 private  final Context context;
	 private  final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;
	
        TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener(TalsaRenLemonLoginCenterTwiceLoginClickListener outer,Context context,TalsaRen.ILemonLoginCenterListener lemonloginCenterListener)
        {
            this.outer = outer;
            this.context = context;
            this.lemonloginCenterListener = lemonloginCenterListener;
        }

        public void onComplete(int code, String message, String data)
        {
            TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
            int twoConfirm = -1;
            if(code != 0)
               TalsaRenMyToast.showMessage(context, message);
            if(code == 0)
            {
            try
            {
            	Message msgPostOrder = new Message();
    			msgPostOrder.what = 12;
    			TalsaRen.TalsaRenHandler.sendMessageDelayed(msgPostOrder, 18000L);

    			DLog.i(TAG,("data: " + data.toString()));
	    		DLog.i(TAG, "开始发送18秒延迟消息。。。");
              
                JSONObject jsonobject = TalsaRenJsonUtil.parseJson(data);
                String userid = jsonobject.getString("user_id");
                String token = jsonobject.getString("sign");
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION = jsonobject.optString("isCanPromotion");
                int real_name = jsonobject.getInt("real_name");
                String is_regster = jsonobject.optString("is_regster");
                DLog.i(TAG,("real_name="+real_name));
                TalsaRenLemonUserVariables.LOGIN_AUTH_USERID = userid;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN = token;
                TalsaRenLemonUserVariables.LOGIN_AUTH_DATA = data;
                TalsaRenLemonUserVariables.LOGIN_AUTH_REALNAME = real_name;
                TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER = is_regster;
                TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE = "lemon";
                twoConfirm = jsonobject.optInt("twoConfirm");
                String mobile = jsonobject.optString("mobile");
                TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE = mobile;
                TalsaRenLemonUserVariables.LOGIN_AUTH_TWOCONFIRM = twoConfirm;

                if(TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION != null && TalsaRenLemonUserVariables.LOGIN_AUTH_ISCANPROMOTION.equals("1"))
                {
                		DLog.i(TAG, "弹出推广员界面.....");
                		((Activity)context).runOnUiThread(new Runnable(){ 
                	    public void run() 
                	    { 
							TalsaRenLemonPromotion.TalsaRenLemonPromotion(context, TalsaRenLemonUserVariables.LOGIN_AUTH_PERSONTYPE, code, message, data, lemonloginCenterListener);
               		 	}  
              	 }); 
                
                }
                DLog.i(TAG, ("main=====thread id : "+Looper.getMainLooper().getThread().getId()+"   thread name : "+ Looper.getMainLooper().getThread().getName()));  
				DLog.i(TAG, ("son=====thread id : "+Thread.currentThread().getId()+"   thread name : "+ Thread.currentThread().getName()));  

				// Chain: login check -> real-name check -> activation code check, each on the UI thread
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
				    	 DLog.i(TAG, ("runable=====thread id : "+Thread.currentThread().getId()+"   thread name : "+ Thread.currentThread().getName()));  
						TalsaRenLemonLoginCheck.TalsaRenLemonLoginCheck(context, TalsaRenLemonUserVariables.LOGIN_AUTH_MOBILE, new TalsaRen.ILemonLoginCheckListener(){
							public void oncomplete(int Lcode){
								DLog.i(TAG, ("二次登陆=====thread id : "+Thread.currentThread().getId()+"   thread name : "+ Thread.currentThread().getName()));  
								if (Lcode == 0) {
									((Activity) context).runOnUiThread(new Runnable() {
										public void run() {
											TalsaRenLemonRealName.TalsaRenLemonrealname(
													context, "lemon", data, new TalsaRen.ILemonRealnameListener(){
														public void oncomplete(int Rcode,final String Rmessage,String Rdata){
															DLog.i(TAG, ("实名认证=====thread id : "+Thread.currentThread().getId()+"   thread name : "+ Thread.currentThread().getName())); 
															DLog.i(TAG, "【实名认证】.... " + Rmessage);
															if (Rcode == 0) {
																((Activity) context).runOnUiThread(new Runnable() {
																	public void run() {
																		TalsaRenCheckActivated.TalsaRenCheckActivated(
																				data, new TalsaRen.ILemonRegCodeListener(){
																					public void oncomplete(int Acode,String msg ){
																						DLog.i(TAG, ("main 激活码=====thread id : "+Looper.getMainLooper().getThread().getId()+"   thread name : "+ Looper.getMainLooper().getThread().getName()));  
																						DLog.i(TAG, ("激活码=====thread id : "+Thread.currentThread().getId()+"   thread name : "+ Thread.currentThread().getName()));  
																						if (Acode == 0)
																						{
																							TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN");
																						  	if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
																						  		ITrackingIO.getInstance(context).setLoginSuccessBusiness(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																							if ((TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER != null) && (TalsaRenLemonUserVariables.LOGIN_AUTH_ISREGISTER.equals("1"))) {
																								if (!TextUtils.isEmpty(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
																									ITrackingIO.getInstance(context).setRegisterWithAccountID(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								ITeaAgent.getInstance(context).setRegister("longtu");
																								TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_REGIST");
																							}
																							
																							Message localMessage  = new Message();
																							localMessage.what = 2;
																							localMessage.obj = TalsaRenLemonLoginCenterTwice.dialog;
																							TalsaRen.TalsaRenHandler.sendMessage(localMessage);
																							if (TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
																							{
																								if (!TalsaRen.db.isHaveLemonColumnName(TalsaRenLemonLoginCenterTwice.person_name))
																									TalsaRen.db.updateLemonData("lemon", TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																								else
																									TalsaRen.db.insert_lemonaccount_pwd("lemon", TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
																							}
																							else if (!TalsaRen.db.isHaveLemonColumn(TalsaRenLemonUserVariables.LOGIN_AUTH_USERID))
																								TalsaRen.db.updateLemonData("lemon", TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);	
																							
																							//记住人数据库内的信息
																							if (TalsaRen.db.select_lemonaccountTwice().getCount() == 0)
																								TalsaRen.db.insert_lemonaccount_pwdTwice("lemon", TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);	
																							else
																								TalsaRen.db.updateLemonDataTwice("lemon", TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_name, TalsaRenLemonLoginCenterTwice.person_pwd, TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);	

																							lemonloginCenterListener.onComplete("longtu", code, message, data);

																						}
																						else{
																							lemonloginCenterListener.onComplete("longtu",-1, message, data);
																						}
																					}
																				});
																	}
																});
															}
														}
													});
										}
									});
								    
								}
							}
						});
					}

				});		
            }
            
            catch (Exception ex)
			{
			//关闭loading
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			DLog.i(TAG,(":Parse Json error:"+ ex.getMessage()));
			lemonloginCenterListener.onComplete("longtu", -1, ex.getMessage(), data);
			}

            }
        }

        public void onIOException(IOException ioException)
        {
        	//关闭loading
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			lemonloginCenterListener.onComplete("longtu", -2, ioException.getMessage(), "");

        }

		public void onFileNotFoundException(FileNotFoundException fileNotFoundException)
        {
			//关闭loading
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			lemonloginCenterListener.onComplete("longtu", -3, fileNotFoundException
                   .getMessage(), "");
		    
        }

        public void onMalformedURLException(MalformedURLException malformedURLException)
        {
        	//关闭loading
			TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
			lemonloginCenterListener.onComplete("longtu", -4, malformedURLException
                   .getMessage(), "");
        }
      
}
