/*
 * Applies one small UI update chosen by the constructor used. Kind 0 redraws the assessment chart
 * from one chartData entry. Kind 1 sets the training intensity seek bar. Kind 2 writes formatted
 * seconds to the training remaining-time label.
 */
package app.listener;

import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.train.TrainActivity;

import app.media.TimeUtils;

public final class UiUpdateRunnable implements Runnable {
    /**
     * Set only by the constructor; run casts owner according to this value, so the two always
     * match.
     */
    public final int kind;
    public final Object owner;
    public final int value;

    public UiUpdateRunnable(AssessActivity.SequenceTask sequenceTask, int i) {
        kind = 0;
        owner = sequenceTask;
        value = i;
    }

    public UiUpdateRunnable(TrainActivity.CourseRunner courseRunner, int i) {
        kind = 2;
        owner = courseRunner;
        value = i;
    }

    public UiUpdateRunnable(TrainActivity trainActivity, int i) {
        kind = 1;
        owner = trainActivity;
        value = i;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AssessActivity.SequenceTask task = (AssessActivity.SequenceTask) owner;
                task.activity.simpleChartHelper.reset(); // Clear chart data.
                // A negative value leaves the chart cleared; otherwise value indexes chartData and
                // that entry is added with 0 as the second argument.
                if (value >= 0) {
                    task.activity.simpleChartHelper.addValues(task.activity.chartData.get(value), 0);
                }
                break;
            case 1:
                TrainActivity train = (TrainActivity) owner;
                train.seekBarIntensity.setProgress(value);
                break;
            default:
                TrainActivity.CourseRunner courseRunner = (TrainActivity.CourseRunner) owner;
                // When the label is null, the update is dropped.
                if (courseRunner.activity.tvRemainTime != null) {
                    courseRunner.activity.tvRemainTime.setText(TimeUtils.formatSeconds(value));
                }
                break;
        }
    }
}
