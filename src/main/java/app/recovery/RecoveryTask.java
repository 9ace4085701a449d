/*
 * Runs the recovery session's loops and UI updates, chosen by mode. Mode 0 ticks once a second
 * while activity.training holds and sends device commands. Mode 1 ticks every 50 ms while
 * activity.stageActive holds and posts RecoveryProgressTask frames to the UI thread. Both of these
 * block in Thread.sleep. Mode 2 shows the intensity, and mode 3 resets the button, time and
 * intensity. Mode 4 and other modes show or hide the work image while training.
 */
package app.recovery;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.recovery.RecoveryActivity;

import java.nio.ByteBuffer;

import ble.protocol.BleProtocol;
import app.media.TimeUtils;
import app.util.AppUtils;

public final class RecoveryTask implements Runnable {
    public final RecoveryActivity activity;
    public final int mode;

    public RecoveryTask(RecoveryActivity activity, int type) {
        mode = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0x0: {
                // Every second the remaining time goes to the device; every fifth tick
                // the stage command and the next frequency are sent again.
                int delayCounter = 0;
                int channelIndex = 0;
                while (activity.training) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    // Nothing is sent while paused or at zero intensity, but the loop keeps
                    // ticking. delayCounter does not advance then either, so the five-tick cycle
                    // resumes where it stopped.
                    if (!activity.paused && activity.intensity > 0) {
                        ByteBuffer buffer = ByteBuffer.allocate(0x8);
                        buffer.put(BleProtocol.stateCmd);
                        if (activity.tvTime != null) {
                            if (delayCounter == 0) {
                                activity.deviceManager.dispatchBytes(activity.stageActive
                                        ? BleProtocol.timeCmd : BleProtocol.chargeCmd);

                                activity.deviceManager.dispatchBytes(AppUtils.hexToBytes(String.format(
                                        "5AA505825522%04X", activity.course.getHzList().get(channelIndex).get(0))));

                                // channelIndex walks hzList in order and wraps, so with three
                                // lists it sends lists 0, 1, 2, 0 and so on. Each time only the
                                // first frequency of the list goes out, as four hex digits.
                                channelIndex++;
                                channelIndex = channelIndex % activity.course.getHzList().size();
                            }
                            delayCounter++;
                            delayCounter = delayCounter % 5;

                            // The remaining time is read back from the on-screen text minus one
                            // second. For example, a text worth 300 seconds gives 299, which is
                            // sent as 012B.
                            int remainSeconds = (int) (TimeUtils.parseMinutesSeconds(activity.tvTime.getText()
                                    .toString()) - 1);
                            buffer.put(AppUtils.hexToBytes(String.format("%04X", remainSeconds)));
                            activity.deviceManager.dispatchBytes(buffer.array());
                        }
                    }
                }
                break;
            }
            case 0x1: {
                int stepValue = 0;
                // stepValue cycles from 0 to 5, so a full round of frames takes 300 ms.
                while (activity.stageActive) {
                    activity.runOnUiThread(new RecoveryProgressTask(activity, stepValue, 1));

                    stepValue = (stepValue + 1) % 6;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {

                    }
                }
                break;
            }
            case 0x2: {
                activity.tvIntensity.setText(String.valueOf(activity.intensity));
                break;
            }
            case 0x3: {
                activity.btnStart.setText(activity.getString(R.string.chargeStartText));
                activity.btnStart.setBackgroundResource(R.drawable.unpressed_background);
                activity.tvTime.setText(TimeUtils.formatSeconds(activity.course.getTrainDuration()));
                // Setting intensity to 0 makes the mode 0 loop skip sending for as long as it
                // stays 0.
                activity.intensity = 0;
                activity.tvIntensity.setText(String.valueOf(0));
                activity.setWorkImageVisible(false);
                break;
            }
            case 0x4: {
                if (activity.training) {
                    activity.setWorkImageVisible(true);
                }
                break;
            }
            default: {
                if (activity.training) {
                    activity.setWorkImageVisible(false);
                }
                break;
            }
        }
    }
}
