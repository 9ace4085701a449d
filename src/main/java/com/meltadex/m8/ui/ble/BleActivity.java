/*
 * Lists nearby Bluetooth LE devices and lets the user switch Bluetooth on or off and pick a device
 * to pair. initView sets up the list. It then scans at once if the needed permissions are held, or
 * else shows a dialog asking for them. Turning Bluetooth on goes through enableBluetooth, which
 * asks the system with request code 136. onActivityResult then calls requestPermissions, and that
 * ends in startScan. Scan results arrive in scanCallback, which refills deviceInfos, the list the
 * adapter draws from.
 */
package com.meltadex.m8.ui.ble;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ble.BleClickListener;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;
import com.meltadex.m8.bean.BleDeviceInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import ui.dialog.MessageDialog;
import ui.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.list.ItemTypeAdapter;
import app.listener.DialogClickListener;
import app.listener2.ActionClickListener;
import net.ApiObserver;
import ble.protocol.BleClient;
import app.util.AppUtils;
import app.util.SessionStore;

public class BleActivity extends BaseActivity {

    @BindView(R.id.btn_ble_switch)
    public Button btnBleSwitch;
    @BindView(R.id.rcv_ble)
    public RecyclerView rcvBle;

    public ItemTypeAdapter deviceAdapter;

    public MessageDialog bleHelper;

    /**
     * The list handed to deviceAdapter in initView. Scan results are copied into this same
     * instance, followed by notifyDataSetChanged, so the rows and the tap positions stay in step.
     */
    public List<BleDeviceInfo> deviceInfos = new ArrayList<>();

    /**
     * Only onScanFinished acts, so the shown list changes once per scan, not once per device
     * found.
     */
    public BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {

        }

        @Override
        public void onScanning(BleDevice result) {

        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Builds into a local list that shadows the field, then swaps the field's contents in
            // one clear-and-add step at the end.
            List<BleDeviceInfo> deviceInfos = new ArrayList<>();
            UUID uuid = BleClient.SERVICE_UUID;
            BleDevice connectedDevice = BleClient.SingletonHolder.instance.device;

            // A device already connected through BleClient goes first, with its name and address
            // taken from the stored session values and marked connected.
            if (connectedDevice != null) {
                BleDeviceInfo bleDeviceInfo = new BleDeviceInfo();
                bleDeviceInfo.setDeviceName(SessionStore.prefs.getString("ble_name", ""));
                bleDeviceInfo.setDeviceAddress(SessionStore.getBleAddress());
                bleDeviceInfo.setConnectState(true);
                deviceInfos.add(bleDeviceInfo);
            }
            // The empty-scan toast shows only when nothing at all is known: no connected device
            // and zero results. In that case the shown list is left as it was. With a connected
            // device and no results, the else branch still runs and the list holds just that
            // device.
            if (connectedDevice == null && scanResultList.size() == 0) {
                AppUtils.showToast(getResources().getString(R.string.scan_empty));
            } else {
                for (int i = 0; i < scanResultList.size(); i++) {
                    BleDeviceInfo bleDeviceInfo = new BleDeviceInfo();
                    BleDevice result = scanResultList.get(i);
                    bleDeviceInfo.setDeviceName(result.getName());
                    bleDeviceInfo.setDeviceAddress(result.getMac());
                    // Results with a null name are skipped, so unnamed advertisers never reach the
                    // list.
                    if (result.getName() != null) {
                        deviceInfos.add(bleDeviceInfo);
                    }
                }
                BleActivity.this.deviceInfos.clear();
                BleActivity.this.deviceInfos.addAll(deviceInfos);
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_swipe_back_ble;
    }

    @Override
    public void initView() {
        super.initView();
        deviceAdapter = new ItemTypeAdapter(deviceInfos, 0);
        rcvBle.setLayoutManager(new LinearLayoutManager(this));
        rcvBle.setAdapter(deviceAdapter);
        // The position indexes deviceInfos directly. This works because the adapter was built on
        // that same list.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The pair button connects to the tapped device; cancel only closes the dialog.
            bleHelper = new MessageDialog(this, deviceInfos.get(position).getDeviceName());
            bleHelper.setPairClickListener(new ActionClickListener(this, deviceInfos.get(position), position));
            bleHelper.setCancelClickListener(new BleClickListener(this, 1));
            bleHelper.show();
        });

