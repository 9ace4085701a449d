/*
 * A Butter Knife binder for SettingsFragment. It writes six found views into the fragment's
 * fields. Eight ids get a debounced click listener that forwards the clicked view to
 * target.onClick, whose switch on getId picks the branch. The hardware row gets a long-click
 * listener that calls onLongClick. Each clickable view is kept in a field so unbind can detach its
 * listener.
 */
package com.meltadex.m8.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;
import com.meltadex.m8.view.CircleLoadingView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null marks the binding as cleared.
   */
  public SettingsFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View viewUserInfo;

  public View viewAccountSecurity;

  public View viewLanguage;

  public View viewParams;

  public View viewFeedback;

  public View viewPrivacyPolicy;

  public View viewCheckUpdate;

  public View viewLogout;

  public View viewHardware;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // A temporary reused for each clickable lookup before it is stored in its own field.
    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvHardware = Utils.findRequiredViewAsType(source, R.id.tvHardware, "field 'tvHardware'", TextView.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CircleLoadingView.class);
    // Throws if the layout lacks this id, and the quoted method name goes into the message.
    view = Utils.findRequiredView(source, R.id.layoutUserInfo, "method 'onClick'");
    viewUserInfo = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been re-enabled on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, and SettingsFragment.onClick switches on its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAccountSecurity, "method 'onClick'");
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLanguage, "method 'onClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutParams, "method 'onClick'");
    viewParams = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFeedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacyPolicy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCheckUpdate, "method 'onClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The lookup message names onLongClick, the method this view calls.
    view = Utils.findRequiredView(source, R.id.layoutHardware, "method 'onLongClick'");
    viewHardware = view;
    // A plain long-click listener with no debouncing.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        target.onLongClick();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws instead of dereferencing the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvUsername = null;
    target.tvBirthday = null;
    target.tvLanguage = null;
    target.tvHardware = null;
    target.clv = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // fragment.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewParams.setOnClickListener(null);
    viewParams = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    // The long-click listener is the one removed here, matching how it was set.
    viewHardware.setOnLongClickListener(null);
    viewHardware = null;
  }
}
