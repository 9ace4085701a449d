/*
 * Runs calibration steps and UI resets of the training screen, chosen by mode. Mode 1 is a
 * blocking countdown that posts mode 3 once and mode 4 each second to the UI thread, then sends
 * the commands that end calibration and closes the dialog. Mode 0 sends two device commands and
 * unlocks the screen. Mode 2 clears both charts and resets the readouts and the start button. Mode
 * 3 opens the loading dialog, and other modes update its title. activity.counter is written by
 * mode 1 and read by the title updates.
 */
package app.train;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.train.TrainActivity;

import app.chart.ColoredLineChart;
import app.chart.SparkLineChart;
import ui.dialog.MediaDialog;
import app.media.TimeUtils;

public final class TrainTask implements Runnable {
    public final int mode;
    public final TrainActivity activity;

    public TrainTask(TrainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0x0: {
                activity.device.sendCommand((short) 0x4100, (short) 0x5a);
                activity.device.sendCommand((short) 0x3000, (short) 0x0);
                activity.device.enabled = true;
                activity.locked = false;
                break;
            }
            case 0x1: {
                // Ten second countdown shown in the dialog, then the device leaves calibration
                activity.counter = 10;
                activity.runOnUiThread(new TrainTask(activity, 0x3));
                // The counter runs from 10 down to 0, giving eleven title updates. The loop also
                // stops if loadingDialog becomes null, or when the screen's onDestroy interrupts it.
                while (activity.counter >= 0 && activity.loadingDialog != null) {
                    activity.runOnUiThread(new TrainTask(activity, 0x4));
                    // At counter 0 the else branch ends calibration and returns, so the counter
                    // never goes below 0.
                    if (activity.counter > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt returns at once and leaves calibrating and the dialog
                            // as they are.
                            return;
                        }
                        activity.counter--;
                    } else {
                        try {
                            // These steps keep their order. A zero value goes out first, the
                            // second command follows 50 ms later, and calibrating clears only 3 s
                            // after that.
                            activity.device.sendCommand((short) 0x5510, (short) 0x0);
                            Thread.sleep(0x32);
                            activity.device.sendCommand((short) 0x3000, (short) 0x1);
                            activity.device.enabled = false;
                            Thread.sleep(0xbb8);
                            activity.calibrating = false;
                            activity.loadingDialog.dismiss();
                        } catch (Exception e2) {
                        }
                        return;
                    }
                }
                break;
            }
            case 0x2: {
                if (activity.btnStart != null) {
                    ColoredLineChart corChartHelper = activity.simpleChartHelper;
                    corChartHelper.chart.getLineData().clearValues();
                    corChartHelper.chart.invalidate();
                    SparkLineChart sparkChartHelper = activity.previewChartHelper;
                    sparkChartHelper.chart.getLineData().clearValues();
                    sparkChartHelper.chart.invalidate();
                    // The remaining time restarts at half of totalDuration, so 600 gives 300
                    // seconds.
                    activity.tvRemainTime.setText(TimeUtils.formatSeconds(TrainActivity.totalDuration / 2));
                    activity.tvCurrent.setText("0.0");
                    activity.tvMax.setText("0.0");
                    activity.tvTip.setText("");
                    activity.btnStart.setText(activity.getString(R.string.chargeStartText));
                    activity.btnStart.setBackgroundResource(R.drawable.unpressed_background);
                }
                break;
            }
            case 0x3: {
                activity.loadingDialog.showDialog(String.format(activity.getString(R.string.calibrating), activity.counter), false);
                break;
            }
            default: {
                MediaDialog mediaDialog = activity.loadingDialog;
                mediaDialog.titleView.setText(String.format(activity.getString(R.string.calibrating), activity.counter));
                break;
            }
        }
    }
}
