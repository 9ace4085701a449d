/*
 * Static helpers for the account and screen tests. reset clears the app's static state and starts
 * the local API server, and the signup helpers go through the server's verify-code and register
 * calls with a fresh telephone number. stored puts the result into the session on a clean slate,
 * and the await helpers pump the Robolectric main looper until a condition holds or fail naming
 * what they waited for.
 */
package com.meltadex.m8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.ActivityStack;
import app.util.AppUtils;
import app.util.SessionStore;
import net.ApiClient;
import net.PublicApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Steps the account tests share: a clean start against the API stand-in, a user, the SMS, waiting. */
public final class AccountSupport {
    public static final String PASSWORD = "abc12345";
    /**
     * Seeded from the clock, so each run draws numbers that are unlikely to be registered already,
     * even on a server that outlives the run through m8.api.url.
     */
    private static long next = System.currentTimeMillis() % 100_000_000L;

    /** Starts the API stand-in and clears what the app keeps in statics from one test to the next. */
    public static void reset() throws Exception {
        ApiServerHost.start();
        // The session, the redirect flag, both cached API clients and the activity stack are
        // static and outlive a test, so each is put back here.
        SessionStore.currentUser = null;
        SessionStore.redirectToLogin = true;
        ApiClient.instance = null;
        PublicApiClient.instance = null;
        if (ActivityStack.activityStack != null) ActivityStack.activityStack.clear();
    }

    public static synchronized String newPhone() {
        // The modulo keeps eight digits once next grows past them: next 123456789 gives
        // 13923456789. The method is synchronized because next++ is not atomic.
        return String.format("139%08d", next++ % 100_000_000L);
    }

    /** A user registered on the stand-in (name Ann, password PASSWORD), privacy policy accepted. */
    public static User registered() {
        SessionStore.putPreference("read_privacy_policy", true);
        // Unlike signedUp, this skips the verify-code step.
        return register(newPhone(), "Ann", new byte[0]);
    }

    /** A new user as the app signs one up: the code the stand-in's SMS brings is checked, then the number registered. */
    public static User signedUp(String name, byte[] avatar) throws Exception {
        return signedUp(newPhone(), name, avatar);
    }

    /** The same, on this telephone. */
    public static User signedUp(String phone, String name, byte[] avatar) throws Exception {
        // start returns at once when the server runs already.
        ApiServerHost.start();
        // blockingFirst waits on this thread for each answer, and the code itself is read back
        // from the server's log.
        PublicApiClient.getApi().getVerifyCode(phone).blockingFirst();
        PublicApiClient.getApi().checkVerifyCode(phone, smsCode(phone)).blockingFirst();
        return register(phone, name, avatar);
    }

    /** A new user with a small avatar (signedUp), stored on a clean slate (stored): where the main screen's tests start. */
    public static User signedIn(String name) throws Exception {
        return signedIn(newPhone(), name);
    }

    /** The same, on this telephone. */
    public static User signedIn(String phone, String name) throws Exception {
        // The Base64 text decodes to the bytes sent as the avatar.
        return stored(signedUp(phone, name, Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8AARAxg8j8AG/ID/fPnS7EAAAAASUVORK5CYII=")));
    }

    /** Stores the user as the login job stores it, on a clean slate: no screen open, no preference but the accepted privacy policy. */
    public static User stored(User user) {
        // getInstance comes first so that activityStack exists before clear; reset guards the same
        // field with a null check instead.
        ActivityStack.getInstance();
        ActivityStack.activityStack.clear();
        // commit writes synchronously, so the cleared preferences are in place before the privacy
        // flag and the user are put back.
        SessionStore.prefs.edit().clear().commit();
        SessionStore.putPreference("read_privacy_policy", true);
        SessionStore.setCurrentUser(user);
        return user;
    }

    /** Registers the number on the stand-in, born 1990-05-01, with the password PASSWORD; an empty avatar is none. */
    private static User register(String telephone, String name, byte[] avatar) {
        // The password travels as its MD5 text in a plain-text body part and the avatar as a file
        // part, even when empty; getData takes the User out of the answer.
        return PublicApiClient.getApi().register(telephone, name, "1990-05-01", RequestBody.create(MediaType.parse("text/plain"), AppUtils.md5(PASSWORD)),
                MultipartBody.Part.createFormData("avatar", "avatar.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), avatar)))
                .blockingFirst().getData();
    }

    /** The stand-in's answer to a password login. */
    public static int loginCode(String telephone, String password) {
        return PublicApiClient.getApi().login(telephone, AppUtils.md5(password)).blockingFirst().getCode();
    }

    /** A registered user, stored as the login job stores it; then the launcher runs and forwards to the main screen. */
    public static User loggedIn() {
        User user = registered();
        SessionStore.setCurrentUser(user);
        Robolectric.buildActivity(LoginActivity.class).setup();
        started(com.meltadex.m8.ui.main.MainActivity.class);
        return user;
    }

    /** The code in the last SMS the stand-in printed for this telephone. */
    public static String smsCode(String phone) {
        // A one-element array lets the lambda hand back its result.
        String[] code = new String[1];
        await("SMS to " + phone, () -> {
            try {
                // The pattern finds every line for this number and the loop keeps the last one, so
                // a resent code replaces the first: lines ending 111111 and then 222222 give
                // 222222.
                Matcher m = Pattern.compile("\\[SMS to " + phone + "].* (\\d{6})")
                        .matcher(new String(Files.readAllBytes(Paths.get("target/api-server-test.log"))));
                while (m.find()) code[0] = m.group(1);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Runs the main looper until done holds (answers of the stand-in come back on it), at most 15 s. */
    public static void await(String what, BooleanSupplier done) {
        // 300 rounds of 50 ms make the 15 s, and each round first runs the main looper's due work,
        // so answers posted there are seen.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The last check names the awaited thing in its failure message.
        assertTrue(what, done.getAsBoolean());
    }

    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app starts an activity of this class; returns the intent. */
    public static Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        await("started " + activity.getSimpleName(), () -> {
            // Every started intent is taken off the queue, matching or not, and the last match
            // wins; the others are gone for later calls.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** After a code request: the trigger is off, the code is on its way; the countdown's last 2 s, then the trigger is back. */
    public static void codeSentAndCountdownEnds(TextView trigger, String format, IntConsumer remaining) {
        assertFalse(trigger.isEnabled());
        awaitToast("Verify code sent");
        // remaining gets 2, so the countdown ends in about two seconds, well within await's limit.
        remaining.accept(2);
        // Before it is enabled again, the trigger shows format filled in with 1.
        await("1 s left", () -> String.format(format, 1).equals(trigger.getText().toString()));
        await("countdown ended", trigger::isEnabled);
        assertEquals(trigger.getContext().getString(R.string.get_verify_code), trigger.getText().toString());
    }

    /** The request lines the API clients logged: none carries a password, which travels in the body. */
    public static void noPasswordInTheUrls() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Lines starting with "--> " are OkHttp's logged request lines, and the check ignores
            // case.
            if (item.msg.startsWith("--> ")) assertFalse(item.msg, item.msg.toLowerCase().contains("password="));
        }
        // At least one POST has to be logged, so an empty log cannot pass.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("--> POST")));
    }

    public static void click(View view) {
        view.performClick();
        // Idling after the click runs what the click handler posted to the main looper.
        ShadowLooper.idleMainLooper();
    }
}
