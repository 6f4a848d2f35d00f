/*
 * Shows and removes a full-screen launch image over the game's root layout. showLoadingView adds
 * one ImageView with the bg drawable, and hideLoadingView removes it on the UI thread. The static
 * field records whether the image is showing.
 */
package com.lz;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Loading {
    private static ImageView launchScreenImageView;
    public static void showLoadingView() {
        MainActivity activity = Global.main;
        // A second show while the image is present does nothing, so at most one image is added.
        // This method touches views directly, so it expects the UI thread and a filled
        // Global.rootLayout.
        if (launchScreenImageView != null) {
            return;
        }
        launchScreenImageView = new ImageView(activity);
        Drawable backgroundDrawable = activity.getResources().getDrawable(R.drawable.bg);
        launchScreenImageView.setImageDrawable(backgroundDrawable);
        launchScreenImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        Global.rootLayout.addView(launchScreenImageView,  params);
    }

    public static void hideLoadingView() {
        // The removal is posted to the UI thread, so callers on other threads, such as the delayed
        // thread in EgretPlayer, can use it.
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (launchScreenImageView == null) {
                    return;
                }
                Global.rootLayout.removeView(launchScreenImageView);
                Drawable backgroundDrawable = launchScreenImageView.getDrawable();
                launchScreenImageView.setImageDrawable(null);
                // This detaches the drawable from the removed view. Setting the field to null lets
                // a later showLoadingView build a new image.
                backgroundDrawable.setCallback(null);
                launchScreenImageView = null;
            }
        });
    }

}
