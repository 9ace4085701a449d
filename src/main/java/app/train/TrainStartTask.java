package app.train;

import com.meltadex.m8.ui.train.TrainActivity;

/**
 * Mode 0 stops training. Any other mode marks calibration and queues refreshRunnable on
 * playbackExecutor.
 */
public final class TrainStartTask implements Runnable {
    public final int mode;
    public final TrainActivity.CourseRunner owner;

    public TrainStartTask(TrainActivity.CourseRunner runner, int type) {
        mode = type;
        owner = runner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0x0: {
                owner.activity.stopTraining();
                return;
            }
            default: {
                TrainActivity.CourseRunner runner = owner;
                TrainActivity activity = runner.activity;
                // Set before queueing, so calibrating is already true when refreshRunnable runs.
                activity.calibrating = true;
                activity.playbackExecutor.execute(activity.refreshRunnable);
            }
        }
    }
}
