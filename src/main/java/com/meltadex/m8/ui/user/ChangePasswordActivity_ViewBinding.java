/*
 * Connects a ChangePasswordActivity to its layout. It fills the three password fields and the
 * three visibility buttons, and routes the buttons and btn_submit to onClick(View) and btn_return
 * to onReturnClick. Each clicked view is kept in its own field so that unbind can detach the
 * listener. Lookups are required, so a missing id or a view of the wrong type fails while the
 * activity is being bound.
 */
package com.meltadex.m8.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  public View oldPasswordStateView;

  public View newPasswordStateView;

  public View confirmPasswordStateView;

  public View submitView;

  public View returnView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_oldPassword, "field 'edtOldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_newPassword, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword, "field 'edtConfirmPassword'", EditText.class);
    // One lookup serves both the button field and its click listener. The description string names
    // both uses, so a failure message points to whichever one is missing.
    view = Utils.findRequiredView(source, R.id.btn_oldPasswordState, "field 'btnOldPasswordState' and method 'onClick'");
    // castView checks that the view found is a Button before it is stored in the activity's field.
    target.btnOldPasswordState = Utils.castView(view, R.id.btn_oldPasswordState, "field 'btnOldPasswordState'", Button.class);
    oldPasswordStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_newPasswordState, "field 'btnNewPasswordState' and method 'onClick'");
    target.btnNewPasswordState = Utils.castView(view, R.id.btn_newPasswordState, "field 'btnNewPasswordState'", Button.class);
    newPasswordStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirmPasswordState, "field 'btnConfirmPasswordState' and method 'onClick'");
    target.btnConfirmPasswordState = Utils.castView(view, R.id.btn_confirmPasswordState, "field 'btnConfirmPasswordState'", Button.class);
    confirmPasswordStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit view is used only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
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
    ChangePasswordActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields go back to null, so any code reaching them after unbind gets null
    // rather than a detached view.
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmPassword = null;
    target.btnOldPasswordState = null;
    target.btnNewPasswordState = null;
    target.btnConfirmPasswordState = null;

    // Each listener is removed before its view reference is dropped, so no view keeps the activity
    // reachable.
    oldPasswordStateView.setOnClickListener(null);
    oldPasswordStateView = null;
    newPasswordStateView.setOnClickListener(null);
    newPasswordStateView = null;
    confirmPasswordStateView.setOnClickListener(null);
    confirmPasswordStateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
