/*
 * Connects a ChangeTelephoneActivity to its layout. It fills the two input fields and the get-code
 * label, and routes taps on the label and btn_submit to onClick(View) and btn_return to
 * onReturnClick. Clicked views are kept so that unbind can detach their listeners and null the
 * activity's fields.
 */
package com.meltadex.m8.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class ChangeTelephoneActivity_ViewBinding implements Unbinder {
  public ChangeTelephoneActivity target;

  public View getVerifyCodeView;

  public View submitView;

  public View returnView;

  @UiThread
  public ChangeTelephoneActivity_ViewBinding(final ChangeTelephoneActivity target, View source) {
    this.target = target;

    View view;
    target.edtTelephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edtTelephone'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verifyCode, "field 'edtVerifyCode'", EditText.class);
    // The get-code label is both a field the activity disables during the countdown and a click
    // source. A single lookup supplies both, and castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    ChangeTelephoneActivity target = this.target;
    // target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTelephone = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;

    // Listeners are detached before their references are dropped, so the views stop pointing back
    // to the activity.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
