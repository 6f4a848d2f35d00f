package com.renvonix;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.QuavoToMode;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 悬浮窗（浮动球）：显示在游戏界面上，可拖动，点击打开悬浮窗菜单
 */
public class TalsaRenMyfloatView {
	private static final String TAG = "ElteLioMyfloatView";
	// 未读消息数
	private static int messageNum = 0;

	private WindowManager windowManager;
	private View floatLayout = null;

	public TalsaRenMyfloatView(final Context context, final String serverId, final String roleid, final String channelId) {
		// 用户在设置中关闭了悬浮窗
		if (!TalsaRenFloatViewSharedPreferences.TalsaRenFloatViewGetBool(context, "001")) {
			DLog.i(TAG, "悬浮窗设置为隐藏");
			return;
		}
		TalsaRenRescourceManage.addRescourceByLanguage(context);
		final View layout = LayoutInflater.from(context).inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_floatview_message"), null);
		final ImageView handlerView = (ImageView) layout.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemon_floathandlerview"));
		final ImageView imageView = (ImageView) layout.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemon_floatimageview"));
		final TextView textView = (TextView) layout.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "lemon_floattexteview"));
		handlerView.setImageResource(TalsaRenRescourceManage.defaultResource);
		setMessageNum(imageView, textView);

		windowManager = ((Activity) context).getWindowManager();
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = 0;
		params.y = context.getResources().getDisplayMetrics().heightPixels / 2;

		// 点击：打开悬浮窗菜单
		handlerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DLog.i(TAG, "点击悬浮窗");
				TalsaRenFloatViewShow.lemonFloatViewShow(context, serverId, roleid, channelId);
			}
		});
		// 拖动：松手后停靠在较近的一边
		handlerView.setOnTouchListener(new View.OnTouchListener() {
			private float downX, downY;
			private int startX, startY;
			private boolean moved;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getRawX();
					downY = event.getRawY();
					startX = params.x;
					startY = params.y;
					moved = false;
					handlerView.setImageResource(TalsaRenRescourceManage.defaultResource);
					break;
				case MotionEvent.ACTION_MOVE:
					int slop = ViewConfiguration.get(context).getScaledTouchSlop();
					if (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop) {
						moved = true;
					}
					if (moved) {
						params.x = startX + (int) (event.getRawX() - downX);
						params.y = startY + (int) (event.getRawY() - downY);
						windowManager.updateViewLayout(layout, params);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (moved) {
						int width = context.getResources().getDisplayMetrics().widthPixels;
						boolean left = event.getRawX() < width / 2;
						params.x = left ? 0 : width - layout.getWidth();
						handlerView.setImageResource(left ? TalsaRenRescourceManage.change_left : TalsaRenRescourceManage.change_right);
						windowManager.updateViewLayout(layout, params);
					}
					break;
				}
				return moved;
			}
		});

		windowManager.addView(layout, params);
		floatLayout = layout;
		requestMessageNum((Activity) context, imageView, textView);
	}

	/**
	 * 移除悬浮窗
	 */
	public void removeView() {
		if (floatLayout != null) {
			windowManager.removeView(floatLayout);
			floatLayout = null;
		}
	}

	/**
	 * 显示未读消息数（红点）
	 */
	public static void setMessageNum(ImageView imageView, TextView textView) {
		if (messageNum > 0) {
			imageView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(messageNum));
		} else {
			imageView.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取未读消息数
	 */
	private static void requestMessageNum(final Activity activity, final ImageView imageView, final TextView textView) {
		if (!QuavoToMode.SDK_MESSAGE_MODE) {
			return;
		}
		Bundle parameters = new Bundle();
		parameters.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		parameters.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
		TalsaRenAsyncRequest.asyncRequest(TalsaRenLemonUrlsVariables.WEB_MESSAGE_NUM_URL, parameters, "POST", 0, new TalsaRen.IRequestListener() {
			@Override
			public void onComplete(int code, String msg, String data) {
				DLog.i(TAG, "未读消息数：" + code + " " + data);
				if (code != 0) {
					return;
				}
				try {
					messageNum = Integer.parseInt(data.trim());
				} catch (NumberFormatException e) {
					messageNum = 0;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setMessageNum(imageView, textView);
					}
				});
			}

			@Override
			public void onMalformedURLException(MalformedURLException e) {
			}

			@Override
			public void onIOException(IOException e) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
			}
		});
	}
}
