/*
 * Robolectric tests of one recovery programme run. A programme is chosen from the list, its stage
 * settings are stepped through, and it is started. The device then drives the timer, frequency and
 * intensity until the record is uploaded. Time moves only through RecoveryHost.step, which
 * advances the main looper and the BLE worker together. Buttons go through RecoveryHost.press,
 * which holds them for real time and then waits for the repeater. DeviceRun.stop runs after every
 * test, whether it passed or failed.
 */
package com.meltadex.m8.ui.recovery;

import static com.meltadex.m8.AccountSupport.awaitToast;
import static com.meltadex.m8.ui.recovery.RecoveryHost.press;
import static com.meltadex.m8.ui.recovery.RecoveryHost.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.M8Device;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.TrainRecord;

import com.meltadex.m8.DeviceRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;
import net.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {

    @After
    public void tearDown() throws Exception {
        DeviceRun.stop();
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException.
     */
    static String text(RecoveryActivity run, int id) {
        return ((TextView) run.findViewById(id)).getText().toString();
    }

    @Test
    public void programmeRunsWithTheDeviceToItsEndAndUploadsTheRecord() throws Exception {
        RecoveryHost.loggedIn();
        RecoveryHost.connected();
        RecoveryChooseActivity list = Robolectric.buildActivity(RecoveryChooseActivity.class).setup().get();
        RecyclerView rows = list.rcvChoose;
        // Without a measure and layout pass the RecyclerView has no child rows. The tall box makes
        // room for every row, so getChildAt(2) picks the third programme, whose id is 3.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(2).performClick();
        Intent entered = shadowOf(list).getNextStartedActivity();
        RecoveryActivity run = Robolectric.buildActivity(RecoveryActivity.class, entered).setup().get();
        // Version 1.0.0.0 from the device: programme 3 has the stages [30] and [50].
        assertEquals(3, run.course.getTrainId());

        step(Duration.ofSeconds(3)); // the spoken guide (a 1 s clip here) ends and the first stage opens
        assertEquals(String.format(run.getString(R.string.train_stage), 1), text(run, R.id.tv_pre_stage));
        assertEquals("30", text(run, R.id.tv_pre_hz));
        // Each stage takes the seek bar value set before Next: 10 for the first stage and 11 for
        // the second. After the last stage the setting layout is hidden.
        for (int stage = 0; stage < 2; stage++) {
            run.seekBar.setProgress(10 + stage);
            run.btnNext.performClick();
            step(Duration.ofMillis(200));
        }
        assertEquals(View.GONE, run.layoutSetting.getVisibility());

        run.btnStart.performClick();
        // One plus-5 press from 0 gives intensity 5, which register 0x5510 holds. 1800 matches the
        // run's length in seconds, the duration the uploaded record later reports.
        press(run, R.id.btn_plus5, 0);
        step(Duration.ofMillis(200));
        assertEquals(2, (int) M8Device.registers.get(0x5512));
        assertEquals(1800, (int) M8Device.registers.get(0x5514));
        assertEquals(5, (int) M8Device.registers.get(0x5510));

        // The device's first second: work phase at 50 Hz, whose stage intensity (11) comes back.
        step(Duration.ofSeconds(1));
        // The timer counts down from 30:00: one second gives 29:59, and five more give 29:54.
        // Register 0x5510 follows the 11 that the device brought back.
        assertEquals("29:59", text(run, R.id.tv_time));
        assertEquals("50", text(run, R.id.tv_hz));
        assertEquals("11", text(run, R.id.tv_intensity));
        assertEquals(11, (int) M8Device.registers.get(0x5510));
        assertEquals(View.VISIBLE, run.imgWork.getVisibility());
        step(Duration.ofSeconds(5));
        assertEquals("29:54", text(run, R.id.tv_time));
        assertEquals(View.INVISIBLE, run.imgWork.getVisibility());

        // While training, the back press only shows the ongoing-exit toast and leaves the screen
        // open.
        run.onBackPressed();
        assertEquals(run.getString(R.string.train_ongoing_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(run.isFinishing());

        // The loop stops after 1800 steps at most, so a run that never ends fails the next
        // assertion instead of hanging. Once training stops, the timer label reads 30:00.
        for (int s = 0; s < 1800 && run.training; s++) {
            step(Duration.ofSeconds(1));
        }
        assertFalse(run.training);
        assertEquals("30:00", text(run, R.id.tv_time));
        awaitToast(run.getString(R.string.record_upload_success));
        assertEquals(run.getString(R.string.record_upload_success), ShadowToast.getTextOfLatestToast());
        // The records are fetched back through the API with blockingFirst. Exactly one must exist:
        // programme 3, 1800 seconds, for the current user.
        List<TrainRecord> records = ApiClient.getApi().listAllTrainRecords().blockingFirst().getData().getRecords();
        assertEquals(1, records.size());
        assertEquals(3, records.get(0).getTrainId());
        assertEquals(1800, records.get(0).getTrainDuration());
        assertEquals(SessionStore.currentUser.getUid(), records.get(0).getUid());
    }

    @Test
    public void intensityButtonsKeepToTheRunsRules() throws Exception {
        RecoveryHost.loggedIn();
        BleClient.SingletonHolder.instance.device = null; // no device echo: the buttons' own rules
        // No hardware version stored: programme 4's stages are [10, 15, 20, 30, 50], [2] and [5].
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoveryActivity.class)
                .putExtra("course", AppUtils.createRecoveryCourses(RuntimeEnvironment.getApplication()).get(3));
        RecoveryActivity run = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        int plus1 = R.id.btn_plus1, minus1 = R.id.btn_minus1, plus5 = R.id.btn_plus5, minus5 = R.id.btn_minus5;
        press(run, plus1, 0);
        assertEquals("0", text(run, R.id.tv_intensity)); // not running: ignored
        step(Duration.ofSeconds(3));
        // The three stages get 7, 8 and 9 in turn, so the 10-to-50 Hz stage holds 7, the 2 Hz
        // stage 8 and the 5 Hz stage 9.
        for (int progress : new int[]{7, 8, 9}) {
            run.seekBar.setProgress(progress);
            run.btnNext.performClick();
            step(Duration.ofMillis(200));
        }
        run.btnStart.performClick();
        // The raw frame is handed to the BLE client as if the device had sent it.
        BleClient.SingletonHolder.instance.dispatchBytes(AppUtils.hexToBytes("5AA5058255220005"));
        step(Duration.ofMillis(200));
        assertEquals("9", text(run, R.id.tv_intensity)); // 5 Hz brings back its stage's intensity

        // Two minus-5 presses take 9 down to 0, and minus-1 then leaves it at 0, so the intensity
        // never goes below zero.
        press(run, minus5, 0);
        press(run, minus5, 0);
        assertEquals("0", text(run, R.id.tv_intensity));
        press(run, minus1, 0);
        assertEquals("0", text(run, R.id.tv_intensity));
        press(run, plus1, 800, MotionEvent.ACTION_CANCEL); // held, then the system takes the gesture
        int held = run.intensity;
        assertTrue(held > 0);
        // The 300 ms sleep gives a still-running repeater time to step again; an unchanged value
        // shows the cancel stopped it.
        Thread.sleep(300);
        assertEquals(held, run.intensity); // no more steps
        press(run, minus1, 0); // and the next press is taken
        assertEquals(held - 1, run.intensity);
        press(run, minus5, 0);
        press(run, plus5, 2000); // held: +5 every 60 ms after half a second, up to 60
        assertEquals("60", text(run, R.id.tv_intensity));
        // At the cap of 60, plus-1 changes nothing.
        press(run, plus1, 0);
        assertEquals(60, run.intensity);
        // Stored under the keys that list 5 Hz as a whole element only.
        assertEquals(60, (int) run.intensityByHz.get("5"));
        // The earlier stages keep their own values, 7 and 8, while the 5 Hz key holds the live 60
        // rather than the 9 set before Start.
        assertEquals(7, (int) run.intensityByHz.get("10,15,20,30,50"));
        assertEquals(8, (int) run.intensityByHz.get("2"));

        // While paused, lowering still works and raising is blocked: minus-1 gives 59 and plus-1
        // leaves 59. Holding minus-5 for two seconds reaches 0, and from there plus-1 gives 1.
        run.findViewById(R.id.btn_pause).performClick();
        press(run, minus1, 0);
        assertEquals(59, run.intensity);
        press(run, plus1, 0);
        assertEquals(59, run.intensity); // paused: no rise
        press(run, minus5, 2000);
        press(run, plus1, 0);
        assertEquals("1", text(run, R.id.tv_intensity)); // paused: a rise from 0 only
    }
}
