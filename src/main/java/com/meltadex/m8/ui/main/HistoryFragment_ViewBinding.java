/*
 * Fills HistoryFragment's tab views, list panels, refresh containers and RecyclerViews from the
 * layout. Clicks on both tab headers are routed to the fragment's onClick(View). The source view
 * must contain every listed id, since each lookup is required and throws otherwise. unbind nulls
 * the twelve fragment fields and detaches both header listeners, and it throws
 * IllegalStateException if target has already been cleared.
 */
package com.meltadex.m8.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  /**
   * These hold the header views that got click listeners, llt_train_title and llt_assess_title,
   * not the list panels llt_train and llt_assess.
   */
  public View viewLltTrain;

  public View viewLltAssess;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.tvTrain = Utils.findRequiredViewAsType(source, R.id.tv_train, "field 'tvTrain'", TextView.class);
    // The underline views are bound as plain View with no cast, since the fragment only sets their
    // background color.
    target.tvTrainUnder = Utils.findRequiredView(source, R.id.tv_train_under, "field 'tvTrainUnder'");
    target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tv_assess, "field 'tvAssess'", TextView.class);
    target.tvAssessUnder = Utils.findRequiredView(source, R.id.tv_assess_under, "field 'tvAssessUnder'");
    // The tab headers llt_train_title and llt_assess_title get the click listeners below; the
    // lists llt_train and llt_assess are what selectTab shows and hides.
    target.lltTrain = Utils.findRequiredViewAsType(source, R.id.llt_train, "field 'lltTrain'", LinearLayout.class);
    target.lltTrainEmpty = Utils.findRequiredViewAsType(source, R.id.llt_train_empty, "field 'lltTrainEmpty'", LinearLayout.class);
    target.lltAssess = Utils.findRequiredViewAsType(source, R.id.llt_assess, "field 'lltAssess'", LinearLayout.class);
    target.lltAssessEmpty = Utils.findRequiredViewAsType(source, R.id.llt_assess_empty, "field 'lltAssessEmpty'", LinearLayout.class);
    target.refreshTrain = Utils.findRequiredViewAsType(source, R.id.refresh_train, "field 'refreshTrain'", SmartRefreshLayout.class);
    target.rcvTrain = Utils.findRequiredViewAsType(source, R.id.rcv_train, "field 'rcvTrain'", RecyclerView.class);
    target.refreshAssess = Utils.findRequiredViewAsType(source, R.id.refresh_assess, "field 'refreshAssess'", SmartRefreshLayout.class);
    target.rcvAssess = Utils.findRequiredViewAsType(source, R.id.rcv_assess, "field 'rcvAssess'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llt_train_title, "method 'onClick'");
    viewLltTrain = view;
    // Both headers forward to the same onClick, which picks the tab from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_assess_title, "method 'onClick'");
    viewLltAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind stops here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrain = null;
    target.tvTrainUnder = null;
    target.tvAssess = null;
    target.tvAssessUnder = null;
    target.lltTrain = null;
    target.lltTrainEmpty = null;
    target.lltAssess = null;
    target.lltAssessEmpty = null;
    target.refreshTrain = null;
    target.rcvTrain = null;
    target.refreshAssess = null;
    target.rcvAssess = null;

    // Listeners are removed through the stored header views, which are not fragment fields and so
    // are not covered by the nulling above.
    viewLltTrain.setOnClickListener(null);
    viewLltTrain = null;
    viewLltAssess.setOnClickListener(null);
    viewLltAssess = null;
  }
}
