/*
 * Binds the forgot-password activity's layout to its fields and routes its button clicks back to
 * it, following ButterKnife's Unbinder contract. The constructor looks up every required view in
 * source and casts the ones the activity stores in fields. It also attaches a
 * DebouncingOnClickListener to each clickable view, and unbind reverses all of this. The
 * constructor needs the layout to exist already. Unbind may run only once, because it nulls target
 * and throws IllegalStateException on a second call.
 */
package com.meltadex.m8.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

/**
 * 忘记密码界面
 */
public class LoginForgetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public LoginForgetActivity target;

  /**
   * The view* fields keep each view that got a listener, so unbind can detach the listener even
   * after the activity's own fields are cleared.
   */
  public View viewPasswordState;

  public View viewConfirmPasswordState;

  public View viewGetVerifyCode;

  public View viewRegister;

  public View viewReturn;

  @UiThread
  public LoginForgetActivity_ViewBinding(final LoginForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.edtTelephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edtTelephone'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password_state, "field 'btnPasswordState' and method 'onClick'");
    target.btnPasswordState = Utils.castView(view, R.id.btn_password_state, "field 'btnPasswordState'", Button.class);
    viewPasswordState = view;
    // The four onClick-bound views all forward to the single target.onClick(View), so the activity
    // must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_password_state, "field 'btnConfirmPasswordState' and method 'onClick'");
    target.btnConfirmPasswordState = Utils.castView(view, R.id.btn_confirm_password_state, "field 'btnConfirmPasswordState'", Button.class);
    viewConfirmPasswordState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm has no field in the activity. Only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_return goes to onReturnClick(), which takes no view; like btn_confirm, it is not stored
    // in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onReturnClick'");
    viewReturn = view;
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
    LoginForgetActivity target = this.target;
    // this.target is nulled on the first call, so any second call stops here before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTelephone = null;
    target.edtVerifyCode = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.btnPasswordState = null;
    target.btnConfirmPasswordState = null;
    target.tvGetVerifyCode = null;

    // Detaching the listeners stops these views from forwarding clicks to the activity after
    // unbind.
    viewPasswordState.setOnClickListener(null);
    viewPasswordState = null;
    viewConfirmPasswordState.setOnClickListener(null);
    viewConfirmPasswordState = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
