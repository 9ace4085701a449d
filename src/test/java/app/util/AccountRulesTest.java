/*
 * Checks AppUtils' password rule, MD5 helper and response check under Robolectric, because
 * checkResponse shows toasts and changes SessionStore.
 */
package app.util;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.media.ActivityStack;

/** The account rules the forms and answers rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void strongPasswordHasLettersAndDigitsOnly() {
        assertTrue(AppUtils.isStrongPassword("abc12345"));
        assertTrue(AppUtils.isStrongPassword("ABC12345"));
        // Digits alone fail, letters alone fail, and so does any other character, such as the
        // exclamation mark below.
        assertFalse(AppUtils.isStrongPassword("12345678"));
        assertFalse(AppUtils.isStrongPassword("abcdefgh"));
        assertFalse(AppUtils.isStrongPassword("abc1234!"));
        assertFalse(AppUtils.isStrongPassword(""));
    }

    @Test
    public void md5IsLowercaseHexWithLeadingZerosAndEmptyForEmpty() {
        assertEquals("e99a18c428cb38d5f260853678922e03", AppUtils.md5("abc123"));
        assertEquals("", AppUtils.md5(""));
    }

    @Test
    public void checkResponseShowsServerMessagesAndLogsOutOn401() {
        // Activities that earlier tests left in the static stack are dropped first.
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear();
        // User has no setters for uid or token, so the user is built through Gson.
        SessionStore.setCurrentUser(new Gson().fromJson("{\"uid\":\"1\",\"token\":\"t\"}", User.class));
        // For a 403 answer the test expects true, the server's own message as the toast, and the
        // user kept.
        assertTrue(AppUtils.checkResponse("test", response(403, "Wrong verify code")));
        assertEquals("Wrong verify code", ShadowToast.getTextOfLatestToast());
        assertNotNull(SessionStore.currentUser);
        // For 401 it expects false, the relogin text in place of the server's message, and the
        // session ended.
        assertFalse(AppUtils.checkResponse("test", response(401, "Please log in again")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.relogin), ShadowToast.getTextOfLatestToast());
        assertNull(SessionStore.currentUser);
        // The stored user becomes the text null, not a removed key.
        assertEquals("null", SessionStore.prefs.getString("login_user", ""));
    }

    /**
     * BaseResponse has no setters either; the message is pasted into the JSON as it is, so callers
     * pass plain text.
     */
    private static BaseResponse<?> response(int code, String message) {
        return new Gson().fromJson("{\"code\":" + code + ",\"message\":\"" + message + "\"}", BaseResponse.class);
    }
}
