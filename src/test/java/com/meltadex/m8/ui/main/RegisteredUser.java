package com.meltadex.m8.ui.main;

import android.app.Activity;
import android.os.Looper;

import com.meltadex.m8.ApiServerHost;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.ActivityStack;
import butterknife.internal.DebouncingOnClickListener;
import app.util.AppUtils;
import app.util.SessionStore;
import net.PublicApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * A new account on the API stand-in, made through the app's own API client (the verify code read
 * from the stand-in's log, as the SMS would bring it), stored as the login job stores it, with the
 * privacy policy accepted; then the app started from its launcher, which forwards to MainActivity.
 */
public final class RegisteredUser {

    public static User register(String name) throws Exception {
        ApiServerHost.start();
        ActivityStack.getInstance();
        ActivityStack.activityStack.clear();
        SessionStore.prefs.edit().clear().commit();
        SessionStore.putPreference("read_privacy_policy", true);
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        PublicApiClient.getApi().getVerifyCode(phone).blockingFirst();
        Matcher sms = Pattern.compile("\\[SMS to " + phone + "\\].*?(\\d{6})").matcher(
                new String(Files.readAllBytes(Paths.get("target/api-server-test.log")), StandardCharsets.UTF_8));
        for (int i = 0; i < 50 && !sms.find(); i++) {
            Thread.sleep(100);
            sms.reset(new String(Files.readAllBytes(Paths.get("target/api-server-test.log")), StandardCharsets.UTF_8));
        }
        String code = sms.group(1);
        PublicApiClient.getApi().checkVerifyCode(phone, code).blockingFirst();
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "avatar.jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8AARAxg8j8AG/ID/fPnS7EAAAAASUVORK5CYII=")));
        User user = PublicApiClient.getApi().register(phone, name, "1990-05-01", AppUtils.md5("secret1"), avatar)
                .blockingFirst().getData();
        SessionStore.setCurrentUser(user);
        return user;
    }

    /** The launcher with the stored user: LoginActivity forwards to MainActivity. */
    public static MainActivity startMain() throws Exception {
        // ButterKnife's click debounce is static: a test that ended before the looper re-enabled it
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        SessionStore.enabled = true;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the condition holds (the API's answers and other threads arrive). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached in 20 s");
    }
}
