/*
 * Reacts to the end of a training screen sound, chosen by mode. Mode 0 closes the loading dialog,
 * sends two setup commands, sets the intensity bar to 5 and sets up the range bar from the
 * course's train type. Any other mode clears calibrating, closes the dialog and starts a
 * CourseRunner on taskExecutor.
 */
package app.train;

import android.media.MediaPlayer;

import com.meltadex.m8.ui.train.TrainActivity;

public final class TrainCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final TrainActivity activity;

    public TrainCompletionListener(TrainActivity pActivity, int type) {
        mode = type;
        activity = pActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0x0: {
                activity.loadingDialog.dismiss();
                activity.device.sendCommand((short) 0x5514, (short) 0x708);
                activity.device.sendCommand((short) 0x5512, (short) 0xa);
                activity.seekBarIntensity.setProgress(5);

                // Types 1 and 2 have fixed range settings. Any other type keeps the values the
                // activity already holds.
                if (activity.course.getTrainType() == 1) {
                    activity.baseRange = 15;
                    activity.rangeSpan = 20;
                    activity.rangeWidth = 20;
                    activity.rangeMin = 25;
                } else {
                    if (activity.course.getTrainType() == 2) {
                        activity.baseRange = 15;
                        activity.rangeSpan = 40;
                        activity.rangeWidth = 15;
                        activity.rangeMin = 20;
                    }
                }
                // The bar shows rangeMin relative to baseRange, so type 1 gives progress 10, and
                // type 2 gives progress 5.
                activity.seekBarRange.setProgress(activity.rangeMin - activity.baseRange);
                activity.seekBarRange.setMax(activity.rangeSpan);
                return;
            }
            default: {
                activity.calibrating = false;
                activity.loadingDialog.dismiss();
                activity.taskExecutor.execute(activity.new CourseRunner());
                break;
            }
        }
    }
}
