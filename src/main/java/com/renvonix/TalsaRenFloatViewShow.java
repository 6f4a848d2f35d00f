/*
 * Builds and wires the floating menu dialog for an activity. lemonFloatViewShow keeps one static
 * dialog and reuses it unless the calling context changed, shows it, then binds four buttons. The
 * buttons hide the floating view, open a user-center or message page in TalsaRenFloatWebview with
 * login values as query parameters, or hide the view for good after a confirmation. Closing is
 * indirect: the close helpers post messages to TalsaRen.TalsaRenHandler carrying the stored
 * context or the cached dialog.
 */
package com.renvonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class TalsaRenFloatViewShow {
	private static final String TAG = "ElteLioFloatViewShow";
	/**
	 * Shared across calls, and replaced whenever lemonFloatViewShow is called with a different
	 * context, so only the latest caller's dialog is kept.
	 */
	public static TalsaRenFloatViewDialog dialogFloatview = null;
	/**
	 * Last context passed in; the click handlers and closeFloatView read it, and it is cast to
	 * Activity when a web page is opened.
	 */
	public static Context mContext = null;
	private static Context dialogOwner = null;
	
	public static void lemonFloatViewShow(final Context context,final String serverId, final String roleid, final String channelid){
		DLog.i(TAG, "into lemonFloatViewShow");
		mContext = context;
		// A dialog is created on the first call, or when the context differs from the one that
		// built the cached dialog; a second call from the same activity reuses it and only shows
		// it again.
		if (dialogFloatview == null || dialogOwner != context) {
			dialogOwner = context;
			dialogFloatview = new TalsaRenFloatViewDialog(context);
			//dialog系统自带粗线条隐藏掉
			try {
				Context contextDialog = dialogFloatview.getContext(); //得到系统dialog的contextl
				// The divider id is looked up by name; if the lookup or the view fails, the
				// exception is only printed, so the dialog is still built and shown.
				int divierId = contextDialog.getResources()
						.getIdentifier("android:id/titleDivider", null, null);
				dialogFloatview.findViewById(divierId).setBackgroundColor(0);//隐藏dialog 粗线条
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The cast needs an Activity context, and showing is skipped while that activity is
		// finishing.
		if(!((Activity)context).isFinishing()){
			dialogFloatview.showDialog();
		}
		// Button ids are resolved by name from the layout that showDialog sets as content.
		Button btn_left = (Button) dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonbtn_left"));
		Button btn_top = (Button) dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonbtn_top"));
		Button btn_right = (Button) dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonbtn_right"));
		Button btn_bottom = (Button) dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonbtn_bottom"));
		TextView mtextView = (TextView) dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonbtn_floattextview"));
		ImageView mimageView = (ImageView) dialogFloatview.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"lemonbtn_floatimageview"));
		TalsaRenMyfloatView.setMessageNum(mimageView,mtextView);//修改两个未读的提示
		
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "隐藏-悬浮窗");
				// Each button reports its own breakpoint event name before acting.
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_HIDDEN");
				// Both helpers post handler messages instead of acting directly, so the float view
				// and the dialog close when the handler processes them.
				closeFloatView();
				closeDialog();
			}
		});
		
		btn_top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(TAG, "个人中心");
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_USERCENTER");
				Bundle parameters = new Bundle();
				// The page gets device, game, user, server, role and channel ids plus the login
				// token as query parameters.
				parameters.putString("mac", TalsaRenDeviceMessageUtil.getLocalMacAddress(context));
				parameters.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
				parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
				parameters.putString("serverId", serverId);
				parameters.putString("rid", roleid);
				parameters.putString("channelId", channelid);
				parameters.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
				parameters.putString("clientVersion", TalsaRenLemonClientVariables.ClientVersion);
				parameters.putString("sdk_version", "3.30.39");
				parameters.putString("product_id",TalsaRenLemonClientVariables.GAME_ID);
				parameters.putString("jumpto", "/user/email");//打开邮件页面
				// The bundle goes through TalsaRenUtil.encodeUrl, and the result is appended to
				// the base URL after a question mark.
				String url = TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL + "?" + TalsaRenUtil.encodeUrl(parameters);
				// 参数中含有token，不写入日志
				Log.i(TAG, "usercenter url=" + TalsaRenLemonUrlsVariables.WEB_USERCENTER_URL);
				
				//打开悬浮窗webview
				TalsaRenFloatWebview mfloatWebview = new TalsaRenFloatWebview((Activity)mContext,url);
				// The web dialog is shown first, and then the menu dialog is closed through the
				// handler.
				mfloatWebview.show();
				
				closeDialog();
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i(TAG, "永久隐藏-悬浮窗");
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_HIDDEN_FOREVER");
				// Permanent hiding waits for this confirmation dialog; cancelling only dismisses
				// the prompt.
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("隐藏后可在登录界面的右上角设置中开启");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						closeFloatView();
						closeDialog();
						// Flag "001" is written false only on confirmation, so a cancelled prompt
						// leaves the stored setting unchanged.
						TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewSetBool(mContext, "001", false);
						Log.i(TAG, "变更FloatView设置为false");
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});

		btn_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "click 消息");
				TalsaRenBreakPoint.getInstance(mContext).startBreakPoint("SDK_CIRCLEVIEW_MESSAGE");
				// Flag "002" reads as true if never written, so the message page opens unless that
				// flag was set false or QuavoToMode.SDK_MESSAGE_MODE is false; otherwise a
				// no-messages alert is shown.
				final boolean msgflag = TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context, "002");
				DLog.i(TAG, "当前用户的消息显示设置：" + msgflag);
				if(msgflag&&QuavoToMode.SDK_MESSAGE_MODE){
					Bundle parameterAsk = new Bundle();
					parameterAsk.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
					parameterAsk.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
					parameterAsk.putString("pid",TalsaRenLemonClientVariables.GAME_ID);
					String url = TalsaRenLemonUrlsVariables.WEB_MESSAGE_URL + "?" + TalsaRenUtil.encodeUrl(parameterAsk);
					// 参数中含有token，不写入日志
					Log.i(TAG,"WEB_MESSAGE_URL="+TalsaRenLemonUrlsVariables.WEB_MESSAGE_URL);
					TalsaRenFloatWebview mfloatWebview = new TalsaRenFloatWebview((Activity)mContext,url);
					mfloatWebview.show();
					closeDialog();
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setMessage("目前没有任何消息");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Log.i(TAG, "用户确认");
						}
					});
					builder.create().show();
				}
			}
		});

	}
	
	
	static void closeFloatView(){
		// Handler.sendMessage only queues the message, so the close happens later, when
		// TalsaRen.TalsaRenHandler handles what 5 with the stored context as obj.
		Message msg1 = new Message();
		msg1.what = 5;   // 关闭悬浮窗
		msg1.obj = mContext;
		TalsaRen.TalsaRenHandler.sendMessage(msg1);
	}
	
	
	static void closeDialog(){
		Message msg = new Message();
		// The payload is whichever dialog is cached when this runs, so a later call from another
		// activity swaps which dialog is sent.
		msg.what = 2;
		msg.obj = dialogFloatview;
		TalsaRen.TalsaRenHandler.sendMessage(msg);
	}
}
