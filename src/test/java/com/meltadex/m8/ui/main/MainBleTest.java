/*
 * Runs the main screen against M8Device as driven by DeviceRun. A stored address makes
 * MainActivity scan and reconnect at start, and the tests then read BleClient state, toasts, the
 * connect icon and dialogs. M8Device.registers holds the device's values under the constants
 * below. Tests preset a running programme there and later read how taps on RecoveryActivity
 * changed it. setUp resets the run and registers a user, and tearDown stops it after each test.
 */
package com.meltadex.m8.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.recovery.RecoveryActivity;
import com.meltadex.m8.ui.recovery.RecoveryHost;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.media.TimeUtils;
import app.ui.common.BleAutoConnectCallback;
import app.util.SessionStore;
import ble.protocol.BleClient;
import ui.dialog.TwoButtonDialog;

/** The device jobs of the main screen: reconnecting at start, its icon, the version and the prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainBleTest {

    @After
    public void tearDown() throws Exception {
        // Paired with DeviceRun.reset in setUp, so every test starts from a fresh run.
        DeviceRun.stop();
    }
    /**
     * These are the M8Device.registers keys for the programme, intensity, time left and frequency
     * that the tests set and read.
     */
    static final int PROGRAMME = 0x5512, INTENSITY = 0x5510, TIME = 0x5514, HZ = 0x5520;

    @Before
    public void setUp() throws Exception {
        DeviceRun.reset();
        DeviceRun.registerUser();
    }

    /** The app starts with the device paired before: it scans, reconnects and hears the device. */
    static MainActivity startPaired(String mac) throws InterruptedException {
        // The saved address and name are what start the reconnect. run(3500) gives the scan and
        // connection time to finish before the caller checks.
        SessionStore.putPreference("ble_address", mac);
        SessionStore.putPreference("ble_name", M8Device.NAME);
        MainActivity main = DeviceRun.startMain();
        DeviceRun.run(3500);
        return main;
    }

    static int icon(MainActivity main) {
        // Returns the drawable resource the connect button's background came from, so it can be
        // compared with an R.drawable id.
        return shadowOf(main.connectButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theSavedDeviceReconnectsAtStart() throws InterruptedException {
        MainActivity main = startPaired(M8Device.MAC);
        // A connection must show the success toast, close the waiting state, swap the icon and
        // make the game button visible.
        assertTrue(BleClient.SingletonHolder.instance.isConnected2());
        assertEquals(main.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        assertFalse(main.stateHelper.isShowing());
        assertEquals(R.drawable.ic_visual_ble_c, icon(main));
        assertEquals(View.VISIBLE, main.homeFragment.btnGame.getVisibility());
    }

    @Test
    public void aFailedReconnectSaysWhyAndClosesTheWait() throws InterruptedException {
        // No device answers at this address. After another 2000 of run time the failure toast must
        // name the address, and the wait must be closed.
        MainActivity main = startPaired("02:00:00:00:00:99");
        DeviceRun.run(2000);
        assertFalse(BleClient.SingletonHolder.instance.isConnected2());
        assertEquals(main.getString(R.string.connect_failed) + "no answer from 02:00:00:00:00:99",
                ShadowToast.getTextOfLatestToast());
        assertFalse(main.stateHelper.isShowing());
    }

    @Test
    public void settingsShowsTheConnectedDevicesVersion() throws InterruptedException {
        // The device reports this version. The finally block clears the property so later tests
        // see the default again.
        System.setProperty("m8.device.version", "0.9.0.0");
        try {
            MainActivity main = startPaired(M8Device.MAC);
            main.tabSettings.performClick();
            DeviceRun.run(500);
            SettingsFragment settings = (SettingsFragment) main.pagerAdapter.fragments.get(3);
            // The settings label puts V in front of the reported version.
            assertEquals("V0.9.0.0", settings.tvHardware.getText().toString());
        } finally {
            System.clearProperty("m8.device.version");
        }
    }

    @Test
    public void theLowBatteryTipComesOncePerConnection() throws InterruptedException {
        // With low battery set, the tip shows on the first connection and stays closed after
        // confirm. After a disconnect, feeding onScanFinished an empty list must lead to a new
        // connection that raises the tip again.
        M8Device.lowBattery = true;
        MainActivity main = startPaired(M8Device.MAC);
        assertTrue(main.tipDialog.isShowing());
        main.tipDialog.confirmButton.performClick();
        DeviceRun.run(2500);
        assertFalse(main.tipDialog.isShowing());
        BleManager.getInstance().disconnectAllDevice();
        new BleAutoConnectCallback(main).onScanFinished(Collections.emptyList());
        DeviceRun.run(2000);
        assertTrue(main.tipDialog.isShowing());
    }

    /** Log out and log in again: the device's reports reach the new main screen only, not the finished one. */
    @Test
    public void afterLogoutAndANewLoginOnlyTheLiveMainScreenHearsTheDevice() throws Exception {
        // Low battery makes every connection raise the tip dialog, so the dialog shows which
        // screen hears the device.
        M8Device.lowBattery = true;
        SessionStore.putPreference("ble_address", M8Device.MAC);
        // launchMain returns the controller, so the first screen can later be paused, stopped and
        // destroyed by hand.
        ActivityController<MainActivity> first = DeviceRun.launchMain();
        DeviceRun.run(3500);
        first.get().tipDialog.confirmButton.performClick();
        // The telephone is read while the user is still logged in, for the login that follows.
        String telephone = SessionStore.currentUser.getTelephone();
        // Logout and its confirm start LoginActivity, and that intent is replayed into a built
        // instance.
        SettingsFragmentTest.open(first.get()).getView().findViewById(R.id.btnLogout).performClick();
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AccountSupport.started(LoginActivity.class)).setup().get();
        // The first screen must already be finishing when the logout completes, before it is torn
        // down.
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        login.edtTelephone.setText(telephone);
        login.edtPassword.setText(AccountSupport.PASSWORD);
        login.checkBox.setChecked(true);
        AccountSupport.click(login.findViewById(R.id.btn_login));
        MainActivity second = Robolectric.buildActivity(MainActivity.class, AccountSupport.started(MainActivity.class)).setup().get();
        DeviceRun.run(3500);
        // After the new login, the low-battery tip must show on the second screen while the first
        // screen's dialog stays closed.
        assertTrue(second.tipDialog.isShowing());
        assertFalse(first.get().tipDialog.isShowing());
    }

    /** The device reports programme 2 left running: 16 mA, 1280 s to go, 5 Hz. */
    static MainActivity startWithUnfinishedProgramme() throws InterruptedException {
        // The preset registers make the device report a programme still running, so startup raises
        // the continue-or-stop prompt in main.dialog.
        M8Device.registers.put(PROGRAMME, 2);
        M8Device.registers.put(INTENSITY, 16);
        M8Device.registers.put(TIME, 1280);
        M8Device.registers.put(HZ, 5);
        MainActivity main = startPaired(M8Device.MAC);
        assertTrue(main.dialog.isShowing());
        return main;
    }

    /** Continue, the set-up, Start, a raise, Pause and resume, with the main screen alive underneath. */
    @Test
    public void theContinuedProgrammeRunsPausesAndResumesOnTheDevice() throws Exception {
        MainActivity main = startWithUnfinishedProgramme();
        main.dialog.confirmButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecoveryActivity.class.getName(), intent.getComponent().getClassName());
        // Programme 2 on the device becomes course trainId 3 in the intent. Intensity 16 and
        // frequency 5 pass through unchanged.
        assertEquals(3, ((RecoveryCourse) intent.getSerializableExtra("course")).getTrainId());
        assertEquals(16, intent.getIntExtra("work_intensity", 0));
        assertEquals(5, intent.getIntExtra("work_hz", 0));
        RecoveryActivity run = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        DeviceRun.run(3000); // the spoken guide ends and the set-up opens
        // Each set-up stage gets progress 10 and then Next. The number of stages is the size of
        // the course's frequency list.
        for (int stage = 0; stage < run.course.getHzList().size(); stage++) {
            run.seekBar.setProgress(10);
            run.btnNext.performClick();
            DeviceRun.idle(10); // ButterKnife takes the next tap once the looper has run
        }
        run.btnStart.performClick();
        // Presses btn_plus1 on the running screen, which is the raise before the pause and resume
        // phases.
        RecoveryHost.press(run, R.id.btn_plus1, 0);
        TextView time = run.findViewById(R.id.tv_time);
        for (int phase = 0; phase < 3; phase++) { // running, paused, resumed
            DeviceRun.run(300); // the tap's command reaches the device
            // Each phase samples the time register and lets 2500 pass. Only the paused phase may
            // leave the time unchanged, and the programme register must stay 2 throughout. The
            // screen's time text must then catch up with the register.
            int left = M8Device.registers.get(TIME);
            DeviceRun.run(2500);
            assertEquals(2, (int) M8Device.registers.get(PROGRAMME));
            assertEquals(phase == 1, left == M8Device.registers.get(TIME));
            DeviceRun.waitFor(() -> time.getText().toString().equals(TimeUtils.formatSeconds(M8Device.registers.get(TIME))), 1000);
            assertNull(main.dialog); // the prompt came once, for this connection
            // Phase 0 ends with Pause and phase 1 with Start to resume. Phase 2 is the last and
            // taps nothing.
            if (phase < 2) {
                (phase == 0 ? run.findViewById(R.id.btn_pause) : run.btnStart).performClick();
            }
        }
    }

    @Test
    public void stoppingTheUnfinishedProgrammeStopsTheDevice() throws InterruptedException {
        MainActivity main = startWithUnfinishedProgramme();
        // Cancel on the prompt must clear main.dialog and drop the intensity register to 0, which
        // stops the device.
        main.dialog.cancelButton.performClick();
        DeviceRun.run(2500);
        assertNull(main.dialog);
        assertEquals(0, (int) M8Device.registers.get(INTENSITY));
    }
}
