/*
 * Connects an AccountSecurityActivity to its layout. It binds tvTelephone and routes taps on the
 * three setting rows to the shared onClick(View) handler. Taps on btn_return go to onReturnClick.
 * Each clicked view is kept in a field so that unbind can remove its listener. Every lookup is
 * required, so a layout that lacks any of these ids fails while binding rather than at first use.
 */
package com.meltadex.m8.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  public AccountSecurityActivity target;

  public View changeTelephoneView;

  public View changePasswordView;

  public View verifyCodeView;

  public View returnView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_changeTelephone, "method 'onClick'");
    changeTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, because onClick picks the action by switching on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changePassword, "method 'onClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verifyCode, "method 'onClick'");
    verifyCodeView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // unbind works once: target is nulled before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTelephone = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listeners.
    changeTelephoneView.setOnClickListener(null);
    changeTelephoneView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
