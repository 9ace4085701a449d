/*
 * Connects a TrainChooseActivity to its inflated layout. The constructor stores the RecyclerView
 * found under course_list in the activity's rcv field and sends clicks on iv_return to
 * onReturnClick. It keeps that return view so that unbind can later detach the click listener and
 * drop both references.
 */
package com.meltadex.m8.ui.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class TrainChooseActivity_ViewBinding implements Unbinder {
  public TrainChooseActivity target;

  public View returnView;

  @UiThread
  public TrainChooseActivity_ViewBinding(final TrainChooseActivity target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClick'");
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
    TrainChooseActivity target = this.target;
    // Clearing target before the views makes a second unbind call fail here, instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
