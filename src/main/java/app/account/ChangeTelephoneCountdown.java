/*
 * Runs the same countdown scheme as AccountSecurityCountdown, but for ChangeTelephoneActivity's
 * tvGetVerifyCode. Mode 0 blocks one second per tick, decrements the activity's countdown and
 * posts through runOnUiThread: mode 2 to show the seconds left, or mode 1 once the count reaches
 * zero. A null tvGetVerifyCode stops the loop and skips the label update.
 */
package app.account;

import android.widget.TextView;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.user.ChangeTelephoneActivity;

public final class ChangeTelephoneCountdown implements Runnable {
    public final int mode;
    public final ChangeTelephoneActivity activity;

    public ChangeTelephoneCountdown(ChangeTelephoneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: countdown loop, 1: reset the button, otherwise: show the remaining seconds
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ChangeTelephoneActivity activity = this.activity;
                // A countdown already at zero or below skips the loop entirely, and nothing is
                // posted.
                while (activity.countdown > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (activity.tvGetVerifyCode == null) {
                        break;
                    }

                    activity.countdown--;
                    // With countdown at 1 before the tick, it becomes 0 here, so mode 1 is posted
                    // instead of a label showing 0.
                    if (activity.countdown <= 0) {
                        activity.runOnUiThread(new ChangeTelephoneCountdown(activity, 1));
                        break;
                    } else {
                        activity.runOnUiThread(new ChangeTelephoneCountdown(activity, 2));
                    }
                }
                break;

            case 1:
                final ChangeTelephoneActivity activity1 = this.activity;

                activity1.countdown = 0;
                activity1.tvGetVerifyCode.setEnabled(true);
                activity1.tvGetVerifyCode.setText(activity1.getString(R.string.get_verify_code));
                break;

            default:
                final ChangeTelephoneActivity activity2 = this.activity;

                TextView tvGetVerifyCode = activity2.tvGetVerifyCode;
                if (tvGetVerifyCode != null) {
                    // countdownFormat takes the remaining seconds as its single
                    // argument.
                    tvGetVerifyCode.setText(String.format(
                            activity2.countdownFormat, activity2.countdown));
                }
                break;
        }
    }
}
