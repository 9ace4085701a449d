/*
 * A Butter Knife view binder for MainActivity. The constructor looks up each bound id in source
 * and writes the view into the matching activity field. findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type, and the quoted field name is used in that message.
 * unbind nulls those fields and the stored target.
 */
package com.meltadex.m8.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and marks the binding as cleared.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tabHome, "field 'tabHome'", RadioButton.class);
    target.tabHistory = Utils.findRequiredViewAsType(source, R.id.tabHistory, "field 'tabHistory'", RadioButton.class);
    target.tabInstruction = Utils.findRequiredViewAsType(source, R.id.tabInstruction, "field 'tabInstruction'", RadioButton.class);
    target.tabSettings = Utils.findRequiredViewAsType(source, R.id.tabSettings, "field 'tabSettings'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewpager = null;
    target.radioGroup = null;
    target.tabHome = null;
    target.tabHistory = null;
    target.tabInstruction = null;
    target.tabSettings = null;
  }
}
