/*
 * Handles two clicks on AccountSecurityActivity's verify-code dialog, chosen by mode: mode 0
 * requests a code for the signed-in user's telephone and starts the resend countdown, and any
 * other mode submits the typed code to delete the account.
 */
package app.account;

import android.view.View;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.user.AccountSecurityActivity;

import app.util.AppUtils;
import app.util.SessionStore;

public final class AccountSecurityClickListener implements View.OnClickListener {
    public final int mode;
    public final AccountSecurityActivity activity;

    public AccountSecurityClickListener(AccountSecurityActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: request a verify code and start the countdown, otherwise: delete the account
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AccountSecurityActivity activity = this.activity;
                activity.presenter.sendVerifyCode(SessionStore.currentUser.getTelephone());
                activity.verifyCodeDialog.verifyCodeView.setEnabled(false);
                // Must be set before the task runs, because the countdown loop stops at once when
                // this field is not positive; 60 gives about 60 one-second ticks.
                activity.countdown = 60;
                activity.executor.execute(activity.countdownTask);
                break;
            default:
                final AccountSecurityActivity activity1 = this.activity;
                // Codes shorter than six characters are rejected here, e.g. "12345" shows the
                // warning while "123456" is sent; the text is not trimmed, so spaces count.
                if (activity1.verifyCodeDialog.codeInput.getText().toString().length() < 6) {
                    AppUtils.showToast(activity1.getString(R.string.delete_account_warning));
                } else {
                    activity1.presenter.deleteAccount(activity1.verifyCodeDialog.codeInput.getText().toString());
                }
                break;
        }
    }
}
