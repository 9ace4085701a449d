/*
 * Same countdown as on the forgot-password screen, bound to LoginActivity's countdown,
 * tvGetVerifyCode and hintText. Kind 0 sleeps a second per tick and posts either kind 2 to redraw
 * the remaining count, or kind 1 to restore the get-code button at zero.
 */
package account;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.login.LoginActivity;

/**
 * 登录页验证码倒计时
 */
public final class LoginCountdownTask implements Runnable {

    public final int kind;
    public final LoginActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Interrupts are printed and ignored, so the task keeps ticking. It stops when
                // tvGetVerifyCode is null or when countdown is at or below 0 after a decrement.
                while (activity.countdown > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (activity.tvGetVerifyCode != null) {
                        activity.countdown--;
                        if (activity.countdown <= 0) {
                            activity.runOnUiThread(new LoginCountdownTask(activity, 1));
                            break;
                        } else {
                            activity.runOnUiThread(new LoginCountdownTask(activity, 2));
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

    public LoginCountdownTask(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
