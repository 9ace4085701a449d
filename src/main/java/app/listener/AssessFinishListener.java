/*
 * Reacts to the end of MediaPlayer playback during an assessment. It closes the activity's
 * progress dialog and clears its finished flag. It then queues a new SequenceTask on the
 * activity's task executor, with the step number set by the kind given at construction.
 */
package app.listener;

import android.media.MediaPlayer;

import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.assess.AssessActivity.AssessTimeoutHandler;

/**
 * 监听语音播放结束。
 */
public final class AssessFinishListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final AssessTimeoutHandler handler;

    public AssessFinishListener(AssessTimeoutHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AssessActivity activity = handler.activity;
        activity.progressDialog.dismiss();
        activity.finished = false;
        // 根据监听类型选择下一步骤
        int step;
        // Kind 0 leads to step 2, kind 1 to step 3, and any other kind to step 4.
        switch (kind) {
            case 0:
                step = 2;
                break;
            case 1:
                step = 3;
                break;
            default:
                step = 4;
                break;
        }
        activity.taskExecutor.execute(activity.new SequenceTask(step));
    }
}
