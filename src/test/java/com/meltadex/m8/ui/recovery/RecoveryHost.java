/*
 * Shared setup and clock helpers for the recovery tests. The tests call loggedIn first and
 * connected after it when a device is needed. step moves the Robolectric clock while the BLE
 * worker passes frames to the main thread. press holds a button for real time and waits until its
 * repeater on the activity's repeatExecutor has finished.
 */
package com.meltadex.m8.ui.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.HostMedia;
import com.meltadex.m8.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.util.SessionStore;
import ble.protocol.BleClient;

/** The host's part for the recovery tests: a registered user who has passed the launcher, and the paired device. */
public final class RecoveryHost {

    private RecoveryHost() {
    }

    /** Signs a new user up with the API stand-in (AccountSupport), stores it, and runs the launcher. */
    static void loggedIn() throws Exception {
        HostMedia.install();
        // The flag is cleared and old packet listeners are dropped before the user is stored, so
        // LoginActivity, built last, runs with this test's user and preference.
        SessionStore.initialized = false;
        BleClient.SingletonHolder.instance.packetListeners.clear(); // screens left by earlier tests
        SessionStore.setCurrentUser(AccountSupport.signedUp("r", new byte[0]));
        SessionStore.putPreference("read_privacy_policy", true);
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Pairs the device stand-in as the BLE screen does; it reports its hardware version on connecting. */
    static void connected() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The connection goes to M8Device.MAC through the client's own gatt callback. Two
        // simulated seconds then let the connection and the first frames pass through.
        BleManager.getInstance().connect(M8Device.MAC, BleClient.SingletonHolder.instance.gattCallback);
        step(Duration.ofSeconds(2));
    }

    /** Advances the clock in 50 ms slices, letting the BLE parser thread hand each frame on. */
    static void step(Duration time) throws Exception {
        // Each 50 ms slice advances the main looper, waits for an empty task on workerExecutor,
        // then idles the looper to run what the worker posted. The slices are counted from 0 by 50
        // while below the duration: zero runs none, 10 ms runs one, and 120 ms runs three.
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            BleClient.SingletonHolder.instance.workerExecutor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A press held for holdMs of real time, as the buttons' repeaters count it; then its repeater ends. */
    public static void press(RecoveryActivity run, int id, long holdMs) throws Exception {
        press(run, id, holdMs, MotionEvent.ACTION_UP);
    }

    /** The same press ended by this action: ACTION_CANCEL when the system takes the gesture away. */
    public static void press(RecoveryActivity run, int id, long holdMs, int end) throws Exception {
        View view = run.findViewById(id);
        // Both events are at time 0 and position 0,0. The hold uses Thread.sleep because the
        // repeaters count real time, not the shadow clock.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(holdMs);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0, 0, 0));
        // The empty task waits until the repeater has finished; if it does not within five
        // seconds, a TimeoutException fails the test.
        run.repeatExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
