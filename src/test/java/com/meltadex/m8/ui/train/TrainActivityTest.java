/*
 * Runs the training screens against the M8Device, whose registers the tests read, and against the
 * HTTP API that stores training records. Each test signs up a new user and connects the device. It
 * then drives TrainChooseActivity or TrainActivity with clicks and checks the device registers,
 * the chart, the dialogs, the stimulation and the uploaded TrainRecord. Time moves in two ways:
 * idle advances the main looper, while step and until also sleep in real time so that work on the
 * activity's executors can catch up. The helpers open a course by id (ids start at 11 in list
 * order), settle a course past its settings, or feed item 1 made-up samples to see whether
 * checkItem starts a stimulation.
 */
package com.meltadex.m8.ui.train;

import static com.meltadex.m8.DeviceRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.HostMedia;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.TrainCourse;
import com.meltadex.m8.bean.TrainCourseItem;
import com.meltadex.m8.bean.TrainRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.SessionStore;
import ble.protocol.BleClient;
import net.ApiClient;
import ui.dialog.TwoButtonDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainActivityTest {
    /**
     * These are register addresses in M8Device.registers. During a course run STREAM is 1 while
     * readings flow and 0 during a stimulation. INTENSITY holds the chosen level only while a
     * stimulation lasts and is 0 otherwise.
     */
    static final int STREAM = 0x3000, INTENSITY = 0x5510;

    @Before
    public void setUp() throws Exception {
        HostMedia.install();
        login();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The listeners and the registers are static and outlive a test, so they are cleared
        // before each connect; otherwise values and listeners left by an earlier test would carry
        // over into this one.
        BleClient.SingletonHolder.instance.packetListeners.clear();
        BleManager.getInstance().disconnectAllDevice();
        M8Device.registers.clear();
        // Connecting with the app's own gatt callback makes the app see the device as connected.
        // idle(500) lets the connection settle before a screen is opened.
        BleManager.getInstance().connect(M8Device.MAC, BleClient.SingletonHolder.instance.gattCallback);
        idle(500);
    }

    @After
    public void tearDown() {
        BleManager.getInstance().disconnectAllDevice(); // ends the app's heartbeat
        idle(0);
    }

    @Test
    public void courseRunFromTheRowToTheUploadedRecord() throws Exception {
        Path readings = Files.createTempFile("pressure", ".txt");
        Files.writeString(readings, "3"); // 3 x the default factor 4 = 12, below any lower line
        // The property stays set for the rest of the JVM, which is why
        // pauseBackStopAndAFailedUploadRetried clears it before opening its course.
        System.setProperty("m8.device.pressure", readings.toString());
        TrainChooseActivity choose = Robolectric.buildActivity(TrainChooseActivity.class).setup().get();
        idle(100);
        ((RecyclerView) choose.findViewById(R.id.course_list)).getChildAt(2).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        ActivityController<TrainActivity> controller = Robolectric.buildActivity(TrainActivity.class, intent).setup();
        TrainActivity train = controller.get();
        // Row 2 opens course 13, the same mapping open(id) uses: the list index is id - 11.
        assertEquals(13, train.course.getTrainId());

        idle(1000);
        // For course 13 the start button opens the settings panel instead of starting training.
        // The panel's prompt takes a bit over a second, hence idle(1100).
        click(train, R.id.btn_start);
        assertEquals(View.VISIBLE, train.layoutSetting.getVisibility());
        idle(1100); // the settings prompt
        // The default intensity is 5 (see rangeDefaultsPerCourseType), so three increases make 8,
        // the level the register holds after the short idle.
        click(train, R.id.btn_increase);
        click(train, R.id.btn_increase);
        click(train, R.id.btn_increase);
        // Course 13's bar starts at 10 for 25 - 45. Progress 5 lowers both ends by 5: 25 - 5 = 20
        // and 45 - 5 = 40.
        train.seekBarRange.setProgress(5);
        idle(100);
        assertEquals(8, (int) M8Device.registers.get(INTENSITY));
        assertEquals("Target range: 20 - 40", train.tvRange.getText().toString());
        click(train, R.id.btn_confirm);
        idle(100);
        // Confirm sets the intensity back to 0 and STREAM to 1, so the device sends readings but
        // does not stimulate until the run asks it to.
        assertEquals(0, (int) M8Device.registers.get(INTENSITY));
        assertEquals(1, (int) M8Device.registers.get(STREAM));
        idle(1100); // the course type's prompt

        // past the rest item into the interactive one: its guides, then the live curve last
        until(() -> step() && train.itemIndex == 1 && train.sampleValues.size() > 5);
        LineData data = train.chartSimple.getLineData();
        assertEquals(4, data.getDataSetCount());
        // Data set 0's second point sits at 40, the upper end confirmed above. The live readings
        // come last, at index 3.
        assertEquals(40f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        ILineDataSet live = data.getDataSetByIndex(3);
        assertEquals(12f, live.getEntryForIndex(live.getEntryCount() - 1).getY(), 0f);
        assertEquals(1, train.chartPreview.getLineData().getDataSetCount());
        // The current and maximum values are both 12.0 because every reading is the same 3 x 4.
        assertEquals("12.0", train.tvCurrent.getText().toString());
        assertEquals("12.0", train.tvMax.getText().toString());
        // The remaining-time label has moved off 30:00, which shows the countdown is running.
        assertNotEquals("30:00", train.tvRemainTime.getText().toString());

        // below the lower line: the stimulation at the chosen intensity, the countdown, then on
        until(() -> step() && M8Device.registers.get(INTENSITY) == 8);
        assertEquals(0, (int) M8Device.registers.get(STREAM));
        assertEquals("Stimulating… 10 s", train.loadingDialog.titleView.getText().toString());
        // calibrating stays true for the 10 s countdown shown in the dialog. Once it clears,
        // intensity is 0 again, streaming resumes and the dialog is closed.
        until(() -> idle(100) && !train.calibrating);
        assertEquals(0, (int) M8Device.registers.get(INTENSITY));
        assertEquals(1, (int) M8Device.registers.get(STREAM));
        assertFalse(train.loadingDialog.isShowing());

        click(train, R.id.btn_start); // stop
        // The start button toggles, so during a run it stops the run, and stopping uploads the
        // record. The answer comes later, which is why until polls for the toast.
        until(() -> idle(10) && "Training record uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // Each test signs up a new user, so the first record is the one from this run.
        TrainRecord record = records().get(0);
        assertEquals(13, record.getTrainId());
        assertEquals(20, record.getTrainDuration()); // two items of 10 s
        controller.destroy();
    }

    @Test
    public void pauseBackStopAndAFailedUploadRetried() throws Exception {
        System.clearProperty("m8.device.pressure");
        ActivityController<TrainActivity> controller = open(11);
        TrainActivity train = controller.get();
        // Course 11 has no settings panel, so start begins training at once and layoutSetting
        // stays gone.
        click(train, R.id.btn_start);
        assertEquals(View.GONE, train.layoutSetting.getVisibility());
        idle(1100);
        until(() -> step() && train.sampleValues.size() >= 20);

        train.onBackPressed();
        // Back during training only shows a toast; the screen stays open.
        assertEquals("Please stop the training first", ShadowToast.getTextOfLatestToast());
        assertFalse(train.isFinishing());

        // btn_stop pauses the run, and the start button then reads Continue.
        click(train, R.id.btn_stop);
        assertEquals("Continue", train.btnStart.getText().toString());
        step(); // a reading already on its way
        int kept = train.sampleValues.size();
        for (int i = 0; i < 10; i++) step();
        // While paused, ten more steps add no samples.
        assertEquals(kept, train.sampleValues.size());
        click(train, R.id.btn_start);
        assertEquals("Stop", train.btnStart.getText().toString());
        // The run continues until elapsedTicks reaches 20; the record later uploaded for this run
        // holds 10 s.
        until(() -> step() && train.elapsedTicks == 20);

        String api = System.getProperty("m8.api.url");
        System.setProperty("m8.api.url", "http://127.0.0.1:1/service/api/v2/");
        // The API is pointed at a local port that refuses connections. ApiClient.instance is
        // cleared so the next call builds a client with the new URL. The stop's upload then fails,
        // which brings the network toast and the retry dialog.
        ApiClient.instance = null;
        click(train, R.id.btn_start); // stop
        until(() -> idle(10) && ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);
        assertEquals("Network error, please check your connection", ShadowToast.getTextOfLatestToast());
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals("Upload failed", dialog.titleView.getText().toString());

        System.setProperty("m8.api.url", api);
        // The saved URL is restored and the instance cleared again before Confirm, so the retry
        // reaches the API the records are read from.
        ApiClient.instance = null;
        dialog.confirmButton.performClick();
        until(() -> idle(10) && "Training record uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful retry the dialog is closed, and only now does back finish the screen.
        assertFalse(dialog.isShowing());
        assertEquals(10, records().get(0).getTrainDuration());
        train.onBackPressed();
        assertTrue(train.isFinishing());
        controller.destroy();
    }

    @Test
    public void triggerBelowTheLowerLineForHalfASecondOrTwoSecondsAboveTheUpper() throws Exception {
        // course 13's item 1 (range 25-45): a dip below 25 in 2..7.5 s that stays 0.5 s
        ActivityController<TrainActivity> c13 = settled(13);
        TrainActivity lower = c13.get();
        // the runner comes to score just after a stop has cleared the samples: nothing to score
        lower.new CourseRunner().checkItem(lower.course.getItemList().get(1));
        assertFalse(lower.calibrating);
        // Samples are 100 ms apart, so index 40 is 4 s, inside 2..7.5 s. Four samples of 20 last
        // 0.4 s and do not trigger; five samples last the 0.5 s the rule needs.
        assertFalse(triggers(lower, 30, 20, 40, 4));
        assertTrue(triggers(lower, 30, 20, 40, 5));
        // course 15's item 1 (range 20-35): 2 s in all at or above 35 within 2..8 s
        ActivityController<TrainActivity> c15 = settled(15);
        TrainActivity upper = c15.get();
        // Index 30 is 3 s. Nineteen samples at 35 make 1.9 s and twenty make the 2 s needed; a
        // value equal to the upper line counts.
        assertFalse(triggers(upper, 10, 35, 30, 19));
        assertTrue(triggers(upper, 10, 35, 30, 20));
        idle(100);
        // The trigger sends course 15 its intensity of 5, left unchanged because settled confirms
        // without touching it.
        assertEquals(5, (int) M8Device.registers.get(INTENSITY));
        for (TrainActivity train : Arrays.asList(lower, upper)) { // the countdowns end
            // Shutting down the executor and waiting for it to end lets the stimulation countdowns
            // started by the triggers finish before the activities are destroyed.
            train.playbackExecutor.shutdown();
            until(() -> idle(100) && train.playbackExecutor.isTerminated());
        }
        c13.destroy();
        c15.destroy();
    }

    @Test
    public void rangeDefaultsPerCourseType() throws Exception {
        ActivityController<TrainActivity> c13 = open(13);
        TrainActivity type1 = c13.get();
        click(type1, R.id.btn_start);
        assertEquals("Set the intensity", type1.loadingDialog.titleView.getText().toString());
        // The prompt lasts about a second, so idle(1100) is what lets the dialog close before the
        // registers are read.
        idle(1100);
        assertFalse(type1.loadingDialog.isShowing());
        assertEquals(1800, (int) M8Device.registers.get(0x5514));
        assertEquals(10, (int) M8Device.registers.get(0x5512));
        assertEquals(5, (int) M8Device.registers.get(INTENSITY));
        assertEquals("Target range: 25 - 45", type1.tvRange.getText().toString());
        // The type 1 bar spans 0..20 and starts at its middle, 10, for 25 - 45.
        assertEquals(20, type1.seekBarRange.getMax());
        assertEquals(10, type1.seekBarRange.getProgress());
        click(type1, R.id.btn_confirm);
        // After confirm, the zone base lines carry the range as y values: the first line reaches
        // 45, and the second and third reach 25.
        List<List<Entry>> zone = type1.course.getItemList().get(1).getBaseLineList();
        assertEquals(45f, zone.get(0).get(1).getY(), 0f);
        assertEquals(25f, zone.get(1).get(2).getY(), 0f);
        assertEquals(25f, zone.get(2).get(2).getY(), 0f);
        c13.destroy();

        ActivityController<TrainActivity> c15 = open(15);
        TrainActivity type2 = c15.get();
        click(type2, R.id.btn_start);
        idle(1100);
        assertEquals("Target range: 20 - 35", type2.tvRange.getText().toString());
        // The type 2 bar spans 0..40 and starts at 5, for 20 - 35.
        assertEquals(40, type2.seekBarRange.getMax());
        assertEquals(5, type2.seekBarRange.getProgress());
        // Six decreases from 5 stop at 0; the intensity does not go below zero.
        for (int i = 0; i < 6; i++) click(type2, R.id.btn_decrease);
        assertEquals("0", type2.tvIntensity.getText().toString());
        click(type2, R.id.btn_confirm);
        // In this type the third base line starts at the upper value 35, while in type 1 the same
        // line holds the lower 25.
        assertEquals(35f, type2.course.getItemList().get(1).getBaseLineList().get(2).get(0).getY(), 0f);
        c15.destroy();

        ActivityController<TrainActivity> c11 = open(11);
        TrainActivity type0 = c11.get();
        click(type0, R.id.btn_start);
        // Course 11 has no settings, so start sets training at once.
        assertEquals(View.GONE, type0.layoutSetting.getVisibility());
        assertTrue(type0.training);
        c11.destroy();
    }

    /** Course id's screen, past the settings and stopped at once: the zones as confirmed. */
    static ActivityController<TrainActivity> settled(int id) throws Exception {
        ActivityController<TrainActivity> controller = open(id);
        TrainActivity train = controller.get();
        click(train, R.id.btn_start);
        idle(1100);
        click(train, R.id.btn_confirm);
        click(train, R.id.btn_start);
        idle(1100);
        // get() blocks until the empty task has run. Without this wait, a test that then writes
        // sampleValues and calls checkItem could race the runner.
        train.taskExecutor.submit(() -> { }).get(); // the runner, started by the prompt, has ended
        return controller;
    }

    /** Whether item 1, scored on 101 samples of base with count of value from index from, stimulates. */
    static boolean triggers(TrainActivity train, float base, float value, int from, int count) {
        TrainCourseItem item = train.course.getItemList().get(1);
        // i runs from 0 to 100, giving 101 samples. Indices from through from + count - 1 hold
        // value, and all others hold base.
        for (int i = 0; i <= 100; i++) train.sampleValues.add(i >= from && i < from + count ? value : base);
        train.itemIndex = 1;
        train.new CourseRunner().checkItem(item);
        // Whether checkItem started a stimulation shows as calibrating turning true.
        return train.calibrating;
    }

    /** The screen for the list's course id, as its row opens it, unlocked. */
    static ActivityController<TrainActivity> open(int id) {
        // The list holds the courses in id order from 11, so id - 11 is the row. A freshly built
        // TrainChooseActivity supplies the TrainCourse that a row click would put in the intent.
        TrainCourse course = Robolectric.buildActivity(TrainChooseActivity.class).setup().get().courses.get(id - 11);
        ActivityController<TrainActivity> controller = Robolectric.buildActivity(TrainActivity.class,
                new Intent().putExtra("course", course)).setup();
        // Gives the screen a second to finish loading before the caller clicks.
        idle(1000);
        return controller;
    }

    static List<TrainRecord> records() {
        // blockingFirst waits on the test thread for the API's answer with the current user's
        // records.
        return ApiClient.getApi().listAllTrainRecords().blockingFirst().getData().getRecords();
    }

    static boolean step() {
        // Returns true so that a step can open an until condition joined with &&. The 12 ms of
        // real sleep lets threads outside the looper handle the reading.
        idle(100); // one reading
        try {
            Thread.sleep(12);
        } catch (InterruptedException e) {
            // Interruption becomes an unchecked error because step is called inside lambdas that
            // cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
        return true;
    }

    static void click(TrainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // idle(0) runs whatever the click posted to the looper without moving the clock.
        idle(0);
    }

    /** Polls done every 10 ms of real time, for up to 30 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // The assert fails the test once 3000 polls have passed instead of looping forever.
            assertTrue("timed out", i < 3000);
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    /** A new user on the API stand-in, signed in as LoginActivity leaves it. */
    static void login() throws Exception {
        SessionStore.setCurrentUser(AccountSupport.signedUp("Tester", new byte[0]));
        SessionStore.redirectToLogin = false; // as LoginActivity leaves it
    }
}
