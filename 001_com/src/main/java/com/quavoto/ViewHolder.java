/*
 * Holds the three views of one account options row: type icon, nickname text and delete icon.
 */
package com.quavoto;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView imageType;
	TextView textView;
	ImageView imageView;
}
