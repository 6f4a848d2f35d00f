/*
 * Shows a small menu dialog whose layout, window animation and background color are found by
 * resource name at run time. showDialog sets the content, then calls windowDeploy to place the
 * window, makes a touch outside cancel the dialog, and shows it.
 */
package com.renvonix;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talsaren.android.utils.TalsaRenRhelperUtil;

public class TalsaRenFloatViewDialog extends Dialog {
	
	private Context mContext;
	private Window window = null;
	

	public TalsaRenFloatViewDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public void showDialog(){
		// The content must be set here, before the dialog is shown, because callers look up the
		// menu buttons on this layout.
		setContentView(TalsaRenRhelperUtil.getLayoutResIDByName(mContext,"com_talsaren_floatview_show"));
		windowDeploy();
		setCanceledOnTouchOutside(true);
		show();
	}
	
	public void windowDeploy(){
		window = getWindow();//得到对话框窗口
		window.setWindowAnimations(TalsaRenRhelperUtil.getStyleResIDByName(mContext,"floatview_dialog"));
		window.setBackgroundDrawableResource(TalsaRenRhelperUtil.getColorResIDByName(mContext,"floatview_dialog_vifrification"));
		WindowManager.LayoutParams wl = window.getAttributes();//设置弹出窗口的位置
		// With CENTER gravity, y is an offset from the centered position, so -80 lifts the dialog
		// 80 pixels above center.
		wl.y = -80;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}
}
