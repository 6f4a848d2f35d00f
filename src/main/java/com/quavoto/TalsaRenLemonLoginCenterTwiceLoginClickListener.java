package com.quavoto;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenExceptionUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.talsaren.android.view.progressdialog.TalsaRenProgressDialogUtil;
import com.quavoto.logincheck.TalsaRenLemonLoginCheckUtlis;

import java.util.HashMap;

class TalsaRenLemonLoginCenterTwiceLoginClickListener implements View.OnClickListener {
    
    private final Context context;
	private final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener;

	TalsaRenLemonLoginCenterTwiceLoginClickListener(final Context context,final TalsaRen.ILemonLoginCenterListener lemonloginCenterListener) {
		    this.context = context;
			this.lemonloginCenterListener = lemonloginCenterListener;
	}
	
    public void onClick(View v) {
    	TalsaRenBreakPoint.getInstance(context).startBreakPoint("SDK_LOGINVIEW_LOGIN_CLICK");
    	TalsaRenProgressDialogUtil.getInstance().startProgressDialog(context);//显示加载框
    	DLog.i("ElteLioLemonLoginCenterTwice", "person_type1:"+TalsaRenLemonLoginCenterTwice.person_type);

		DLog.i("ElteLioLemonLoginCenterTwice", "person_type5:"+TalsaRenLemonLoginCenterTwice.person_type);
		if(TalsaRenLemonLoginCenterTwice.person_type==null){
			HashMap<String, String> hashmap = new HashMap<String, String>();
    		hashmap = TalsaRen.db.select_lemonaccountTwiceNick();//读取默认显示的帐号
    		TalsaRenLemonLoginCenterTwice.person_type = hashmap.get("type");
    		TalsaRenLemonLoginCenterTwice.person_nick = hashmap.get("nick");
    		TalsaRenLemonLoginCenterTwice.person_name = hashmap.get("name");
    		TalsaRenLemonLoginCenterTwice.person_pwd = hashmap.get("pwd");
    		DLog.i("ElteLioLemonLoginCenterTwice","默认："+TalsaRenLemonLoginCenterTwice.person_type);
    		DLog.i("ElteLioLemonLoginCenterTwice","默认："+TalsaRenLemonLoginCenterTwice.person_nick);
    		DLog.i("ElteLioLemonLoginCenterTwice","默认："+TalsaRenLemonLoginCenterTwice.person_name);
    		DLog.i("ElteLioLemonLoginCenterTwice","默认："+"******");
		}
    	
    	DLog.i("ElteLioLemonLoginCenterTwice", "person_type2:"+TalsaRenLemonLoginCenterTwice.person_type);
		/***
		 * 判断账号输入框有无输入
		 */
        if(TalsaRenLemonLoginCenterTwice.lemontextView.getText().toString().trim()==null){
        	//关闭加载框
        	TalsaRenProgressDialogUtil.getInstance().stopProgressDialog();
        }
        DLog.i("ElteLioLemonLoginCenterTwice", "person_type3:"+TalsaRenLemonLoginCenterTwice.person_type);
        if(TalsaRenLemonLoginCenterTwice.person_type.equals("lemon")){//柠檬普通帐号
        	DLog.i("ElteLioLemonLoginCenterTwice", "person_type4:"+TalsaRenLemonLoginCenterTwice.person_type);
	    	Bundle parameters = new Bundle();			
	    	parameters.putString("username", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("password", TalsaRenLemonLoginCenterTwice.person_pwd);
			
			DLog.i("ElteLioLemonLoginCenterTwice","登录参数:"+TalsaRenLemonLoginCenterTwice.person_name+"..."+"******");  
			if(TalsaRenUtil.getLocalDeviceId(context)!=null){
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			}else{
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_LOGIN_URL, parameters, "POST", 1,
				new TalsaRenLemonLoginCenterTwiceAccountLoginRequestListener(this, context, lemonloginCenterListener));
			
		}else if(TalsaRenLemonLoginCenterTwice.person_type.equals("guest")){//游客帐号登陆按钮
			Bundle parameters = new Bundle();
			String LocalMac = "";
			DLog.i("ElteLioLemonLoginCenterTwice", "person_type3:"+TalsaRenLemonLoginCenterTwice.person_type);
			
			/***
			 * 快速登录模式开关判断
			 */
 		    DLog.i("ElteLioLemonLoginCenterTwice", "SDK_FASTLOGIN_MODE="+QuavoToMode.SDK_FASTLOGIN_MODE);
			
			if(QuavoToMode.SDK_FASTLOGIN_MODE==true){		
							
				/***
				 * 快速登录检索数据库
				 */
				String fast_login_cursor_type = null;
				String fast_userpwd = null;
				String fast_userid = null;
				try {
					Cursor fast_login_cursor = TalsaRen.db.select_lemonaccount_Cursor_fast();
					DLog.i("ElteLioLemonLoginCenterTwice", "fast_login_cursor="+fast_login_cursor.getCount());
			        int fast_login_index = fast_login_cursor.getCount();
			
			        for (int fl = 0; fl < fast_login_index; fl++) {
			        	if (fast_login_cursor == null) {
			        		
			        		break;
			        	}
			        	while(fast_login_cursor.moveToNext()){
			        		int fast_type = fast_login_cursor.getColumnIndex("type");
			        		int fast_fastlogin_id = fast_login_cursor.getColumnIndex("fastlogin_id");
			        		fast_login_cursor_type = fast_login_cursor.getString(fast_type);
							fast_userid = fast_login_cursor.getString(fast_fastlogin_id);
							DLog.i("ElteLioLemonLoginCenterTwice", "get fast_login_id="+fast_userid);
			        	}
			        }
				} catch (Exception e) {
					TalsaRenExceptionUtil.handle(e);
				}
				
		        if(fast_userid==null){
		        	DLog.i("ElteLioLemonLoginCenterTwice", "无法从本地拿到快速登录信息，启用旧版游客登录模式");
		        	if(TalsaRenUtil.getLocalDeviceId(context)!=null){
		        		LocalMac = TalsaRenUtil.getLocalDeviceId(context);
		        		TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = LocalMac;
		        	    parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(context));	
		        	    parameters.putString("sign", TalsaRenUtil.md5(LocalMac + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		        	}else{
		        		LocalMac = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
		        		TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = LocalMac;
		        		parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		        		parameters.putString("sign", TalsaRenUtil.md5(LocalMac + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		        	}
		        }else{
		        	DLog.i("ElteLioLemonLoginCenterTwice", "db_userid="+fast_userid);
		        	TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = fast_userid;
		        	parameters.putString("mob_id", fast_userid);
		        	parameters.putString("expand_mark", "longtu");
		        	parameters.putString("sign", TalsaRenUtil.md5(fast_userid + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		        }	
			}else{
			    if(TalsaRenUtil.getLocalDeviceId(context)!=null){
				    LocalMac = TalsaRenUtil.getLocalDeviceId(context);
				    TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = LocalMac;
			        parameters.putString("mob_id", TalsaRenUtil.getLocalDeviceId(context));
			        parameters.putString("sign", TalsaRenUtil.md5(LocalMac + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		        }else{
		    	    LocalMac = TalsaRenDeviceMessageUtil.getLocalMacAddress(context);
		    	    TalsaRenLemonUserVariables.LOGIN_AUTH_MOBID = LocalMac;
		        	parameters.putString("mob_id", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
		        	parameters.putString("sign", TalsaRenUtil.md5(LocalMac + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
		        }
			}
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));
			
			if(TalsaRenUtil.getLocalDeviceId(context)!=null){
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			}else{
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}
			
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters, "POST", 1,
					new TalsaRenLemonLoginCenterTwiceGuestLoginRequestListener(this, context, lemonloginCenterListener));
			
		}else if (TalsaRenLemonLoginCenterTwice.person_type.equals("sinaweibo")) {// 新浪微博帐号

			Bundle parameters = new Bundle();
			parameters.putString("mob_id", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("access_token", TalsaRenLemonLoginCenterTwice.person_pwd);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

			parameters.putString("expand_mark", "sina");// 标识
			parameters.putString("openid", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("oauth_consumer_key", TalsaRenAdstrack.sina_key);

			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(TalsaRenLemonLoginCenterTwice.person_name
					+ TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
			
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
		
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST",1, new SinaLoginRequestListener(this, context, lemonloginCenterListener));
			
		} else if (TalsaRenLemonLoginCenterTwice.person_type.equals("wechat")) {// 微信帐号

			Bundle parameters = new Bundle();
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("mob_id", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("openid", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("access_token", TalsaRenLemonLoginCenterTwice.person_pwd);
			parameters.putString("oauth_consumer_key", TalsaRenAdstrack.wechat_key);
			

			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

			parameters.putString("expand_mark", "wechat");// 标识

			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(TalsaRenLemonLoginCenterTwice.person_name
					+ TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1 ,new TalsaRenWechatRequestListener(context, lemonloginCenterListener));
			
		} else if (TalsaRenLemonLoginCenterTwice.person_type.equals("qq")) {// qq帐号

			Bundle parameters = new Bundle();
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("mob_id", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("openid", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("access_token", TalsaRenLemonLoginCenterTwice.person_pwd);
			parameters.putString("oauth_consumer_key", TalsaRenAdstrack.qq_key);
			

			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

			parameters.putString("expand_mark", "qq");// 标识

			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5( TalsaRenLemonLoginCenterTwice.person_name + TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);
			
			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST",1, new TalsaRenLemonLoginCenterTwiceQqLoginRequestListener(this, context, lemonloginCenterListener));
			
		} else if (TalsaRenLemonLoginCenterTwice.person_type.equals("mobile")) {// 普通手机号登录
			Bundle parameters = new Bundle();
			parameters.putString("signature", TalsaRenUtil.md5(TalsaRenLemonLoginCheckUtlis.SAFE_CODE
					+ TalsaRenLemonLoginCenterTwice.person_pwd + TalsaRenLemonClientVariables.KEY));

			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);// 游戏工号
			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);// 游戏ID
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("ifa", "");

			if (TalsaRenUtil.getLocalDeviceId(context) != null) {
				parameters.putString("udid", TalsaRenUtil.getLocalDeviceId(context));
			} else {
				parameters.putString("udid", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
			}

			parameters.putString("mob_id", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			parameters.putString("mobile", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("token", TalsaRenLemonLoginCenterTwice.person_pwd);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_PHONE_LOGIN_TWICE, parameters,
					"POST", 1,new TalsaRenLemonLoginCenterTwiceMobileLoginRequestListener(this, context, lemonloginCenterListener));
			
		} else if (TalsaRenLemonLoginCenterTwice.person_type.equals("jd")) {// 京东账号

			Bundle parameters = new Bundle();
			parameters.putString("mac", TalsaRenLemonClientVariables.MAC);
			parameters.putString("mob_id", TalsaRenLemonLoginCenterTwice.person_name);
			parameters.putString("openid", TalsaRenLemonLoginCenterTwice.person_name);
			
			parameters.putString("app_key", TalsaRenAdstrack.jd_key);
			parameters.putString("app_secret", TalsaRenAdstrack.jd_secret);
			
			parameters.putString("token_login", System.currentTimeMillis()+"");

			parameters.putString("access_token", TalsaRenLemonLoginCenterTwice.person_pwd);
			parameters.putString("ip", TalsaRenUtil.getLocalIpAddress(context));

			parameters.putString("expand_mark", "jd");// 标识

			parameters.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
			parameters.putString("union_id", TalsaRenLemonClientVariables.UNION_ID);
			parameters.putString("child_union_id", TalsaRenLemonClientVariables.UNION_SUB_ID);
			parameters.putString("game_code", TalsaRenLemonClientVariables.GAMECODE);
			parameters.putString("sdk_version", "3.30.39");
			parameters.putString("sign", TalsaRenUtil.md5(TalsaRenLemonLoginCenterTwice.person_name
					+ TalsaRenLemonClientVariables.GAMECODE + TalsaRenLemonClientVariables.KEY));
			parameters.putString("device_model", System.getProperties().getProperty("http.agent"));
			parameters.putString("safe_code", TalsaRenLemonLoginCheckUtlis.SAFE_CODE);

			TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.API_FREGIST_URL, parameters,
					"POST", 1 ,new LoginRequestListener(null, context, lemonloginCenterListener));
			
		}

    }
}
