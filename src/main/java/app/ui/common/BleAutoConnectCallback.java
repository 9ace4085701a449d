/*
 * Waits for a BLE scan to finish and then reconnects to the device address saved in SessionStore,
 * if one exists. The scan progress callbacks and the found-device list are ignored. It installs a
 * ConnectionListener on the BleClient singleton and starts the connection through BleManager with
 * the client's gattCallback. The listener broadcasts connect and disconnect intents, shows toasts,
 * and closes the activity's state dialog through DialogRunnable type 2.
 */
package app.ui.common;

import android.content.Intent;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;
import ble.protocol.ConnectionListener;

import java.util.List;
import java.util.Objects;

public class BleAutoConnectCallback extends BleScanCallback {
    public final BaseActivity activity;

    public BleAutoConnectCallback(BaseActivity baseActivity) {
        super();
        activity = baseActivity;
    }

    @Override
    public void onScanStarted(boolean b) {
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
    }

    @Override
    public void onScanFinished(List<BleDevice> list) {
        // Any exception here, including one from requireNonNull, is caught and printed, so a
        // failed reconnect does not escape the scan callback.
        try {
            BleClient bleClient = BleClient.SingletonHolder.instance;
            String mac = SessionStore.getBleAddress();
            ConnectionListener listener = new ConnectionListener() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnected() {
                    activity.sendBroadcast(new Intent("com.meltadex.m8.BLE_CONNECT"));
                    AppUtils.showToast(activity.getString(R.string.connect_success));
                    // runOnUiThread makes the dialog dismissal run on the main thread. The dialog
                    // is closed after both a success and a failure, so it does not stay open
                    // either way.
                    activity.runOnUiThread(new DialogRunnable(activity, 2));
                }

                @Override
                public void onConnectFailed(String error) {
                    AppUtils.showToast(activity.getString(R.string.connect_failed) + error);
                    activity.runOnUiThread(new DialogRunnable(activity, 2));
                }

                @Override
                public void onDisconnected() {
                    activity.sendBroadcast(new Intent("com.meltadex.m8.BLE_DISCONNECT"));
                }
            };
            Objects.requireNonNull(bleClient);
            // Reconnect only when a device address was saved before
            if (mac != null) {
                // The listener is stored on the client before the connect call that passes the
                // client's gattCallback.
                bleClient.listener = listener;
                BleManager.getInstance().connect(mac, bleClient.gattCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
