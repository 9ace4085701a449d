/*
 * Changes the account's phone number using a texted verification code. Tapping tv_getVerifyCode
 * checks the number, asks the presenter to send a code, disables that label and starts a 60-step
 * countdown on a single worker thread. Submit checks both fields and passes them to the presenter.
 * The result arrives through onTelephoneChanged, which shows the message and ends the session on
 * success.
 */
package com.meltadex.m8.ui.user;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.common.Releasable;

import account.FocusHideKeyboardListener;

import app.account.ChangeTelephoneCountdown;
import app.account.ChangeTelephonePresenter;
import app.account.ChangeTelephonePresenterImpl;
import app.account.ChangeTelephoneView;
import app.util.AppUtils;
import app.util.SessionStore;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChangeTelephoneActivity extends BaseMvpActivity<ChangeTelephoneView> implements ChangeTelephonePresenter {
  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.edt_telephone) public EditText edtTelephone;    // 手机号码
  @BindView(R.id.edt_verifyCode) public EditText edtVerifyCode;  // 验证码
  @BindView(R.id.tv_getVerifyCode) public TextView tvGetVerifyCode;  // 获取验证码

  public InputMethodManager inputMethodManager;
  public String countdownFormat;

  /**
   * The countdown task runs off the UI thread on this executor. Because the task holds the
   * activity, the countdown set in onClick is the value it starts from.
   */
  public ExecutorService executor = Executors.newSingleThreadExecutor();
  public int countdown = 0;
  public Runnable countdownTask = new ChangeTelephoneCountdown(this, 0);

  @Override
  public ChangeTelephoneView createPresenter() {
    return new ChangeTelephonePresenterImpl(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_change_telephone;
  }

  @Override
  public void onTelephoneChanged(boolean success, String message) {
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
    edtTelephone.setOnFocusChangeListener(new FocusHideKeyboardListener(this));
    edtVerifyCode.setOnFocusChangeListener(new FocusHideKeyboardListener(this));

    countdownFormat = getString(R.string.accountSecurity);
  }

  @OnClick({R.id.btn_return})
  public void onReturnClick() {
    super.onBackPressedSupport();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A countdown under way ends at its next tick, once unbind has cleared the label; then the
    // executor's thread exits.
    executor.shutdown();
  }

  @OnClick({R.id.tv_getVerifyCode, R.id.btn_submit})
  public void onClick(View view) {
    switch (view.getId()) {

      // 提交
      case R.id.btn_submit:
        // Only the length is checked. A 10- or 12-character entry is rejected, while any 11
        // characters pass to the presenter.
        if (edtTelephone.getText().toString().length() != 11) {
          AppUtils.showToast(getString(R.string.checkTelephone));
          return;
        }
        // The code must have at least 6 characters; longer codes are accepted as typed.
        if (edtVerifyCode.getText().toString().length() < 6) {
          AppUtils.showToast(getString(R.string.tip_verify_code_error));
          return;
        }
        presenter.changeTelephone(edtTelephone.getText().toString(), edtVerifyCode.getText().toString());
        break;

      // 获取验证码
      case R.id.tv_getVerifyCode:
        if (edtTelephone.getText().toString().length() != 11) {
          AppUtils.showToast(getString(R.string.checkTelephone));
          return;
        }
        // The request is sent first, then the label is disabled. Disabling it stops a second tap
        // from putting another countdown behind the first on the single-thread executor. countdown
        // is reset to 60 before the task is queued, so each run starts from the full value.
        presenter.sendVerifyCode(edtTelephone.getText().toString());
        tvGetVerifyCode.setEnabled(false);               // 发送过验证码后倒计时
        countdown = 60;
        executor.execute(countdownTask);
        break;
    }
  }
}
