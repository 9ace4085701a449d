/*
 * Wraps one of three AssessActivity actions as a Runnable, with the action chosen by the type
 * given at construction. Each action works by reading and writing the activity's fields directly,
 * so those fields must be set up before it runs.
 */
package app.listener;

import com.meltadex.m8.ui.assess.AssessActivity;

import app.media.TimeUtils;

/**
 * Type 0 sends the start commands, type 1 resets the display, and any other type calls
 * resetSession.
 */
public final class ActivityRunnable implements Runnable {
    public final int type;
    public final AssessActivity activity;

    public ActivityRunnable(AssessActivity activity, int type) {
        this.type = type;
        if (type != 1) {
            this.activity = activity;
            return;
        }
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AssessActivity assessActivity = activity;
                // The two commands go out in this order, and notReady is cleared only after both are
                // sent.
                assessActivity.device.sendCommand((short) 16640, (short) 90);
                assessActivity.device.sendCommand((short) 12288, (short) 0);
                assessActivity.notReady = false;
                return;
            }
            case 1: {
                AssessActivity activity = this.activity;
                // tvStart serves as the check that the views are bound; when it is null, nothing
                // is reset.
                if (activity.tvStart != null) {
                    activity.simpleChartHelper.reset();
                    activity.allChartHelper.reset();
                    // Remaining time starts at half of maxSamples, e.g. 120 gives
                    // formatSeconds(60), and an odd count rounds down.
                    activity.tvRemainTime.setText(TimeUtils.formatSeconds(activity.maxSamples / 2));
                    activity.tvCurrent.setText("0.0");
                    // Resetting tvMax to "0.0" keeps it parseable, since ValueRunnable parses its
                    // text to track the maximum.
                    activity.tvMax.setText("0.0");
                    activity.tvTip.setText("");
                    activity.tvStart.setText(activity.getString(2131886158));
                }
                return;
            }
            default: {
                AssessActivity assessActivity = activity;
                assessActivity.resetSession();
                return;
            }
        }
    }
}
