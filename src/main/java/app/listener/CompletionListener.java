package app.listener;

import android.media.MediaPlayer;

import com.meltadex.m8.ui.assess.AssessActivity;

import app.media.AudioPlayer;
import app.util.AppUtils;

/**
 * Type 0 chains the audio. When the first clip ends, it shows a message and plays "assess_a" with
 * a type 1 listener. That listener clears finished and queues SequenceTask(1).
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final AssessActivity activity;

    public CompletionListener(AssessActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0: {
                AssessActivity activity = this.activity;
                activity.progressDialog.dismiss();
                activity.progressDialog.showDialog(activity.getString(2131886154), true);
                AudioPlayer.playResource(AppUtils.getRawResourceId(activity, "assess_a"), false, new CompletionListener(activity, 1));
                break;
            }
            default: {
                AssessActivity activity = this.activity;
                activity.finished = false;
                activity.progressDialog.dismiss();
                // The task goes to the activity's executor rather than running inline in this
                // callback.
                activity.taskExecutor.execute(activity.new SequenceTask(1));
            }
        }
    }
}
