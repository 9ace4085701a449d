package com.meltadex.m8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.ActivityStack;
import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;
import net.PublicApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The host's part for the BLE jobs: Bluetooth on, the device stand-in idle and nothing connected,
 * then a user registered on the API stand-in (the code read from its log, as the SMS brings it) and
 * stored as the login job stores it, and the app started from its launcher.
 */
public final class DeviceRun {

    public static void reset() throws Exception {
        HostMedia.install();
        BleManager.getInstance().disconnectAllDevice();
        BleClient.SingletonHolder.instance.listener = null;
        BleClient.SingletonHolder.instance.packetListeners.clear();
        M8Device.lowBattery = false;
        M8Device.registers.clear();
        M8Device.registers.put(0x5512, 11);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Drops the link and waits until the app's heartbeat, which runs while connected, has ended. */
    public static void stop() throws Exception {
        BleManager.getInstance().disconnectAllDevice();
        BleClient.SingletonHolder.instance.writeExecutor.submit(() -> { }).get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper in steps while the BLE threads work. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            idle(50);
            Thread.sleep(50);
        }
    }

    private static User user;

    /** One account for the run; each test stores it as the login job does. */
    public static void registerUser() throws Exception {
        ApiServerHost.start();
        ActivityStack.getInstance();
        if (ActivityStack.activityStack != null) {
            ActivityStack.activityStack.clear();
        }
        SessionStore.prefs.edit().clear().commit();
        SessionStore.putPreference("read_privacy_policy", true);
        if (user != null) {
            SessionStore.setCurrentUser(user);
            return;
        }
        String phone = "138" + String.format("%08d", new Random().nextInt(100_000_000));
        PublicApiClient.getApi().getVerifyCode(phone).blockingFirst();
        Pattern sms = Pattern.compile("\\[SMS to " + phone + "\\][^\\n]*?(\\d{6})");
        Matcher code = sms.matcher("");
        for (int i = 0; i < 50 && !code.find(); i++) {
            Thread.sleep(100);
            code = sms.matcher(new String(Files.readAllBytes(Paths.get("target/api-server-test.log")), StandardCharsets.UTF_8));
        }
        PublicApiClient.getApi().checkVerifyCode(phone, code.group(1)).blockingFirst();
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "avatar.jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), new byte[0]));
        user = PublicApiClient.getApi().register(phone, "Ann", "1990-05-01", AppUtils.md5("secret1"), avatar)
                .blockingFirst().getData();
        SessionStore.setCurrentUser(user);
    }

    /** The launcher with the stored user forwards to MainActivity. */
    public static MainActivity startMain() {
        SessionStore.enabled = true;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }
}
