/*
 * Updates BleActivity as one device connection, tied to a fixed list position, moves through
 * connecting, connected, failed and disconnected. Connect and disconnect send app-wide broadcasts,
 * set the connect state of that row in deviceInfos and refresh it through deviceAdapter. On
 * connect, the device address and name are also saved as the ble_address and ble_name preferences.
 */
package ble;

import android.content.Intent;
import android.view.View;

import com.meltadex.m8.R;
import com.meltadex.m8.bean.BleDeviceInfo;
import com.meltadex.m8.ui.ble.BleActivity;

import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.ConnectionListener;
import ui.dialog.MessageDialog;

/**
 * 连接设备的回调
 */
public class BleConnectCallback implements ConnectionListener {

    public final BleActivity activity;
    public final BleDeviceInfo device;
    /**
     * Index into activity.deviceInfos and the adapter; it must still point at this device when the
     * callbacks run.
     */
    public final int position;

    public BleConnectCallback(BleActivity activity, BleDeviceInfo device, int position) {
        this.activity = activity;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onDisconnected() {
        activity.sendBroadcast(new Intent("com.meltadex.m8.BLE_DISCONNECT"));
        // An empty list skips the row update, but the disconnect broadcast is sent either way.
        if (activity.deviceInfos.size() > 0) {
            activity.deviceInfos.get(position).setConnectState(false);
            activity.deviceAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onConnecting() {
        MessageDialog dialog = activity.bleHelper;
        dialog.messageView.setText(dialog.context.getString(R.string.ble_device_connecting));
        dialog.messageView.setTextColor(dialog.context.getResources().getColor(R.color.text_state_normal));
        dialog.pairButton.setVisibility(View.GONE);
        dialog.cancelButton.setVisibility(View.GONE);
        // The dialog's buttons are hidden and outside taps no longer cancel it, so it stays up
        // until onConnected or onConnectFailed dismisses it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onConnected() {
        activity.sendBroadcast(new Intent("com.meltadex.m8.BLE_CONNECT"));
        SessionStore.putPreference("ble_address", device.getDeviceAddress());
        SessionStore.putPreference("ble_name", device.getDeviceName());
        AppUtils.showToast(activity.getResources().getString(R.string.ble_device_connected));
        activity.deviceInfos.get(position).setConnectState(true);
        activity.deviceAdapter.notifyItemChanged(position);
        activity.bleHelper.dismiss();
    }

    @Override
    public void onConnectFailed(String message) {
        AppUtils.showToast(activity.getResources().getString(R.string.ble_connect_fail)+message);
        activity.bleHelper.dismiss();
    }
}
