/*
 * Runs AssessActivity under Robolectric against M8Device, connected through the BleClient
 * singleton, whose pressure readings come from a temporary file named by the m8.device.pressure
 * property. setUp connects the device before it builds the screen, and tearDown destroys the
 * screen and clears the property, the connection and the current user, so each test starts on its
 * own. assessOnFlatReadings drives the whole sequence on a constant reading and checks the upload
 * and the report against flatScore's arithmetic. endOn and SequenceTask reach into the activity's
 * fields to test the ending, short sessions, phase windows and a failed upload without waiting for
 * a full sequence.
 */
package com.meltadex.m8.ui.assess;

import static com.meltadex.m8.DeviceRun.idle;
import static com.meltadex.m8.DeviceRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.ApiServerHost;
import com.meltadex.m8.HostMedia;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.AssessRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;
import ble.protocol.MessageHandler;
import net.ApiClient;
import ui.dialog.TwoButtonDialog;

@RunWith(RobolectricTestRunner.class)
public class AssessActivityTest {
    /**
     * One client serves every test, so a listener that a test adds must be removed in a finally
     * block.
     */
    static final BleClient CLIENT = BleClient.SingletonHolder.instance;
    /**
     * The register the tests read as 1 once Start has begun the stream and as 0 once it has
     * stopped.
     */
    static final int STREAM = 0x3000;
    ActivityController<AssessActivity> controller;

    @Before
    public void setUp() throws Exception {
        HostMedia.install();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SessionStore.initialized = false; // a plain user: no simulation
        SessionStore.redirectToLogin = false; // as LoginActivity leaves it
        SessionStore.setCurrentUser(AccountSupport.signedUp("tester", new byte[0]));
        // Drops any connection left from an earlier test, so the connect below starts from none.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().connect(M8Device.MAC, CLIENT.gattCallback);
        idle(1000);
        // The screen is built after the connection is up, so its start commands have a device to
        // reach.
        assertTrue(CLIENT.isConnected2());
        controller = Robolectric.buildActivity(AssessActivity.class).setup();
        idle(1000); // the screen's start commands, after which Start works
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Without this, a later test's device would keep reading the file set here.
        System.clearProperty("m8.device.pressure");
        BleManager.getInstance().disconnectAllDevice();
        SessionStore.currentUser = null;
    }

    @Test
    public void anAssessmentOnTheDevicesReadingsUploadsTheScoreOfTheCodesFormulaAndOpensTheReport() throws Exception {
        // The device reads 3, so each kept sample should be 3 times the assess parameter.
        assessOnFlatReadings(3 * SessionStore.getParameterAssess());
        AssessActivity activity = controller.get();
        int tip = activity.tvTip.getVisibility();
        activity.findViewById(R.id.tv_chart_all_title).performLongClick(); // shows or hides the readings' tip
        // A long press toggles the tip: visible becomes gone, and gone becomes visible.
        assertEquals(tip == View.VISIBLE ? View.GONE : View.VISIBLE, activity.tvTip.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_return).performClick();
        idle(10); // ButterKnife takes taps again once the looper has run
        assertTrue(activity.isFinishing());
    }

    /** A device with the older firmware streams 0x2500 frames of raw values: its calibration takes 0.9 times the
     *  readings' level as the threshold, and each reading scores what lies above it. */
    @Test
    public void anOlderDevicesRawFramesAreCalibratedAndScored() throws Exception {
        // Makes the device report this firmware version from its next connection, which is why it
        // reconnects below.
        System.setProperty("m8.device.version", "0.9.0.0");
        Set<String> kinds = Collections.synchronizedSet(new HashSet<>());
        // Records the kind of every packet the client hears; the set is synchronized because the
        // listener adds to it while the test later reads it.
        MessageHandler heard = packet -> kinds.add(packet.kind);
        try {
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().connect(M8Device.MAC, CLIENT.gattCallback);
            // Waits until the app has read the reported version, before the assessment starts.
            waitUntil(() -> AppUtils.getHardwareVersion().equals("0.9.0.0"));
            CLIENT.packetListeners.add(heard);
            // A flat reading of 3 sets the threshold at 0.9 × 3 = 2.7, which leaves 0.3 above it
            // in each sample.
            assessOnFlatReadings((3 - 2.7f) * SessionStore.getParameterAssess());
            assertTrue(kinds.contains("data"));
            // The older firmware's frames arrive as "data", and none arrive as "data new".
            assertFalse(kinds.contains("data new"));
        } finally {
            CLIENT.packetListeners.remove(heard);
            // Cleared so that later connections no longer report 0.9.0.0.
            System.clearProperty("m8.device.version");
        }
    }

