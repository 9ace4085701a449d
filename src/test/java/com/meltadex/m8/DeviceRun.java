/*
 * Test helpers for the Bluetooth scenarios: reset puts the static BLE and device state back, and
 * registerUser and launchMain prepare the session and open MainActivity through LoginActivity.
 * run, waitFor and waitUntil move the paused main looper's clock forward while real threads sleep,
 * so timers and background work progress together.
 */
package com.meltadex.m8;

import static org.junit.Assert.assertTrue;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.SessionStore;
import ble.protocol.BleClient;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part for the BLE jobs: Bluetooth on, the device stand-in idle and nothing connected,
 * then a user signed up on the API stand-in (AccountSupport) and stored as the login job stores
 * it, and the app started from its launcher; and the main looper's clock, run beside the threads.
 */
public final class DeviceRun {

    public static void reset() throws Exception {
        HostMedia.install();
        // The client singleton and the device's static fields outlive a test, so listeners, the
        // battery flag and the registers are put back; the single register entry is what each test
        // starts from.
        BleManager.getInstance().disconnectAllDevice();
        BleClient.SingletonHolder.instance.listener = null;
        BleClient.SingletonHolder.instance.packetListeners.clear();
        M8Device.lowBattery = false;
        M8Device.registers.clear();
        M8Device.registers.put(0x5512, 11);
        // The shadow adapter then reports Bluetooth as on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Drops the link and waits until the app's heartbeat, which runs while connected, has ended. */
    public static void stop() throws Exception {
        BleManager.getInstance().disconnectAllDevice();
        // get blocks until the empty task has run on the write executor.
        BleClient.SingletonHolder.instance.writeExecutor.submit(() -> { }).get();
    }

    /** Moves the main looper's clock on, running what falls due; true, so that it can stand in a condition. */
    public static boolean idle(long millis) {
        // idleFor moves the looper's clock forward and runs the messages that fall due, so a post
        // delayed by 100 ms runs within idle(100); returning true lets it sit in a condition such
        // as () -> idle(50) && done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    /** Runs the threads and the main looper's clock side by side. */
    public static void run(long millis) throws InterruptedException {
        // Works in steps of 50 ms, rounded up: run(120) takes three steps, so 150 ms of sleep and
        // 150 ms of looper time.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /** Runs the threads and the main looper's clock side by side until the condition holds, for up to millis. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked before each 50 ms step, so a condition that already holds costs
        // no time.
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 50) {
            run(50);
        }
        assertTrue("condition not reached in " + millis + " ms", condition.getAsBoolean());
    }

    /** Runs the main looper until the condition holds (the API's answers and other threads arrive), for up to 60 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The looper clock moves 50 ms for each 20 ms of real sleep, so delayed work comes due
        // faster than wall time, while the deadline is real time.
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(50);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached in 60 s");
    }

    /**
     * Kept across the tests of one JVM, so the signup with its SMS happens only once.
     */
    private static User user;

    /** One account for the run; each test stores it as the login job does. */
    public static void registerUser() throws Exception {
        if (user == null) {
            user = AccountSupport.signedUp("Ann", new byte[0]);
        }
        AccountSupport.stored(user);
    }

    /** The launcher with the stored user forwards to MainActivity. */
    public static MainActivity startMain() {
        return launchMain().get();
    }

    /** The same, as its controller, so that a test can end the screen as the system does. */
    public static ActivityController<MainActivity> launchMain() {
        // ButterKnife's click debounce is static: a test that ended before the looper re-enabled it
        // would leave the next test's clicks unheard
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            // The field is static, so the target instance is null.
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SessionStore.redirectToLogin = true;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric only records started activities and does not launch them, so the intent
        // LoginActivity started is used to build MainActivity.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }
}
