package com.meltadex.m8.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.ui.recovery.RecoveryActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ui.common.BleAutoConnectCallback;
import app.util.SessionStore;
import ble.protocol.BleClient;

/** The device jobs of the main screen: reconnecting at start, its icon, the version and the prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainBleTest {

    @After
    public void tearDown() throws Exception {
        DeviceRun.stop();
    }
    static final int PROGRAMME = 0x5512, INTENSITY = 0x5510, TIME = 0x5514, HZ = 0x5520;

    @Before
    public void setUp() throws Exception {
        DeviceRun.reset();
        DeviceRun.registerUser();
    }

    /** The app starts with the device paired before: it scans, reconnects and hears the device. */
    static MainActivity startPaired(String mac) throws InterruptedException {
        SessionStore.putPreference("ble_address", mac);
        SessionStore.putPreference("ble_name", M8Device.NAME);
        MainActivity main = DeviceRun.startMain();
        DeviceRun.run(3500);
        return main;
    }

    static int icon(MainActivity main) {
        return shadowOf(main.connectButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theSavedDeviceReconnectsAtStart() throws InterruptedException {
        MainActivity main = startPaired(M8Device.MAC);
        assertTrue(BleClient.SingletonHolder.instance.isConnected2());
        assertEquals(main.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        assertFalse(main.stateHelper.isShowing());
        assertEquals(R.drawable.ic_visual_ble_c, icon(main));
        assertEquals(View.VISIBLE, main.homeFragment.btnGame.getVisibility());
    }

    @Test
    public void aFailedReconnectSaysWhyAndClosesTheWait() throws InterruptedException {
        MainActivity main = startPaired("02:00:00:00:00:99");
        DeviceRun.run(2000);
        assertFalse(BleClient.SingletonHolder.instance.isConnected2());
        assertEquals(main.getString(R.string.connect_failed) + "no answer from 02:00:00:00:00:99",
                ShadowToast.getTextOfLatestToast());
        assertFalse(main.stateHelper.isShowing());
    }

    @Test
    public void settingsShowsTheConnectedDevicesVersion() throws InterruptedException {
        MainActivity main = startPaired(M8Device.MAC);
        main.tabSettings.performClick();
        DeviceRun.run(500);
        SettingsFragment settings = (SettingsFragment) main.pagerAdapter.fragments.get(3);
        assertEquals("V1.0.0.0", settings.tvHardware.getText().toString());
    }

    @Test
    public void theLowBatteryTipComesOncePerConnection() throws InterruptedException {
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

    /** The device reports programme 2 left running: 16 mA, 1280 s to go, 5 Hz. */
    static MainActivity startWithUnfinishedProgramme() throws InterruptedException {
        M8Device.registers.put(PROGRAMME, 2);
        M8Device.registers.put(INTENSITY, 16);
        M8Device.registers.put(TIME, 1280);
        M8Device.registers.put(HZ, 5);
        MainActivity main = startPaired(M8Device.MAC);
        assertTrue(main.dialog.isShowing());
        return main;
    }

    @Test
    public void continuingTheUnfinishedProgrammeOpensRecovery() throws InterruptedException {
        MainActivity main = startWithUnfinishedProgramme();
        main.dialog.confirmButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecoveryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((RecoveryCourse) intent.getSerializableExtra("course")).getTrainId());
        assertEquals(16, intent.getIntExtra("work_intensity", 0));
        assertTrue(intent.getIntExtra("work_time", 0) > 1270);
        assertEquals(5, intent.getIntExtra("work_hz", 0));
        DeviceRun.idle(100);
        assertNull(main.dialog);
    }

    @Test
    public void stoppingTheUnfinishedProgrammeStopsTheDevice() throws InterruptedException {
        MainActivity main = startWithUnfinishedProgramme();
        main.dialog.cancelButton.performClick();
        DeviceRun.run(2500);
        assertNull(main.dialog);
        assertEquals(0, (int) M8Device.registers.get(INTENSITY));
        assertEquals(11, (int) M8Device.registers.get(PROGRAMME));
    }
}
