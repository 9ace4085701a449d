/*
 * Drives the verification-code countdown on the forgot-password screen through the activity's
 * shared countdown field. A kind 0 task sleeps a second per tick and, each tick, posts through
 * runOnUiThread either a kind 2 task that shows the remaining seconds via hintText, or a kind 1
 * task that re-enables the get-code button once the count reaches zero.
 */
package account;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.login.LoginForgetActivity;

public final class ForgetCountdownTask implements Runnable {

    public final int kind;
    public final LoginForgetActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // With countdown at 60, the first tick makes it 59 and posts kind 2. The loop also
                // stops early once tvGetVerifyCode is null.
                while (activity.countdown > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (activity.tvGetVerifyCode != null) {
                        activity.countdown--;
                        if (activity.countdown <= 0) {
                            activity.runOnUiThread(new ForgetCountdownTask(activity, 1));
                            break;
                        } else {
                            activity.runOnUiThread(new ForgetCountdownTask(activity, 2));
                        }
                    } else {
                        break;
                    }
                }
                break;
            case 1:
                activity.countdown = 0;
                activity.tvGetVerifyCode.setEnabled(true);
                activity.tvGetVerifyCode.setText(activity.getString(R.string.get_verify_code));
                break;
            default:
                if (activity.tvGetVerifyCode != null) {
                    activity.tvGetVerifyCode.setText(String.format(activity.hintText, activity.countdown));
                }
                break;
        }
    }

    public ForgetCountdownTask(LoginForgetActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
