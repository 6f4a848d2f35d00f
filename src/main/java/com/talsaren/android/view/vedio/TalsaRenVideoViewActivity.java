/*
 * Plays a bundled raw video full-screen on a white background and closes itself when playback ends
 * or fails. onCreate builds the layout in code, reads the requested orientation from the launching
 * Intent and measures the display. It then picks the vertical or horizontal clip from those
 * measurements and starts playback. The Intent extra locks the screen to portrait or landscape,
 * while the clip is chosen from the display size at creation. The two choices are made separately.
 */
package com.talsaren.android.view.vedio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.talsaren.android.utils.TalsaRenRhelperUtil;

public class TalsaRenVideoViewActivity extends Activity {
	private static final String TAG = "ElteLioVideoView";
	/**
	 * Intent extra key: true or absent requests portrait, false requests landscape.
	 */
	public static String KEY_SCREEN_ORIENTATION = "key_screen_orientation";
	private Boolean bScreenOrientationVertical = true;
	private Boolean bAnimationVertical = true;
	private VideoView mVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// addView must run first, because it creates mVideoView and sets bAnimationVertical, which
		// playLogo reads. requestWindowFeature inside addView also runs before any content is
		// added.
		addView();
		playLogo();
		super.onCreate(savedInstanceState);
	}

	private void addView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout mContent = new LinearLayout(this);
		mContent.setBackgroundColor(Color.WHITE);

		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		mContent.setLayoutParams(mParams);
		mContent.setGravity(Gravity.CENTER);

		mVideoView = new VideoView(this);
		LinearLayout.LayoutParams mVideoParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mVideoView.setLayoutParams(mVideoParams);
		mVideoView.setBackgroundColor(Color.WHITE);
		// Puts the video surface above the window so the layout does not cover it. Clicks and
		// focus are disabled, so the view ignores touch and key input.
		mVideoView.setZOrderOnTop(true);
		mVideoView.setClickable(false);
		mVideoView.setFocusable(false);

		mContent.addView(mVideoView);

		Intent intent = this.getIntent();
		if (intent != null) {
			bScreenOrientationVertical = intent.getBooleanExtra(
					KEY_SCREEN_ORIENTATION, true);

		}

		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeigh = display.getHeight();
		Log.i(TAG, "screenWidth=" + screenWidth + ",screenHeigh="
				+ screenHeigh);

		// For example, a 1080x1920 display selects the vertical clip and a 1920x1080 display the
		// horizontal one. Equal sides count as vertical.
		if (screenWidth > screenHeigh) {
			bAnimationVertical = false;
		} else {
			bAnimationVertical = true;
		}

		if (bScreenOrientationVertical) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		this.addContentView(mContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	private void playLogo() {

		String id = "android.resource://" + this.getPackageName() + "/"
				+ TalsaRenRhelperUtil.getRawResIDByName(this, "");
		if (bAnimationVertical) {
			id = "android.resource://"
					+ this.getPackageName()
					+ "/"
					+ TalsaRenRhelperUtil.getRawResIDByName(this,
							"com_lemon_logo_vertical");
		} else {
			id = "android.resource://"
					+ this.getPackageName()
					+ "/"
					+ TalsaRenRhelperUtil.getRawResIDByName(this,
							"com_lemon_logo_horizontal");
		}
		// These logs only report the raw and drawable ids found for the vertical name; they have
		// no effect on which clip plays.
		Log.i(TAG,
				"com_lemon_logo_vertical id = "
						+ TalsaRenRhelperUtil.getRawResIDByName(this,
								"com_lemon_logo_vertical"));
		Log.i(TAG,
				"com_lemon_logo_vertical id draw = "
						+ TalsaRenRhelperUtil.getDrawableResIDByName(this,
								"com_lemon_logo_vertical"));
		Log.i(TAG, "videoviewLogo uri = " + id);
		mVideoView.setVideoURI(Uri.parse(id));
		mVideoView
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
					}
				});

		mVideoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						Log.i(TAG, "videoviewLogo finish");

						// Closing on completion ends the screen as soon as the clip finishes.
						finish();
					}
				});
		mVideoView
				.setOnErrorListener(new MediaPlayer.OnErrorListener() {

					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {

						Log.i(TAG, "videoviewLogo finish");

						finish();

						// Returning false leaves the error unhandled, so VideoView goes on with
						// its own error handling even after finish has been requested.
						return false;
					}
				});

		// VideoView accepts start before the media is prepared and begins playback once
		// preparation completes.
		mVideoView.start();
	}

}
