/*
 * Switches an AssessActivity video between fullscreen and the portrait view, with the direction
 * chosen by type.
 */
package app.listener;

import android.view.View;

import com.meltadex.m8.ui.assess.AssessActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final AssessActivity activity;

    public VideoClickListener(AssessActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Type 0 resolves orientation first, then enters fullscreen.
                activity.orientationUtils.resolveByClick();
                activity.videoPlayer.startWindowFullscreen(activity, true, true);
                return;
            }
            default: {
                OrientationUtils orientationUtils = activity.orientationUtils;
                // Other types return to portrait only when orientationUtils exists; otherwise the
                // click does nothing.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                    return;
                }
            }
        }
    }
}
