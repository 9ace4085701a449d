/*
 * Wires an AssessActivity to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's fields, and attaches click and long-click listeners that
 * forward to the activity's handlers. The four View fields keep the views that received listeners
 * so that unbind can detach them later. The constructor must run after the layout exists. unbind
 * may run only once; a second call throws because the target reference is already cleared.
 */
package com.meltadex.m8.ui.assess;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.meltadex.m8.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AssessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  public AssessActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other View fields serve the same
   * purpose for their views.
   */
  public View tvStartView;

  public View startGuideView;

  public View returnView;

  public View meView;

  @UiThread
  public AssessActivity_ViewBinding(final AssessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, naming the field in the message, so
    // a layout missing any of these views fails here rather than on first use.
    target.lltTitle = Utils.findRequiredView(source, R.id.llt_title, "field 'lltTitle'");
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.chartSimple = Utils.findRequiredViewAsType(source, R.id.chartSimple, "field 'chartSimple'", LineChart.class);
    target.chartAll = Utils.findRequiredViewAsType(source, R.id.chartAll, "field 'chartAll'", LineChart.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.seekBarImitate = Utils.findRequiredViewAsType(source, R.id.seekBar_imitate, "field 'seekBarImitate'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them on
    // its next pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_start and llt_before_start both call the same onClick(View), so the handler must tell them
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.llt_before_start, "method 'onClick'");
    startGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onReturnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chart_all_title, "method 'onLongClick'");
    meView = view;
    // Returning true consumes the long press so no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClick();
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessActivity target = this.target;
    // A repeated unbind lands here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltTitle = null;
    target.videoPlayer = null;
    target.chartSimple = null;
    target.chartAll = null;
    target.tvCurrent = null;
    target.tvMax = null;
    target.tvRemainTime = null;
    target.tvTip = null;
    target.seekBarImitate = null;
    target.tvStart = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    startGuideView.setOnClickListener(null);
    startGuideView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    meView.setOnLongClickListener(null);
    meView = null;
  }
}
