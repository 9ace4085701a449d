/*
 * Checks that a 401 answer on the main screen ends the session. A fresh login makes the stored
 * token stale, so MainActivity must show the relogin toast, start LoginActivity and clear
 * SessionStore.currentUser.
 */
package com.meltadex.m8.ui.main;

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

/** The account's end of session from the main screen on a 401 answer (logout in settings: SettingsFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** The user logged in elsewhere, so the stored token is stale: the main screen's user info gets 401. */
    @Test
    public void a401AnswerLogsOut() {
        User user = loggedIn();
        // This second login, after the one loggedIn made, is what leaves the stored token stale.
        assertEquals(200, loginCode(user.getTelephone(), PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitToast(main.getString(R.string.relogin));
        started(LoginActivity.class);
        assertNull(SessionStore.currentUser);
    }
}