        UUID uuid = BleClient.SERVICE_UUID;
        // The switch background reflects whether Bluetooth is on when the screen opens.
        btnBleSwitch.setBackgroundResource(BleClient.SingletonHolder.instance.isBluetoothEnabled() ? R.drawable.ble_on_bg : R.drawable.ble_off_bg);
        // Scans at once only with both location permissions. On Android 12 (S) and above it also
        // needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Below S those two are not runtime
        // permissions, so they are not checked there.
        if (AppUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && AppUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || AppUtils.hasPermission(Manifest.permission.BLUETOOTH_SCAN) && AppUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT))) {
            startScan();
        } else {
            TwoButtonDialog locationPermissionDialog = new TwoButtonDialog(this,
                    getString(R.string.ask_location_permission_title),
                    getString(R.string.ask_location_permission),
                    getString(R.string.ask_location_permission_right),
                    getString(R.string.cancel)
            );
            locationPermissionDialog.setConfirmClickListener(
                    new DialogClickListener(this, locationPermissionDialog));

            locationPermissionDialog.setCancelClickListener(new BleClickListener(this, 0));
            locationPermissionDialog.show();
        }
    }

    /**
     * Checks the permissions again because requestPermissions calls it whatever the user answered.
     * The Android 12 pair is checked first, so its toast wins when both sets are missing. Any
     * missing permission shows a toast and closes the activity instead of scanning.
     */
    public final void startScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (!AppUtils.hasPermission(Manifest.permission.BLUETOOTH_SCAN) || !AppUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT))) {
            AppUtils.showToast(getString(R.string.ble_permission_start_ble_scan));
            finish();
        } else if (AppUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && AppUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            BleManager.getInstance().scan(scanCallback);
        } else {
            AppUtils.showToast(getString(R.string.ble_permission_start_scan));
            finish();
        }
    }

    /**
     * When Bluetooth is off, this defers to enableBluetooth, whose outcome arrives in
     * onActivityResult. When it is on, Bluetooth is disabled at once, the button shows the off
     * state and the device list is emptied.
     */
    @OnClick(R.id.btn_ble_switch)
    public void onClick() {
        UUID uuid = BleClient.SERVICE_UUID;
        if (!BleClient.SingletonHolder.instance.isBluetoothEnabled()) {
            enableBluetooth();
        } else {
            BleManager.getInstance().disableBluetooth();
            btnBleSwitch.setBackgroundResource(R.drawable.ble_off_bg);
            deviceInfos.clear();
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }

    /**
     * On Android 12 and above, the enable-request intent needs BLUETOOTH_CONNECT, so that
     * permission is requested first. A denial closes the activity in both the rationale and
     * no-rationale branches. If Bluetooth is already on, it skips straight to requestPermissions.
     */
    public final void enableBluetooth() {
        UUID uuid = BleClient.SERVICE_UUID;
        if (!BleClient.SingletonHolder.instance.isBluetoothEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission.requestEach(android.Manifest.permission.BLUETOOTH_CONNECT).subscribe(new ApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            Permission permission = (Permission) o;
                            if (permission.granted) {
                                // Confirms the grant with the system before launching the enable
                                // request. Request code 136 is the one onActivityResult matches.
                                if (ContextCompat.checkSelfPermission(BleActivity.this, android.Manifest.permission.BLUETOOTH_CONNECT)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivityForResult(enableBtIntent, 136);
                                }
                            } else {
                                if (permission.shouldShowRequestPermissionRationale) {
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        }
                    });
                } else {
                    startActivityForResult(enableBtIntent, 136);
                }
            } else {
                startActivityForResult(enableBtIntent, 136);
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * requestEachCombined emits one combined result for all the listed permissions. That result is
     * not read here, because startScan checks each permission itself.
     */
    public final void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rxPermissions
                    .requestEachCombined(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new ApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            Permission permission = (Permission) o;
                            startScan();
                        }
                    });
        } else {
            rxPermissions
                    .requestEachCombined(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new ApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            Permission permission = (Permission) o;
                            startScan();
                        }
                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful enable under code 136 turns the button on and moves to permissions. A
        // refusal leaves the button and the list unchanged.
        if (requestCode == 136 && resultCode == Activity.RESULT_OK) {
            btnBleSwitch.setBackgroundResource(R.drawable.ble_on_bg);
            requestPermissions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int initialFlag = 0;
}
