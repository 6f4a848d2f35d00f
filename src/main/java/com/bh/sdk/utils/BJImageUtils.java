/*
 * Loads images from the app's assets folder by file name, either as a Drawable bound to the
 * context's resources or as a raw Bitmap. Both methods return null when the asset cannot be
 * opened.
 */
package com.bh.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class BJImageUtils {
	
	public static Drawable getDrawableFromAssetFile(Context context,
			String drawableName) {
		Drawable drawable = null;
		// Any exception, not only IOException, is swallowed here without logging, leaving drawable
		// null.
		try {
			InputStream bitmap = context.getAssets().open(drawableName);
			Bitmap image_bitmap = BitmapFactory.decodeStream(bitmap);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(
					context.getResources(), image_bitmap);
			drawable = bitmapDrawable;
			bitmap.close();
		} catch (Exception e) {
		}
		return drawable;
	}
	
	public static Bitmap getImageFromAssetsFile(Context context,String fileName)
	{
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		// Only IOException is caught; its stack trace is printed and null is returned.
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;

	}
}
