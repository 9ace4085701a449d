/*
 * Binds an AssessRecordActivity to its layout. The constructor stores the eight required views in
 * the activity's fields and sets debounced click listeners on the reassess and return buttons that
 * call onClick and onReturnClick. The two View fields keep those buttons so unbind can remove
 * their listeners. unbind clears every field the constructor set and throws if called a second
 * time.
 */
package com.meltadex.m8.ui.assess;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.meltadex.m8.R;
import com.meltadex.m8.view.chart.AssessRecordRadar;

public class AssessRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  public AssessRecordActivity target;

  public View reassessView;

  public View returnView;

  @UiThread
  public AssessRecordActivity_ViewBinding(final AssessRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with the field name in the message.
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_recordTime, "field 'tvRecordTime'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", AssessRecordRadar.class);
    target.tvGradeA = Utils.findRequiredViewAsType(source, R.id.tv_grade_A, "field 'tvGradeA'", TextView.class);
    target.tvGradeB = Utils.findRequiredViewAsType(source, R.id.tv_grade_B, "field 'tvGradeB'", TextView.class);
    target.tvGradeC = Utils.findRequiredViewAsType(source, R.id.tv_grade_C, "field 'tvGradeC'", TextView.class);
    target.tvGradeD = Utils.findRequiredViewAsType(source, R.id.tv_grade_D, "field 'tvGradeD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reassess, "method 'onClick'");
    reassessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on because onClick takes no parameter.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_return, "method 'onReturnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordTime = null;
    target.tvGrade = null;
    target.chart = null;
    target.radar = null;
    target.tvGradeA = null;
    target.tvGradeB = null;
    target.tvGradeC = null;
    target.tvGradeD = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    reassessView.setOnClickListener(null);
    reassessView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
