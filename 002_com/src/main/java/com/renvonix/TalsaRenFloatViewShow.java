package com.renvonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenUtil;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenBreakPoint;
import com.talsaren.android.utils.TalsaRenDeviceMessageUtil;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;
import com.quavoto.QuavoToMode;

/**
 * 悬浮窗口的显示（具体功能按钮的逻辑）
 */

public class TalsaRenFloatViewShow {
	
	private static final String TAG = "ElteLioFloatViewShow";
	public static TalsaRenFloatViewDialog dialogFloatview = null;
	public static Context mContext = null;
	
	/**
	 * 悬浮窗口
	 */
	public static void lemonFloatViewShow(Context context, String serverId,String roleid,String channelid) {
		DLog.i(TAG, "into lemonFloatViewShow");
		mContext=context;
		
		
		 if (dialogFloatview == null) {
			 dialogFloatview = new TalsaRenFloatViewDialog(context);
			try {
				Context Dcontext = dialogFloatview.getContext();
				int divierId = Dcontext.getResources().getIdentifier("android:id/titleDivider", null, null);
				//根据资源文件的divierId来找到对应的分割线
				View divider = dialogFloatview.findViewById(divierId);
				//给分割线控件设置背景色
				divider.setBackgroundColor(Color.TRANSPARENT); //设置透明
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		if(!((Activity) context).isFinishing())
			dialogFloatview.showDialog();
		

		 Button btn_left = (Button)dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtn_left"));
		 Button btn_top = (Button)dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtn_top"));
		 Button btn_right = (Button)dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtn_right"));
		 Button btn_bottom = (Button)dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtn_bottom"));
		 TextView mtextView = (TextView)dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtn_floattextview"));
		 ImageView mimageView = (ImageView)dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemonbtn_floatimageview"));
		 
		 //设置小红点（新消息标识）
		 TalsaRenMyfloatView.setMessageNum(mimageView, mtextView);
		 
	    //隐藏悬浮窗口	 
		 btn_left.setOnClickListener(new View.OnClickListener() 
		 {
			public void onClick(View v) {
				Log.i(TAG, "隐藏-悬浮窗");
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_HIDDEN");
				//关闭悬浮窗+按钮交互界面
				closeFloatView();
				closeDialog();
			}		
		 });
		 
		 //个人中心
		 btn_top.setOnClickListener(new View.OnClickListener() 
		 {
			public void onClick(View v) {
				Log.i(TAG, "个人中心");
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_USERCENTER");
				
					Bundle params=new Bundle();
					params.putString("mac", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
					params.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
					params.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					params.putString("serverId", serverId);
					params.putString("rid", roleid);
					params.putString("channelId", channelid);
					params.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
					params.putString("clientVersion", TalsaRenLemonClientVariables.ClientVersion);
					params.putString("sdk_version", "3.30.39");
					params.putString("product_id", TalsaRenLemonClientVariables.GAME_ID);
					params.putString("jumpto", "/user/email");
					String url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL+"?"+TalsaRenUtil.encodeUrl(params);
					Log.i(TAG, "usercenter url="+TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL);
					new TalsaRenFloatWebview((Activity) mContext, url).show();
	
				closeDialog();
				
			}

		});
		 
		 
		 //客服区
				btn_right.setOnClickListener(new View.OnClickListener()  
				{
					public void onClick(View v) {
						Log.i(TAG, "客服点击事件");
						TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_CS");
						Bundle parameters = new Bundle();
						parameters.putString("mac",
								TalsaRenDeviceMessageUtil.getLocalMacAddress(mContext));
						parameters.putString("pid",
								TalsaRenLemonClientVariables.GAME_ID);
						parameters.putString("uid",
								TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
						parameters.putString("token",
								TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
						parameters.putString("clientVersion",
								TalsaRenLemonClientVariables.ClientVersion);
						parameters.putString("type", "0");
						parameters.putString("sdk_version", "3.30.39");
						parameters.putString("product_id",
								TalsaRenLemonClientVariables.GAME_ID);
						// 调用客服入口
						TalsaRenUserService.showUserServiceWebView(
								mContext, parameters);
						closeDialog();
					}
				});
		 
	    //消息区按钮
		 btn_bottom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Log.i(TAG, "click 消息");
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_MESSAGE");
				
				boolean msgflag=false;
				msgflag=TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context,"002");
				DLog.i(TAG, "当前用户的消息显示设置："+msgflag);
				
				if (msgflag&&QuavoToMode.SDK_MESSAGE_MODE) {
					Bundle parameterAsk = new Bundle();
					parameterAsk.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
					parameterAsk.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					parameterAsk.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
					String url = TalsaRenLemonUrlsVariables.WEB_MESSAGE_URL + "?"
							+ TalsaRenUtil.encodeUrl(parameterAsk);
					Log.i(TAG, "WEB_MESSAGE_URL=" + TalsaRenLemonUrlsVariables.WEB_MESSAGE_URL);
					new TalsaRenFloatWebview((Activity) mContext, url).show();
					closeDialog();
					

				}else {
					AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
					mDialog.setMessage("目前没有任何消息");
					mDialog.setTitle("提示");
					mDialog.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					
					mDialog.create().show();
				}
			}

		});
	}
	
	/**
	 * 关闭悬浮按钮界面
	 */
	static void closeFloatView()
	{
		//关闭悬浮窗
		Message msg1 = new Message();
		msg1.what = 5;
		msg1.obj = mContext;
		TalsaRen.TalsaRenHandler.sendMessage(msg1);
	}
	
	/**
	 * 关闭悬浮窗口界面
	 */
	static void closeDialog()
	{
		//关闭悬浮窗口界面：
		Message msg = new Message();
		msg.what = 2;
		msg.obj=dialogFloatview;
		TalsaRen.TalsaRenHandler.sendMessage(msg);
		
	}
}
