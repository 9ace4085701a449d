/*
 * Drives the verify-code countdown of AccountSecurityActivity. Mode 0 blocks one second per tick
 * and, after each tick, posts a new instance through runOnUiThread: mode 2 to show the remaining
 * seconds, or mode 1 to restore the button. The loop and the posted tasks share the activity's
 * countdown and verifyCodeDialog fields, and a null dialog stops both.
 */
package app.account;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.user.AccountSecurityActivity;

import ui.dialog.VerifyCodeDialog;

public final class AccountSecurityCountdown implements Runnable {
    public final int mode;
    public final AccountSecurityActivity activity;

    public AccountSecurityCountdown(AccountSecurityActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: countdown loop, 1: reset the button, otherwise: show the remaining seconds
    @Override
    public final void run() {

        switch (mode) {
            case 0:
                AccountSecurityActivity activity = this.activity;
                // Starting from 60, this sleeps 60 times and posts mode 2 for 59 down to 1. It
                // then posts mode 1 when the count reaches 0 and breaks.
                while (activity.countdown > 0) {
                    try {
                        // An interrupt is only logged, so that tick ends early and the loop
                        // carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (activity.verifyCodeDialog == null) {
                        break;
                    }
                    activity.countdown--;
                    if (activity.countdown <= 0) {
                        activity.runOnUiThread(new AccountSecurityCountdown(activity, 1));
                        break;
                    } else {
                        activity.runOnUiThread(new AccountSecurityCountdown(activity, 2));
                    }
                }
                break;
            case 1:
                AccountSecurityActivity activity1 = this.activity;
                // Zeroing the field makes the condition of any loop still reading it false at its
                // next check.
                activity1.countdown = 0;
                // A dialog cleared before this reset ran leaves nothing to reset, as in mode 2.
                if (activity1.verifyCodeDialog == null) {
                    break;
                }
                activity1.verifyCodeDialog.verifyCodeView.setEnabled(true);
                VerifyCodeDialog dialog = activity1.verifyCodeDialog;
                String string = activity1.getString(R.string.get_verify_code);
                dialog.verifyCodeView.setText(string);
                break;
            default:
                final AccountSecurityActivity activity2 = this.activity;
                VerifyCodeDialog dialog1 = activity2.verifyCodeDialog;
                if (dialog1 != null) {
                    // countdownFormat takes the remaining seconds as its single
                    // argument.
                    String text = String.format(activity2.countdownFormat, activity2.countdown);
                    dialog1.verifyCodeView.setText(text);
                }
                break;
        }
    }
}
