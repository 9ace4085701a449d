/*
 * Dispatches BleActivity button clicks by kind: 0 starts a device scan, and any other kind
 * dismisses the bleHelper dialog.
 */
package ble;

import android.view.View;

import com.meltadex.m8.ui.ble.BleActivity;

/**
 * BleActivity 中按钮的点击处理。
 */
public final class BleClickListener implements View.OnClickListener {

    public final int kind;
    public final BleActivity activity;

    @Override
    public final void onClick(View v) {
        // kind is fixed at construction, so each button needs its own listener instance.
        switch (kind) {
            // 开始扫描
            case 0:
                activity.startScan();
                break;
            // 关闭弹窗
            default:
                activity.bleHelper.dismiss();
                break;
        }
    }

    public BleClickListener(BleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
