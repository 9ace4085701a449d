/*
 * A logged-in user moves the account to a new number. Asking for a code starts the countdown on
 * the get-code label, and a wrong code brings tip_verify_code_error. The code sent to the new
 * number succeeds, returns to LoginActivity and clears the session. The unchanged password then
 * logs in with the new number.
 */
package com.meltadex.m8.ui.user;

import static com.meltadex.m8.AccountSupport.*;
import static org.junit.Assert.*;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class ChangeTelephoneActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** A code sent to the new number, the countdown to its end; the change carries the session and logs out. */
    @Test
    public void changedTelephoneLogsOut() {
        loggedIn();
        ChangeTelephoneActivity activity = Robolectric.buildActivity(ChangeTelephoneActivity.class).setup().get();
        String phone = newPhone();
        activity.edtTelephone.setText(phone);
        click(activity.tvGetVerifyCode);
        codeSentAndCountdownEnds(activity.tvGetVerifyCode, activity.countdownFormat, n -> activity.countdown = n);
        // This is not the code sent for the new number (smsCode gives that), so the submit is
        // refused.
        activity.edtVerifyCode.setText("12345");
        click(activity.findViewById(R.id.btn_submit));
        awaitToast(activity.getString(R.string.tip_verify_code_error));
        activity.edtVerifyCode.setText(smsCode(phone));
        click(activity.findViewById(R.id.btn_submit));
        awaitToast("Telephone changed, please log in again");
        started(LoginActivity.class);
        assertNull(SessionStore.currentUser);
        assertEquals(200, loginCode(phone, PASSWORD));
    }
}
