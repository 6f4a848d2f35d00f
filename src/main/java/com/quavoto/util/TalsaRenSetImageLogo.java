package com.quavoto.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 设置logo的宽高
 *
 */
public class TalsaRenSetImageLogo {

	/**
	 * 按简体中文logo的尺寸设置logo宽高
	 */
	public static void setCNViewHeightAndWidth(Context context, ImageView imageView) {
		Resources res = context.getResources();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = res.getDimensionPixelSize(res.getIdentifier("zh_cn_imageLogo_width", "dimen", context.getPackageName()));
		params.height = res.getDimensionPixelSize(res.getIdentifier("zh_cn_imageLogo_height", "dimen", context.getPackageName()));
		imageView.setLayoutParams(params);
	}
}
