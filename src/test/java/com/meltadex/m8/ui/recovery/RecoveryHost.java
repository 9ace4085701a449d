package com.meltadex.m8.ui.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.google.gson.Gson;
import com.meltadex.m8.ApiServerHost;
import com.meltadex.m8.HostMedia;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;

/** The host's part for the recovery tests: a registered user who has passed the launcher, and the paired device. */
final class RecoveryHost {

    private RecoveryHost() {
    }

    /** Registers a new user with the API stand-in (the code comes as its SMS), stores it, and runs the launcher. */
    static void loggedIn() throws Exception {
        HostMedia.install();
        SessionStore.initialized = false;
        BleClient.SingletonHolder.instance.packetListeners.clear(); // screens left by earlier tests
        String api = ApiServerHost.start();
        String tel = "139" + String.format("%08d", (long) (Math.random() * 1e8));
        http(api + "get-verify-code?telephone=" + tel, "GET");
        Matcher code = Pattern.compile("\\[SMS to " + tel + "\\].*?\\b(\\d{6})\\b")
                .matcher(Files.readString(Path.of("target/api-server-test.log")));
        if (!code.find()) {
            throw new IllegalStateException("no verify code for " + tel);
        }
        http(api + "check-verify-code?telephone=" + tel + "&verifyCode=" + code.group(1), "GET");
        String body = http(api + "register?telephone=" + tel + "&userName=r&birthday=1990-01-01&password="
                + AppUtils.md5("secret1"), "POST");
        Gson gson = new Gson();
        Object data = gson.fromJson(body, Map.class).get("data");
        SessionStore.setCurrentUser(gson.fromJson(gson.toJson(data), User.class));
        SessionStore.putPreference("read_privacy_policy", true);
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Pairs the device stand-in as the BLE screen does; it reports its hardware version on connecting. */
    static void connected() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().connect(M8Device.MAC, BleClient.SingletonHolder.instance.gattCallback);
        step(Duration.ofSeconds(2));
    }

    /** Advances the clock in 50 ms slices, letting the BLE parser thread hand each frame on. */
    static void step(Duration time) throws Exception {
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            BleClient.SingletonHolder.instance.workerExecutor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper until the condition holds (an HTTP answer, say), for up to ten seconds. */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A press held for holdMs of real time, as the buttons' repeaters count it; then its repeater ends. */
    static void press(RecoveryActivity run, int id, long holdMs) throws Exception {
        View view = run.findViewById(id);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(holdMs);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        run.repeatExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String http(String url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
