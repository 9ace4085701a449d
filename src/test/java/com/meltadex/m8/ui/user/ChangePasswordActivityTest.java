/*
 * A logged-in user changes the password. A confirmation that does not match is refused with the
 * confirmPasswordError toast. A matching confirmation succeeds, opens LoginActivity and clears the
 * session. After that, the new password logs in with status 200.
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

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** The change carries the session (uid and X-Token); on success the user is logged out. */
    @Test
    public void changedPasswordLogsOut() {
        User user = loggedIn();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.edtOldPassword.setText(PASSWORD);
        activity.edtNewPassword.setText("new12345");
        // The confirmation differs from the new password only in its last digit, so this first
        // submit must be refused.
        activity.edtConfirmPassword.setText("new12346");
        click(activity.findViewById(R.id.btn_submit));
        awaitToast(activity.getString(R.string.confirmPasswordError));
        activity.edtConfirmPassword.setText("new12345");
        click(activity.findViewById(R.id.btn_submit));
        awaitToast("Password changed, please log in again");
        started(LoginActivity.class);
        assertNull(SessionStore.currentUser);
        assertEquals(200, loginCode(user.getTelephone(), "new12345"));
        noPasswordInTheUrls();
    }
}
