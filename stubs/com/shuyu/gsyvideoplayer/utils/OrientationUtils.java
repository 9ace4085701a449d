// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape on request,
// once it has been enabled (the app enables it when the video is ready).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private Activity activity;
    private boolean enabled;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        // The player is not kept and no sensor listener is started, so the screen turns only on
        // resolveByClick, while GSYVideoPlayer also follows the device's rotation.
        this.activity = activity;
    }

    public void setEnable(boolean enable) { enabled = enable; }

    /** Toggles landscape and portrait; does nothing until enabled. */
    public void resolveByClick() {
        if (!enabled || activity == null) return;
        boolean land = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait: returns 1 when the screen was turned back, 0 when it already was upright. */
    public int backToProtVideo() {
        if (activity == null || activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) return 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 1;
    }

    /** Stops reacting and lets go of the activity. */
    public void releaseListener() {
        enabled = false;
        activity = null;
    }
}
