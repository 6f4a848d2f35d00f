package com.talsaren.android.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏界面弹出软键盘时，界面不会自动缩小（Android 问题 5497），输入框会被挡住。
 * 这里监听可见区域的变化，把界面内容的高度设成可见区域的高度。
 */
public class TalsaRenAndroidBug5497Workaround {

	public static void assistActivity(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		final View contentView = content.getChildAt(0);
		if (contentView == null) {
			return;
		}
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private int lastVisibleHeight = 0;

			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				contentView.getWindowVisibleDisplayFrame(visible);
				int visibleHeight = visible.height();
				if (visibleHeight == lastVisibleHeight) {
					return;
				}
				lastVisibleHeight = visibleHeight;
				int fullHeight = contentView.getRootView().getHeight();
				// 可见区域比整屏少四分之一以上，视为软键盘已弹出
				ViewGroup.LayoutParams params = contentView.getLayoutParams();
				params.height = (fullHeight - visibleHeight > fullHeight / 4) ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
				contentView.requestLayout();
			}
		});
	}
}
