/*
 * Plays a short logo video full screen and closes the activity when playback ends or fails.
 * onCreate calls addView, which builds a white, centred layout holding a VideoView. addView also
 * reads the requested orientation from the launching Intent and picks portrait or landscape
 * artwork by comparing the display's width and height. playLogo then turns that choice into an
 * android.resource URI for a raw resource and starts playback. The two Boolean fields carry state
 * from addView to playLogo, so addView must run first.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.talsaren.android.utils.TalsaRenRhelperUtil;

public class TalsaRenVideoViewActivity extends Activity {
    /**
     * Intent extra read as a boolean. When the extra is absent the activity is forced to portrait.
     */
    public static String KEY_SCREEN_ORIENTATION = "key_screen_orientation";
    private VideoView mVideoView;
    /**
     * Orientation requested for the activity. It stays true (portrait) when there is no Intent or
     * the extra is missing.
     */
    private Boolean bScreenOrientationVertical = true;

    /**
     * Selects which logo clip plays. It is set from the display's aspect ratio, independently of
     * the requested orientation.
     */
    private Boolean bAnimationVertical = true;

    private static final String TAG = "ElteLioVideoView";

    protected void onCreate(Bundle savedInstanceState) {
        // addView must come before playLogo because it creates mVideoView and sets
        // bAnimationVertical, both of which playLogo reads.
        addView();
        playLogo();

        super.onCreate(savedInstanceState);
    }

    private void addView() {
        // A window feature must be requested before any content is attached, and addContentView at
        // the end of this method attaches it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout mContent = new LinearLayout(this);
        mContent.setBackgroundColor(Color.WHITE);
        mContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        mContent.setGravity(Gravity.CENTER);

        mVideoView = new VideoView(this);
        mVideoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mVideoView.setBackgroundColor(Color.WHITE);

        // Places the video surface above the window so it is drawn over the white layout rather
        // than behind it.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setClickable(false);
        mVideoView.setFocusable(false);

        mContent.addView(mVideoView);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        Intent item = getIntent();
        if (item != null) {
            bScreenOrientationVertical = item.getBooleanExtra(KEY_SCREEN_ORIENTATION, true);
        }

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        Log.i(TAG, "screenWidth=" + screenWidth + ",screenHeigh="
                + screenHeight);
        // Uses the size in the current orientation, read before the requested orientation takes
        // effect. For example, 1920x1080 gives false and the horizontal clip, while a square
        // display gives true.
        if (screenWidth > screenHeight)
            bAnimationVertical = false;
        else
            bAnimationVertical = true;

        if (bScreenOrientationVertical)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        addContentView(mContent, lp);
    }

    private void playLogo() {
        // This initial value is always replaced by one of the two branches below.
        String videoviewLogo = "android.resource://" + getPackageName() + "/"
                + TalsaRenRhelperUtil.getRawResIDByName(this, "");

        if (bAnimationVertical)
            videoviewLogo = "android.resource://" + getPackageName() + "/"
                    + TalsaRenRhelperUtil.getRawResIDByName(this, "com_lemon_logo_vertical");
        else
            videoviewLogo = "android.resource://" + getPackageName() + "/"
                    + TalsaRenRhelperUtil.getRawResIDByName(this, "com_lemon_logo_horizontal");

        // Logs the resource ids for diagnosis only; they do not affect what plays.
        Log.i(TAG, "com_lemon_logo_vertical id = "
                + TalsaRenRhelperUtil.getRawResIDByName(this, "com_lemon_logo_vertical"));
        Log.i(TAG, "com_lemon_logo_vertical id draw = "
                + TalsaRenRhelperUtil.getDrawableResIDByName(this, "com_lemon_logo_vertical"));
        Log.i(TAG, "videoviewLogo uri = " + videoviewLogo);

        mVideoView.setVideoURI(Uri.parse(videoviewLogo));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "videoviewLogo finish");
                // Finishing on completion returns the user to whatever started this activity.
                TalsaRenVideoViewActivity.this.finish();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i(TAG, "videoviewLogo finish");
                TalsaRenVideoViewActivity.this.finish();
                // Returning false reports the error as not handled by this listener, after the
                // activity has already been asked to finish.
                return false;
            }
        });
        // May be called before the media is prepared, because VideoView holds the start request
        // until preparation completes.
        mVideoView.start();
    }
}
