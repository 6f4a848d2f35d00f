/*
 * Shows a semi-transparent strip across the top of the current activity with the logged-in account
 * name, through one shared instance. show stores the context and account, then initDialog calls
 * screenOrientation to build a Dialog whose style and layout match the orientation, fills its text
 * and image, and sizes its window. cancel dismisses it and drops the reference. welcomeStart acts
 * only for index 0: it sends message 6 to the shared handler and schedules TalsaRenDelayThread for
 * 3000 ms later.
 */
package com.quavoto.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.utils.TalsaRenRhelperUtil;

public class TalsaRenWelcomeDialog {
	public TextView accountText;
	private ImageView imv;
	private Context context;
	private String maccount;
	private Dialog dialog;
	/**
	 * The single instance holds context and dialog between calls, so cancel only reaches the
	 * dialog built by the latest show.
	 */
	public static  TalsaRenWelcomeDialog wel=new  TalsaRenWelcomeDialog();
	public static  TalsaRenWelcomeDialog getInstance(){
		return wel;
	}
	public void screenOrientation(){
		// If the orientation is neither landscape nor portrait, no branch runs and dialog keeps
		// its previous value.
		if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
		   Log.i("welcome", "landscape");
		   dialog = new Dialog(context,context.getResources().getIdentifier("WelcomeDialog_land", "style", context.getPackageName()));
		   dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_welcome_land"));
		}else if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
		    Log.i("welcome", "portrait");
			dialog = new Dialog(context,context.getResources().getIdentifier("WelcomeDialog_port", "style", context.getPackageName()));
			dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context,"com_talsaren_welcome_port"));
		}
	}
	//登录成功后提示语句
	public void show(Context mcontext,String account){
		// The context must be an Activity, because initDialog casts it to read the display size.
		this.context=mcontext;
		this.maccount=account;
		initDialog();
		dialog.show();
	}
	
	//关闭弹窗
	public void cancel(){
		if(dialog!=null){
			dialog.dismiss();
			dialog =null;
		}
	}
	
	//初始化弹窗控件和UI
	public void initDialog(){	
		// Must run first, since it creates the dialog that every following line reads.
		screenOrientation();
		accountText = (TextView) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context,"tv_account"));
		imv = (ImageView) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "imv") );
		accountText.setText(maccount);
		imv.setImageResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_default_zh_cn"));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.TOP|Gravity.LEFT);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Makes the whole window 80% opaque.
		lp.alpha = 0.8f;
		if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){			
		// The height is cut off to a whole number. For example, a 720 px landscape height gives
		// (int)93.6 = 93 px, and a 1920 px portrait height at 0.065 gives 124 px.
		lp.height = (int)(((Activity)context).getWindowManager().getDefaultDisplay().getHeight()*0.13); // 高度
		lp.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		}
		else{
			lp.height = (int)(((Activity)context).getWindowManager().getDefaultDisplay().getHeight()*0.065); // 高度
			lp.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		}
		window.setAttributes(lp);
		dialog.onWindowAttributesChanged(lp);
		// Touches outside do not close it, so closing is left to cancel or the back key.
		dialog.setCanceledOnTouchOutside(false);
	}
	/*******************************************************************************************
	 * 登录成功时发送欢迎弹窗消息，3秒后执行延时任务
	 */
	public void welcomeStart(int index){
		
		// Any other index does nothing.
		if(index==0)
		{
		    Message msg_welcome = Message.obtain();
			msg_welcome.what = 6;
			TalsaRen.TalsaRenHandler.sendMessage(msg_welcome);
			// The message is queued before the delayed task, so the handler gets message 6 about 3
			// seconds earlier.
			TalsaRen.TalsaRenHandler.postDelayed(new TalsaRenDelayThread(), 3000);
		}
		
	}	
}
