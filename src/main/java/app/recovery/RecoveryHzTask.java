/*
 * Applies the first value of one device packet to the recovery screen, and only while
 * activity.training is set. Mode 0 treats the value as a frequency, mode 1 as an intensity and any
 * other mode as remaining seconds. Through intensityByHz, a new frequency recalls its stored
 * intensity, and a new intensity is stored back under the frequency currently shown.
 */
package app.recovery;

import com.meltadex.m8.ui.recovery.RecoveryActivity;

import ble.protocol.Packet;
import app.media.TimeUtils;

public final class RecoveryHzTask implements Runnable {
    public final int mode;
    public final RecoveryActivity activity;
    public final Packet packet;

    public RecoveryHzTask(RecoveryActivity activity, Packet packet, int type) {
        mode = type;
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0x0: {
                if (activity.training) {
                    int hz = packet.values.get(0x0);
                    // Only a changed frequency takes effect, so repeated packets with the same
                    // value do not resend the intensity command.
                    if (!activity.tvHz.getText().toString().equals(String.valueOf(hz))) {
                        activity.tvHz.setText(String.valueOf(hz));
                        activity.tvUs.setText("200");
                        // Keys are comma separated frequency lists sharing one intensity
                        for (String key : activity.intensityByHz.keySet()) {
                            for (String part : key.split(",")) {
                                if (part.equals(String.valueOf(hz))) {
                                    // If no key lists the frequency, the previous intensity stays
                                    // and is the one sent. For example, hz 50 matches the key
                                    // "20,50".
                                    activity.intensity = activity.intensityByHz.get(key);
                                }
                            }
                        }
                        activity.tvIntensity.setText(String.valueOf(activity.intensity));

                        activity.deviceManager.sendCommand((short) 0x5510, (short) activity.intensity);
                    }
                }
                break;
            }
            case 0x1: {
                if (activity.training) {
                    activity.intensity = packet.values.get(0x0);
                    activity.tvIntensity.setText(String.valueOf(activity.intensity));
                    // Every key whose list contains the shown frequency gets the new intensity, so
                    // that intensity is recalled the next time that frequency arrives.
                    for (String key : activity.intensityByHz.keySet()) {
                        for (String part : key.split(",")) {
                            if (part.equals(activity.tvHz.getText().toString())) {
                                activity.intensityByHz.put(key, activity.intensity);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                if (activity.training)
                    activity.tvTime.setText(TimeUtils.formatSeconds(packet.values.get(0x0)));
            }
        }
    }
}
