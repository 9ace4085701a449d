// Stand-in for FastBle's com.clj.fastble.BleManager: the calls the app makes. Bluetooth on and off go
// through Android's BluetoothAdapter; the one device in range is the M8Device stand-in. Callbacks come
// on the main thread; disconnecting calls back at once.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    static final int SCAN_MS = 2000, CONNECT_MS = 300, CONNECT_TIMEOUT_MS = 2000;
    private static final BleManager INSTANCE = new BleManager();

    private volatile BleDevice connected;
    private BleGattCallback gattCallback;
    private BleNotifyCallback notifyCallback;
    private Runnable scanEnd;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is kept here; the library's init stores the application, which its other calls need.
     */
    public void init(android.app.Application app) {
    }

    public boolean isSupportBle() {
        // The library checks the system's Bluetooth LE feature flag; here any Bluetooth adapter
        // counts as support.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Turning Bluetooth off also drops the link, which the connection's callback hears. */
    public void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.disable();
        }
        BleDevice device = connected;
        if (device != null) {
            BleGattCallback callback = drop();
            M8Device.main().post(() -> callback.onDisConnected(false, device, null, 0));
        }
    }

    /** The device advertises while Bluetooth is on and nothing is connected to it. */
    public void scan(BleScanCallback callback) {
        cancelScan();
        boolean on = isBlueEnable();
        M8Device.main().post(() -> callback.onScanStarted(on));
        if (!on) {
            return;
        }
        scanEnd = () -> {
            scanEnd = null;
            List<BleDevice> found = new ArrayList<>();
            if (connected == null && isBlueEnable()) {
                found.add(new BleDevice(M8Device.MAC, M8Device.NAME));
                callback.onScanning(found.get(0));
            }
            callback.onScanFinished(found);
        };
        // The scan always lasts SCAN_MS; the library ends it after the timeout of its scan rule,
        // ten seconds unless set.
        M8Device.main().postDelayed(scanEnd, SCAN_MS);
    }

    public void cancelScan() {
        if (scanEnd != null) {
            M8Device.main().removeCallbacks(scanEnd);
            scanEnd = null;
        }
    }

    public void connect(String mac, BleGattCallback callback) {
        BleDevice device = new BleDevice(mac, M8Device.MAC.equals(mac) ? M8Device.NAME : null);
        M8Device.main().post(callback::onStartConnect);
        if (!isBlueEnable()) {
            M8Device.main().post(() -> callback.onConnectFail(device, new BleException("Bluetooth is off")));
        } else if (!M8Device.MAC.equals(mac)) {
            M8Device.main().postDelayed(() -> callback.onConnectFail(device, new BleException("no answer from " + mac)), CONNECT_TIMEOUT_MS);
        } else {
            M8Device.main().postDelayed(() -> {
                connected = device;
                gattCallback = callback;
                M8Device.link(bytes -> {
                    if (notifyCallback != null) {
                        notifyCallback.onCharacteristicChanged(bytes);
                    }
                });
                callback.onConnectSuccess(device, null, 0);
            }, CONNECT_MS);
        }
    }

    public boolean isConnected(BleDevice device) {
        BleDevice current = connected;
        return current != null && device != null && current.getMac().equals(device.getMac());
    }

    /** Only the device's one notifying characteristic exists, so the UUIDs are not looked up. */
    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        if (isConnected(device)) {
            notifyCallback = callback;
            M8Device.main().post(callback::onNotifySuccess);
        } else {
            M8Device.main().post(() -> callback.onNotifyFailure(new BleException("not connected")));
        }
    }

    /** The bytes reach the device on the main thread, whichever thread writes them. */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        M8Device.main().post(() -> {
            if (isConnected(device)) {
                M8Device.receive(data);
                // One call covers all the bytes; by default the library splits data longer than 20
                // bytes into packets and calls back once per packet with its number and the total.
                callback.onWriteSuccess(1, 1, data);
            } else {
                callback.onWriteFailure(new BleException("not connected"));
            }
        });
    }

    public void disconnect(BleDevice device) {
        if (isConnected(device)) {
            BleDevice current = connected;
            drop().onDisConnected(true, current, null, 0);
        }
    }

    public void disconnectAllDevice() {
        BleDevice current = connected;
        if (current != null) {
            disconnect(current);
        }
    }

    private BleGattCallback drop() {
        BleGattCallback callback = gattCallback;
        connected = null;
        gattCallback = null;
        notifyCallback = null;
        M8Device.unlink();
        return callback;
    }
}
