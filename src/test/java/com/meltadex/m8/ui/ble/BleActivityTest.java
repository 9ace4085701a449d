/*
 * Runs the pairing screen, opened from MainActivity's connection button, against M8Device;
 * DeviceRun resets the app and registers a user before each test and stops it after. One test
 * pairs a scanned device through its dialog, one toggles Bluetooth with the switch, and one starts
 * without permissions and so goes through the permission dialog. Each checks the device list, the
 * saved address and the button drawables on both screens.
 */
package com.meltadex.m8.ui.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.M8Device;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SessionStore;
import ble.protocol.BleClient;
import ui.dialog.MessageDialog;
import ui.dialog.TwoButtonDialog;

@RunWith(RobolectricTestRunner.class)
public class BleActivityTest {

    @After
    public void tearDown() throws Exception {
        DeviceRun.stop();
    }
    /**
     * The four permissions the screen asks for, granted up front by the tests that skip the
     * permission dialog.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT};

    @Before
    public void setUp() throws Exception {
        DeviceRun.reset();
        DeviceRun.registerUser();
    }

    /** From the launcher to MainActivity, whose connection button opens this screen and its scan. */
    static BleActivity open(MainActivity main) {
        main.connectButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        BleActivity activity = Robolectric.buildActivity(BleActivity.class, intent).setup().get();
        // Gives the scan started on creation 2.5 s of looper time to list the device.
        DeviceRun.idle(2500);
        return activity;
    }

    static int background(View view) {
        // The drawable resource the view's background was created from, so a test can tell the
        // connected and disconnected icons apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pairingTheScannedDeviceConnectsAndSavesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = DeviceRun.startMain();
        BleActivity activity = open(main);
        assertEquals(1, activity.deviceInfos.size());
        // Measured and laid out so that the list creates its row views before one is clicked.
        activity.rcvBle.measure(0, 0);
        activity.rcvBle.layout(0, 0, 1000, 1000);
        activity.rcvBle.getChildAt(0).performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pairing connects, saves the address and name to preferences, shows the connected toast
        // and closes the dialog.
        dialog.pairButton.performClick();
        DeviceRun.idle(1000);
        assertTrue(BleClient.SingletonHolder.instance.isConnected2());
        assertTrue(activity.deviceInfos.get(0).getConnectState());
        assertEquals(M8Device.MAC, SessionStore.getBleAddress());
        assertEquals(M8Device.NAME, SessionStore.prefs.getString("ble_name", ""));
        assertEquals(activity.getString(R.string.ble_device_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Laid out again so that the row rebinds with the new connect state.
        activity.rcvBle.layout(0, 0, 1000, 1000);
        TextView state = activity.rcvBle.getChildAt(0).findViewById(R.id.tv_ble_state);
        assertEquals(activity.getString(R.string.ble_connected), state.getText().toString());
        assertEquals(R.drawable.ic_visual_ble_c, background(main.connectButton));
    }

    @Test
    public void theSwitchTurnsBluetoothOffAndOn() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SessionStore.putPreference("ble_address", M8Device.MAC);
        SessionStore.putPreference("ble_name", M8Device.NAME);
        MainActivity main = DeviceRun.startMain();
        // Runs 3 s so the main screen can reconnect to the saved device before this screen opens.
        DeviceRun.run(3000);
        BleActivity activity = open(main);
        assertTrue(activity.deviceInfos.get(0).getConnectState());
        // Turning off disables the adapter, empties the list and sets both screens' icons to off.
        activity.btnBleSwitch.performClick();
        DeviceRun.idle(100);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(0, activity.deviceInfos.size());
        assertEquals(R.drawable.ble_off_bg, background(activity.btnBleSwitch));
        assertEquals(R.drawable.ic_visual_ble_d, background(main.connectButton));

        activity.btnBleSwitch.performClick();
        // Turning on does not enable the adapter itself; it asks the system with
        // ACTION_REQUEST_ENABLE.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // The system's part: the user allows Bluetooth.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        // After a granted result the scan runs again and lists the device as unconnected.
        DeviceRun.idle(2500);
        assertEquals(R.drawable.ble_on_bg, background(activity.btnBleSwitch));
        assertEquals(M8Device.MAC, activity.deviceInfos.get(0).getDeviceAddress());
        assertFalse(activity.deviceInfos.get(0).getConnectState());
    }

    @Test
    public void thePermissionDialogAsksThenScans() {
        BleActivity activity = open(DeviceRun.startMain());
        // Without the permissions, the screen opens the location permission dialog first.
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ask_location_permission_title), dialog.titleView.getText().toString());
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        // The system's part: the user allows them all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // An array of zeros means every permission came back as PERMISSION_GRANTED, whose value is
        // 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[PERMISSIONS.length]);
        DeviceRun.idle(2500);
        assertEquals(M8Device.NAME, activity.deviceInfos.get(0).getDeviceName());
    }
}
