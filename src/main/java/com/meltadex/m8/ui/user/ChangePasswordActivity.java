/*
 * Lets the user change their password. Each of the three fields has its own button that switches
 * between masked and plain text. The submit button first checks the input locally, then passes
 * both passwords through AppUtils.md5 to the presenter. The presenter's result comes back through
 * onPasswordChanged. That method always shows the message and ends the session only on success.
 */
package com.meltadex.m8.ui.user;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.common.Releasable;

import account.FocusHideKeyboardListener;

import app.account.ChangePasswordPresenter;
import app.account.ChangePasswordPresenterImpl;
import app.account.ChangePasswordView;
import app.util.AppUtils;
import app.util.SessionStore;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordView> implements ChangePasswordPresenter {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.edt_oldPassword) public EditText edtOldPassword;
  @BindView(R.id.edt_newPassword) public EditText edtNewPassword;
  @BindView(R.id.edt_confirmPassword) public EditText edtConfirmPassword;
  @BindView(R.id.btn_oldPasswordState) public Button btnOldPasswordState;
  @BindView(R.id.btn_newPasswordState) public Button btnNewPasswordState;
  @BindView(R.id.btn_confirmPasswordState) public Button btnConfirmPasswordState;

  public InputMethodManager inputMethodManager;

  public boolean oldPasswordVisible = false;
  public boolean newPasswordVisible = false;
  public boolean confirmPasswordVisible = false;

  @Override
  public ChangePasswordView createPresenter() {
    return new ChangePasswordPresenterImpl(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_change_password;
  }

  /**
   * Each field gets its own FocusHideKeyboardListener instance, built with this activity.
   */
  public void bindFocusListener(EditText editText) {
    editText.setOnFocusChangeListener(new FocusHideKeyboardListener(this));
  }

  @Override
  public void onPasswordChanged(boolean success, String message) {
    AppUtils.showToast(message);
    if (success) {
      SessionStore.logout();
    }
  }

  @Override
  public void initView() {
    super.initView();

    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    // 输入框处理
    bindFocusListener(edtOldPassword);
    bindFocusListener(edtNewPassword);
    bindFocusListener(edtConfirmPassword);
  }

  @OnClick({R.id.btn_return})
  public void onReturnClick() {
    super.onBackPressedSupport();
  }

  @OnClick({R.id.btn_oldPasswordState, R.id.btn_newPasswordState, R.id.btn_confirmPasswordState, R.id.btn_submit})
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.btn_oldPasswordState:
        oldPasswordVisible = !oldPasswordVisible;
        // The flag is flipped first, and the input type and icon then follow the new value. For
        // example, the first tap turns false into true, which selects
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and icon_password_toggle_show. A second tap brings
        // back the masked variation and icon_password_toggle_block.
        edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | (!oldPasswordVisible ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        // Puts the cursor back at the end of the current text after the input type changes.
        edtOldPassword.setSelection(edtOldPassword.getText().length());
        btnOldPasswordState.setBackgroundResource(!oldPasswordVisible ? R.drawable.icon_password_toggle_block : R.drawable.icon_password_toggle_show);
        break;
      case R.id.btn_newPasswordState:
        newPasswordVisible = !newPasswordVisible;
        edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | (!newPasswordVisible ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        edtNewPassword.setSelection(edtNewPassword.getText().length());
        btnNewPasswordState.setBackgroundResource(!newPasswordVisible ? R.drawable.icon_password_toggle_block : R.drawable.icon_password_toggle_show);
        break;
      case R.id.btn_confirmPasswordState:
        confirmPasswordVisible = !confirmPasswordVisible;
        edtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | (!confirmPasswordVisible ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        edtConfirmPassword.setSelection(edtConfirmPassword.getText().length());
        btnConfirmPasswordState.setBackgroundResource(!confirmPasswordVisible ? R.drawable.icon_password_toggle_block : R.drawable.icon_password_toggle_show);
        break;
      case R.id.btn_submit:
        // Checks run in order, and the first failure shows a toast and returns. Length under 8 is
        // tested before isStrongPassword, for the old password and then the new one. For example,
        // a 7-character old password stops here, and the new password is never examined. The same
        // hint text covers all four failures.
        if (edtOldPassword.getText().toString().length() < 8) {
          AppUtils.showToast(getString(R.string.changePasswordHint));
          return;
        }
        if (!AppUtils.isStrongPassword(edtOldPassword.getText().toString())) {
          AppUtils.showToast(getString(R.string.changePasswordHint));
          return;
        }
        if (edtNewPassword.getText().toString().length() < 8) {
          AppUtils.showToast(getString(R.string.changePasswordHint));
          return;
        }
        if (!AppUtils.isStrongPassword(edtNewPassword.getText().toString())) {
          AppUtils.showToast(getString(R.string.changePasswordHint));
          return;
        }
        // The confirmation must equal the new password exactly, character for character. It is
        // checked only after both passwords have passed the length and strength tests, and it has
        // its own error text.
        if (!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
          AppUtils.showToast(getString(R.string.confirmPasswordError));
          return;
        }
        // Both strings are hashed with AppUtils.md5 before the call, so the presenter never
        // receives the typed text.
        presenter.changePassword(AppUtils.md5(edtOldPassword.getText().toString()), AppUtils.md5(edtNewPassword.getText().toString()));
        break;
    }
  }
}
