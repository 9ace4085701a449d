/*
 * Click handler whose kind field picks one of three actions: confirming deletion of an assessment
 * record, confirming deletion of a training record, or connecting to a scanned BLE device. History
 * delete dialogs use the first constructor and pass the kind in, while the second constructor
 * fixes kind at 2 for the device list. target and extra are stored as Object and cast back in
 * onClick according to kind, so each kind must be paired with the constructor that stores the
 * matching types.
 */
package app.listener2;

import android.view.View;

import com.clj.fastble.BleManager;
import com.meltadex.m8.bean.BleDeviceInfo;
import com.meltadex.m8.ui.ble.BleActivity;
import com.meltadex.m8.ui.main.HistoryFragment;

import java.util.Objects;

import ble.BleConnectCallback;
import ble.protocol.BleClient;
import ui.dialog.TwoButtonDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * A kind of 0 deletes an assessment record, 1 deletes a training record, and any other value
     * connects a device.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int position;

    public ActionClickListener(HistoryFragment historyFragment, int position, TwoButtonDialog twoButtonDialog, int kind) {
        this.kind = kind;
        this.target = historyFragment;
        this.position = position;
        this.extra = twoButtonDialog;
    }

    public ActionClickListener(BleActivity bleActivity, BleDeviceInfo bleDeviceInfo, int position) {
        this.kind = 2;
        this.target = bleActivity;
        this.extra = bleDeviceInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                int position = this.position;
                TwoButtonDialog twoButtonDialog = (TwoButtonDialog) this.extra;
                // The record id is read from the fragment's list at click time. The position is
                // passed on so the view can drop that row when the delete result arrives.
                historyFragment.presenter.deleteAssessRecord(historyFragment.assessRecords.get(position).getRecordId(), position);
                twoButtonDialog.dismiss();
                return;
            case 1:
                HistoryFragment historyFragment2 = (HistoryFragment) this.target;
                int position2 = this.position;
                TwoButtonDialog twoButtonDialog2 = (TwoButtonDialog) this.extra;
                historyFragment2.presenter.deleteTrainRecord(historyFragment2.trainRecords.get(position2).getRecordId(), position2);
                twoButtonDialog2.dismiss();
                return;
            default:
                BleActivity bleActivity = (BleActivity) this.target;
                BleDeviceInfo bleDeviceInfo = (BleDeviceInfo) this.extra;
                int position3 = this.position;
                Objects.requireNonNull(bleActivity);
                // If a device is connected, its row is found by MAC address and shown as
                // disconnected before the new connection starts.
                if (BleClient.SingletonHolder.instance.isConnected2()) {
                    for (int i4 = 0; i4 < bleActivity.deviceInfos.size(); i4++) {
                        if (bleActivity.deviceInfos.get(i4).getDeviceAddress().equals(BleClient.SingletonHolder.instance.device.getMac())) {
                            bleActivity.deviceInfos.get(i4).setConnectState(false);
                            bleActivity.deviceAdapter.notifyItemChanged(i4);
                        }
                    }
                }
                // Scanning stops and existing connections are dropped, so the chosen device is the
                // only one being connected.
                BleManager.getInstance().cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                BleClient bleClient = BleClient.SingletonHolder.instance;
                String deviceAddress = bleDeviceInfo.getDeviceAddress();
                BleConnectCallback connectCallback = new BleConnectCallback(bleActivity, bleDeviceInfo, position3);
                Objects.requireNonNull(bleClient);
                // With a null address nothing connects, even though the scan and earlier
                // connections have already been ended. Otherwise the callback is stored on the
                // client before connect is called.
                if (deviceAddress != null) {
                    bleClient.listener = connectCallback;
                    BleManager.getInstance().connect(deviceAddress, bleClient.gattCallback);
                }
                return;
        }
    }
}
