/*
 * Walks the account security screen with a freshly logged-in user. The test checks the masked
 * phone number and the two rows that open the change screens. It then deletes the account through
 * VerifyCodeDialog once the code has been sent and the countdown has ended. An empty code is
 * refused with a warning. The code sent to the phone deletes the account, logs out to
 * LoginActivity, and afterwards the old password gets 403.
 */
package com.meltadex.m8.ui.user;

import static com.meltadex.m8.AccountSupport.*;
import static org.junit.Assert.*;

import com.meltadex.m8.R;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SessionStore;
import ui.dialog.VerifyCodeDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** The masked telephone, the two change screens, and deleting the account with a code after the countdown. */
    @Test
    public void accountIsDeletedWithACode() {
        User user = loggedIn();
        String phone = user.getTelephone();
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The mask keeps the first three characters and everything from the eighth on, with four
        // stars between. An 11-digit number shows 3 + 4 + 4 characters.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), activity.tvTelephone.getText().toString());
        click(activity.findViewById(R.id.ll_changeTelephone));
        started(ChangeTelephoneActivity.class);
        click(activity.findViewById(R.id.ll_changePassword));
        started(ChangePasswordActivity.class);
        click(activity.findViewById(R.id.ll_verifyCode));
        VerifyCodeDialog dialog = activity.verifyCodeDialog;
        assertTrue(dialog.isShowing());
        click(dialog.verifyCodeView);
        codeSentAndCountdownEnds(dialog.verifyCodeView, activity.countdownFormat, n -> activity.countdown = n);
        dialog.codeInput.setText("");
        click(dialog.confirmButton);
        awaitToast(activity.getString(R.string.delete_account_warning));
        dialog.codeInput.setText(smsCode(phone));
        click(dialog.confirmButton);
        awaitToast(activity.getString(R.string.delete_account_success));
        started(LoginActivity.class);
        assertNull(SessionStore.currentUser);
        // A 403 login with the old password shows the deleted account can no longer sign in.
        assertEquals(403, loginCode(phone, PASSWORD));
    }
}
