/*
 * Builds a translucent welcome dialog that shows the account name at the top left of the screen,
 * with a landscape or portrait style and layout picked from the current configuration. The caller
 * uses show with an Activity context. That stores the context and account, builds the dialog
 * through initDialog and screenOrientation, then displays it, and cancel dismisses it.
 * welcomeStart reacts only to code 0: it sends handler message 6 at once and posts a
 * TalsaRenDelayThread to run 3000 ms later.
 */
package com.quavoto.notice;

import android.annotation.SuppressLint;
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
	private Dialog dialog;
	private Context context;
	private String maccount;
	public TextView accountText;
	private ImageView imv;

	/**
	 * One shared instance, created when the class loads. The context, account and dialog are kept
	 * in it between show and cancel.
	 */
	public static TalsaRenWelcomeDialog wel = new TalsaRenWelcomeDialog();

	public static TalsaRenWelcomeDialog getInstance() {
		return wel;
	}

	/**
	 * 根据手机朝向显示不同的欢迎界面的dialog
	 */
	@SuppressLint("NewApi")
	public void screenOrientation() {
		// Each call replaces the dialog field with a new Dialog. For an orientation that is
		// neither landscape nor portrait, no dialog is built and the previous field value stays.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("welcome","landscape");
			dialog = new Dialog(context, context.getResources().getIdentifier("WelcomeDialog_land", "style", context.getPackageName()));
			dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_welcome_land"));
		}
		else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("welcome","portrait");
			dialog = new Dialog(context, context.getResources().getIdentifier("WelcomeDialog_port", "style", context.getPackageName()));
			dialog.setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_welcome_port"));
		}
	}

	/**
	 * welcome界面的dialog显示
	 * @param mcontext
	 * @param account
	 */
	public void show(Context mcontext,String account) {
		context = mcontext;
		maccount = account;
		// Both fields must be set before this call, because initDialog reads context and maccount.
		initDialog();
		dialog.show();
	}

	/**
	 * welcome界面的dialog取消
	 */
	public void cancel() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a second cancel do nothing.
			dialog = null;
		}

	}
	
	/**
	 * 初始化欢迎界面的dialog
	 */
	@SuppressLint("NewApi")
	public void initDialog() {
		screenOrientation();
		accountText = (TextView) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "tv_account"));
		imv = (ImageView) dialog.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "imv"));
		//添加账号到欢迎界面
		accountText.setText(maccount);
		imv.setImageResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_default_zh_cn"));
		//设置欢迎界面的位置和大小
		Window window = dialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha = 0.8f;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The context must be an Activity here. Landscape height is 13% of the display height,
			// e.g. 1080 * 0.13 = 140.4, truncated to 140 px. Width is the full display width.
			lp.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.13);
			lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
		else{
			// Portrait and any other orientation use 6.5%, e.g. 1920 * 0.065 = 124.8, giving 124
			// px.
			lp.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.065);
			lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();			
		}
		window.setAttributes(lp);
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(false);
		
	}

	/**
	 * 管理welcome界面的播放
	 * @param code
	 */
	public void welcomeStart(int code) {
		//当SDK返回的code为0,即登陆成功才进行播放，其他情况不处理
		if (code == 0) {
			//线程控制登陆成功3s后welcome自动消失
		    Message msg_welcome = Message.obtain();
			msg_welcome.what = 6;
			TalsaRen.TalsaRenHandler.sendMessage(msg_welcome);
			TalsaRen.TalsaRenHandler.postDelayed(new TalsaRenDelayThread(),3000);
		}
	}
}
