/*
 * Wires BleActivity's layout to its fields and tap handlers, in ButterKnife style. The constructor
 * looks up the switch button, the device list and the return button, and keeps the views it
 * attached listeners to. unbind nulls the activity fields and detaches those listeners. Debounced
 * listeners drop a repeat tap that arrives in the same frame.
 */
package com.meltadex.m8.ui.ble;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class BleActivity_ViewBinding implements Unbinder {
  public BleActivity target;

  public View bleSwitchView;

  public View returnView;

  @UiThread
  public BleActivity_ViewBinding(final BleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_ble_switch, "field 'btnBleSwitch' and method 'onClick'");
    target.btnBleSwitch = Utils.castView(view, R.id.btn_ble_switch, "field 'btnBleSwitch'", Button.class);
    bleSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rcvBle = Utils.findRequiredViewAsType(source, R.id.rcv_ble, "field 'rcvBle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onReturnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBleSwitch = null;
    target.rcvBle = null;

    // Removing the listeners lets the views stop referring to the activity after unbinding.
    bleSwitchView.setOnClickListener(null);
    bleSwitchView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
