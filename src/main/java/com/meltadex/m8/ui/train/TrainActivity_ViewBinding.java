/*
 * Connects TrainActivity's annotated fields and click handlers to the inflated layout. The
 * constructor finds each required view by id, stores it in the activity field, and sets listeners
 * that call back into the activity; unbind undoes both. All five buttons call the single onClick,
 * which branches on the view id. The return icon calls onReturnClick, and one view, looked up by
 * raw id, forwards long presses to onLongClick. The view references kept in this object are what
 * unbind uses to detach the listeners.
 */
package com.meltadex.m8.ui.train;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.meltadex.m8.R;

public class TrainActivity_ViewBinding implements Unbinder {
  public TrainActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  public View viewStart;

  public View viewStop;

  public View viewConfirm;

  public View viewDecrease;

  public View viewIncrease;

  public View viewReturn;

  public View viewLongClick;

  @UiThread
  public TrainActivity_ViewBinding(final TrainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of the wrong type, naming the field in
    // the message, so a layout that lacks one of these ids fails here at bind time.
    target.chartPreview = Utils.findRequiredViewAsType(source, R.id.chart_preview, "field 'chartPreview'", LineChart.class);
    target.chartSimple = Utils.findRequiredViewAsType(source, R.id.chart_simple, "field 'chartSimple'", LineChart.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.seekBarImitate = Utils.findRequiredViewAsType(source, R.id.seekbar_imitate, "field 'seekBarImitate'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewStart = view;
    // Butter Knife's debouncing listener drops clicks on any debounced view until a posted
    // re-enable runs, so two rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSetting = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.tvIntensity = Utils.findRequiredViewAsType(source, R.id.tv_intensity, "field 'tvIntensity'", TextView.class);
    target.seekBarIntensity = Utils.findRequiredViewAsType(source, R.id.seekbar_intensity, "field 'seekBarIntensity'", SeekBar.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.seekBarRange = Utils.findRequiredViewAsType(source, R.id.seekbar_range, "field 'seekBarRange'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'onClick'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_decrease, "method 'onClick'");
    viewDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase, "method 'onClick'");
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362570, "method 'onLongClick'");
    viewLongClick = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick();
        // Returning true consumes the long press so the view does not go on to handle it as a
        // click.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets code that tests them, such as SampleLoop's seekBarImitate check
    // and playItem's tvRemainTime check, see that the views are gone.
    target.chartPreview = null;
    target.chartSimple = null;
    target.tvCurrent = null;
    target.tvMax = null;
    target.tvRemainTime = null;
    target.tvTip = null;
    target.seekBarImitate = null;
    target.btnStart = null;
    target.layoutSetting = null;
    target.tvIntensity = null;
    target.seekBarIntensity = null;
    target.tvRange = null;
    target.seekBarRange = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewDecrease.setOnClickListener(null);
    viewDecrease = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewLongClick.setOnLongClickListener(null);
    viewLongClick = null;
  }
}