    /** The device reads 3 throughout, a flat curve, the same in each window; each kept sample is pfm. */
    void assessOnFlatReadings(float pfm) throws Exception {
        // Set before Start, so the stream that Start opens reads this file.
        deviceReads(3);
        AssessActivity activity = controller.get();
        // the demonstration video goes full screen and back, then the guide is closed
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.videoPlayer.getFullscreenButton().performClick();
        // Full screen adds the player as a second child of the content view; its back button
        // removes it again.
        assertEquals(2, content.getChildCount());
        ((com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) content.getChildAt(1)).getBackButton().performClick();
        assertEquals(1, content.getChildCount());
        activity.findViewById(R.id.llt_before_start).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.llt_assess_before).getVisibility());
        assertEquals(activity.getString(R.string.assess_title), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Runs the looper so that ButterKnife takes the Start tap after the guide's tap.
        idle(10);
        activity.findViewById(R.id.tv_start).performClick();
        idle(10);
        // Start turned the stream register on.
        assertEquals(1, (int) M8Device.registers.get(STREAM));
        assertEquals(activity.getString(R.string.assess_stop), activity.tvStart.getText().toString());
        Set<String> stages = new HashSet<>();
        int chartPoints = 0;
        Intent report = null;
        // Polls for up to 120 s until the report activity starts, collecting every progress title
        // and the largest curve size seen along the way.
        for (long end = System.currentTimeMillis() + 120_000; report == null && System.currentTimeMillis() < end; ) {
            idle(250);
            // Submits an empty task to the client's worker executor and blocks until it has run.
            CLIENT.workerExecutor.submit(() -> { }).get();
            if (activity.progressDialog.isShowing()) {
                stages.add(activity.progressDialog.titleView.getText().toString());
            }
            // Keeps the largest entry count of the full chart's dataset 1 seen in any round.
            chartPoints = Math.max(chartPoints, activity.allChartHelper.chart.getLineData().getDataSetByIndex(1).getEntryCount());
            report = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(report);
        for (int stage : new int[]{R.string.assess_stage_0, R.string.assess_stage_1, R.string.assess_stage_2,
                R.string.assess_stage_3, R.string.assess_stage_4}) {
            assertTrue(stages.contains(activity.getString(stage)));
        }
        // More than 1500 points were drawn, although the upload below keeps exactly 1500 samples.
        assertTrue(chartPoints > 1500);
        // Ending the sequence turned the stream off and set the button back to Start.
        assertEquals(0, (int) M8Device.registers.get(STREAM));
        assertEquals(activity.getString(R.string.assess_start), activity.tvStart.getText().toString());

        // Rounds pfm to one decimal with a dot whatever the locale, so 2.76 becomes 2.8; this is
        // the sample value that the formula and the uploaded curve use.
        float p = Float.parseFloat(new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(pfm));
        double[] score = flatScore(p);
        int relax = (int) score[0], power = (int) score[1], endure = (int) score[2];
        double y = score[3];
        AssessRecord shown = (AssessRecord) report.getSerializableExtra("record");
        JsonArray records = records();
        JsonObject uploaded = records.get(0).getAsJsonObject();
        assertEquals(1, records.size());
        assertEquals(y, uploaded.get("y").getAsDouble(), 0);
        assertEquals(y, shown.getY(), 0);
        // The uploaded fields in the order of names below: ya and yd are relax, yb is power and yc
        // is endure, then the grades relax, endure and power, and a stability of 100 for a flat
        // curve.
        int[] expected = {relax, power, endure, relax, relax, endure, power, 100};
        String[] names = {"ya", "yb", "yc", "yd", "gradeRelax", "gradeEndure", "gradePower", "gradeStable"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], expected[i], uploaded.get(names[i]).getAsInt());
        }
        // The uploaded curve is 1500 copies of the rounded sample, separated by commas.
        assertEquals(String.join(",", Collections.nCopies(1500, String.valueOf(p))), uploaded.get("dataAllPFM").getAsString());
        // The report's record and the upload share one assessment time.
        assertEquals(shown.getAssessTime(), uploaded.get("assessTime").getAsString());
    }

    /** The device stand-in's every pressure reading, from the next stream on. */
    static void deviceReads(int reading) throws Exception {
        // A one-line file that holds the reading and is deleted when the JVM exits.
        File readings = File.createTempFile("pressure", ".txt");
        readings.deleteOnExit();
        Files.writeString(readings.toPath(), reading + "\n");
        // Replaces any earlier path, so the last call wins.
        System.setProperty("m8.device.pressure", readings.getPath());
    }

    /** AssessResultListener's formula on a flat curve of p: no spread (CV 0), no rise or fall within
     *  2.5 s, the first and the last peak equal (stability 100); relax, power, endure and the score. */
    static double[] flatScore(float p) {
        // Example with p = 20: relaxAbove is max(0, 100 − 100) = 0.
        double relaxAbove = Math.max(0.0, 100.0 - p * 5.0);
        // p = 20 is not below 4, so relax = (int)(10 + 0 × 3.6 / 20) = 10; for p = 3 the first
        // branch gives (int)(10 + 85 × 0.9) = 86.
        int relax = (int) (100.0 * 0.1 + (p < 4.0 ? relaxAbove * 0.9 : relaxAbove * 3.6 / p));
        double pb = Math.min(100.0, p * 2.5) * 0.8;
        // For p = 20, pb = min(100, 50) × 0.8 = 40, and p is not below 20, so power = 40; below
        // 20, pb is scaled by p / 40.
        int power = (int) (p < 20.0f ? pb * p / 40.0 : pb);
        // For p = 20, endure = (int)(10 + 50 × 0.9) = 55.
        int endure = (int) (100.0 * 0.1 + Math.min(100.0, p * 2.5) * 0.9);
        // For p = 20, y = 1 + (22 + (16 + 1)) = 40.0, written with one decimal and a dot, then
        // parsed back.
        double y = Double.parseDouble(new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.ROOT))
                .format(relax * 0.1 + (endure * 0.4 + (power * 0.4 + relax * 0.1))));
        return new double[]{relax, power, endure, y};
    }

    /** A phone that writes decimals with a comma: the device's readings reach the assessment, and it scores as in English. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void aCommaDecimalPhoneKeepsTheReadingsAndScoresThem() throws Exception {
        // Had this come out with a dot, the rest of the test would not run under a comma locale.
        assertEquals("4,0", new DecimalFormat(".0").format(4)); // the phone's own way
        deviceReads(4);
        AssessActivity activity = controller.get();
        activity.findViewById(R.id.llt_before_start).performClick();
        idle(10);
        activity.findViewById(R.id.tv_start).performClick();
        // Waits for three samples taken from live readings.
        waitUntil(() -> activity.samples.size() >= 3);
        for (float sample : new ArrayList<>(activity.samples)) {
            // Each sample is 4 times the assess parameter, capped at 100.
            assertEquals(Math.min(100f, 4 * SessionStore.getParameterAssess()), sample, 0.05f);
        }
        idle(10);
        activity.findViewById(R.id.tv_start).performClick(); // stop
        // Blocks until an empty task on the activity's task executor has run.
        activity.taskExecutor.submit(() -> { }).get();
        // The result is then forced to 1500 samples of 20, so the score is flatScore(20), which is
        // 40.0 as traced there.
        endOn(activity, 1500);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(flatScore(20)[3], records().get(0).getAsJsonObject().get("y").getAsDouble(), 0);
    }

    @Test
    public void tooFewSamplesGiveTheToastAndNoUpload() throws Exception {
        AssessActivity activity = controller.get();
        // One short of the 1500 samples that the other tests end on.
        endOn(activity, 1499);
        // The activity clears running once it has handled the ending.
        waitUntil(() -> !activity.running);
        assertEquals(activity.getString(R.string.toast_assess_insufficient_data), ShadowToast.getTextOfLatestToast());
        assertNull(activity.assessRecord.getUid());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.assess_start), activity.tvStart.getText().toString());
    }

    @Test
    public void eachPhaseIsPaddedWithItsFirstValueOrTrimmedToItsNewestWindow() {
        AssessActivity activity = controller.get();
        AssessActivity.SequenceTask task = activity.new SequenceTask(2);
        // Phase 1's expected samples: its 80 values padded at the front with 20 copies of the
        // first value, 0, to make 100.
        List<Float> expected = new ArrayList<>(Collections.nCopies(20, 0f));
        activity.samples.addAll(ramp(80));
        expected.addAll(ramp(80));
        // Flushing moves the pending samples into resultSamples and empties samples.
        task.flushSamples(1);
        idle(10);
        // the reference curve of the next phase is drawn on the small chart
        assertEquals(activity.chartData.get(1).size() + 1, activity.simpleChartHelper.chart.getLineData().getDataSetByIndex(0).getEntryCount());
        activity.samples.addAll(ramp(130));
        // Phase 2's 130 samples are trimmed to the newest 100, the values 30 to 129.
        expected.addAll(ramp(130).subList(30, 130));
        task.flushSamples(2);
        task.flushSamples(-1); // an empty phase adds nothing, and the closing one draws no reference
        idle(10);
        assertEquals(expected, activity.resultSamples);
        assertTrue(activity.samples.isEmpty());
        // With no reference drawn, dataset 0 of the small chart holds a single entry.
        assertEquals(1, activity.simpleChartHelper.chart.getLineData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void aFailedUploadOffersItsRetryDialogWhoseButtonsUploadAgainOrOpenTheReport() throws Exception {
        AssessActivity activity = controller.get();
        String api = System.getProperty("m8.api.url");
        try {
            // The first round presses the retry dialog's cancel button, the second its confirm
            // button.
            for (boolean again : new boolean[]{false, true}) {
                // ApiClient.instance is reset so that the client is built anew from this property.
                System.setProperty("m8.api.url", "http://127.0.0.1:1/service/api/v2/"); // nothing answers there
                ApiClient.instance = null;
                endOn(activity, 1500);
                waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog && ShadowDialog.getLatestDialog().isShowing());
                TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
                assertEquals(activity.getString(R.string.upload_fail), dialog.titleView.getText().toString());
                // The real URL is back before the button is pressed, so a retry can succeed.
                System.setProperty("m8.api.url", api);
                ApiClient.instance = null;
                (again ? dialog.confirmButton : dialog.cancelButton).performClick();
                waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
                assertFalse(dialog.isShowing());
                Intent report = shadowOf(activity).getNextStartedActivity();
                assertEquals(AssessRecordActivity.class.getName(), report.getComponent().getClassName());
                AssessRecord record = (AssessRecord) report.getSerializableExtra("record");
                assertEquals(activity.assessRecord.getY(), record.getY(), 0);
                // Cancel opens the report with nothing uploaded; confirm uploads once and then
                // opens it.
                assertEquals(again ? 1 : 0, records().size());
            }
        } finally {
            // Restores the URL and the client even when an assertion fails.
            System.setProperty("m8.api.url", api);
            ApiClient.instance = null;
        }
    }

    /** The session as the sequence leaves it: running, with these many samples, and its closing message. */
    static void endOn(AssessActivity activity, int samples) {
        // Fills resultSamples directly, without the device, so any sample count can be tried.
        activity.resultSamples.addAll(Collections.nCopies(samples, 20f));
        activity.running = true;
        // Sent through uiHandler, so the ending runs on the main looper.
        activity.uiHandler.sendEmptyMessage(5);
    }

    static List<Float> ramp(int n) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // ramp(5) gives 0, 1, 2, 3 and 4 as floats.
            values.add((float) i);
        }
        return values;
    }

    /** The user's assessment records on the API stand-in, newest first. */
    static JsonArray records() throws Exception {
        // The records sit under data.records in the list response.
        return ApiServerHost.call("GET", "m8-assess-record/list/all", null).getAsJsonObject("data").getAsJsonArray("records");
    }
}
