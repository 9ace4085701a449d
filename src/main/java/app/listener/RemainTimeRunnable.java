/*
 * Updates the assessment's remaining-time label from the owning task's activity state. It uses the
 * larger of two estimates, one based on the sample count past offset and one on the fixed delay.
 */
package app.listener;

import com.meltadex.m8.ui.assess.AssessActivity;

import app.media.TimeUtils;

public final class RemainTimeRunnable implements Runnable {
    public final AssessActivity.SequenceTask owner;
    public final int offset;
    public final int delay;

    public RemainTimeRunnable(AssessActivity.SequenceTask sequenceTask, int offset, int delay) {
        owner = sequenceTask;
        this.offset = offset;
        this.delay = delay;
    }

    @Override
    public void run() {
        // Nothing is shown once the run has stopped, once the elapsed count passes maxSamples, or
        // when the label is absent.
        if (!owner.activity.running ||
                owner.activity.elapsedTime > owner.activity.maxSamples
                || owner.activity.tvRemainTime == null) {
            return;
        }
        int remainSeconds = (owner.activity.samples.size() - offset) * 2;
        // 取两种估算中较大的剩余时长
        remainSeconds = Math.max(
                (owner.activity.maxSamples - owner.activity.elapsedTime -
                        remainSeconds / owner.activity.windowSeconds) / 2,
                (owner.activity.maxSamples - owner.activity.elapsedTime - delay) / 2
        );
        owner.activity.tvRemainTime.setText(TimeUtils.formatSeconds(remainSeconds));
    }
}
