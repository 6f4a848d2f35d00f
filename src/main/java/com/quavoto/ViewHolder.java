/*
 * Caches an account row's three child views; the adapter stores it as the row's tag.
 */
package com.quavoto;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView textView;
	ImageView imageView;		
	ImageView imageType;
	
}
