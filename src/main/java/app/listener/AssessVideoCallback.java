/*
 * Video player callback for the assessment screen. It enables the activity's orientation helper
 * once a video is prepared. On leaving full screen, it calls backToProtVideo on that helper.
 */
package app.listener;

import com.meltadex.m8.ui.assess.AssessActivity;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class AssessVideoCallback extends GSYSampleCallBack {
    public final AssessActivity activity;

    public AssessVideoCallback(AssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        //开始播放了才能旋转和全屏
        activity.orientationUtils.setEnable(true);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        // Skipped when the activity has no orientation helper.
        if (activity.orientationUtils != null) {
            activity.orientationUtils.backToProtVideo();
        }
    }
}
