/*
 * Resets a password using a phone number, an SMS code and a new password typed twice. Clicks are
 * checked here and passed to a ForgetPresenter, which replies through onChangePasswordResult; the
 * screen closes only on success. Requesting a code disables the label, sets countdown to 60 and
 * runs ForgetCountdownTask on a single-thread executor, which onDestroy shuts down. Each of the
 * two password fields has its own visibility flag and eye button.
 */
package com.meltadex.m8.ui.login;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import account.FocusHideKeyboardListener;
import account.ForgetCountdownTask;
import account.ForgetPresenter;
import account.ForgetPresenterImpl;
import account.ForgetView;

import app.ui.common.Releasable;
import app.util.AppUtils;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginForgetActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetView {
    public static final int DEFAULT_INDEX = 0;

    /* default modules */
    public ExecutorService countdownExecutor = Executors.newSingleThreadExecutor();
    // Hint文本
    public String hintText;
    // 隐藏键盘
    public InputMethodManager inputMethodManager;
    /* elemental components */
    @BindView(R.id.edt_telephone)
    public EditText edtTelephone;
    @BindView(R.id.edt_verify_code)
    public EditText edtVerifyCode;
    @BindView(R.id.edt_password)
    public EditText edtPassword;
    @BindView(R.id.btn_password_state)
    public Button btnPasswordState;
    /**
     * This field is compared with edtPassword using equals, so it must match exactly, including
     * case and spaces.
     */
    @BindView(R.id.edt_confirm_password)
    public EditText edtConfirmPassword;
    @BindView(R.id.btn_confirm_password_state)
    public Button btnConfirmPasswordState;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    /* fields */
    // 是否可见
    public boolean passwordVisible = false;
    // 是否可见
    public boolean confirmPasswordVisible = false;
    // 倒计时剩余
    public int countdown = 0;
    // 倒计时执行
    public Runnable countdownRunnable = new ForgetCountdownTask(this, 0);

    @Override
    public ForgetPresenter createPresenter() {
        // The presenter is given this activity, which implements ForgetView, as the target for its
        // results.
        return new ForgetPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // hide keyboard
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        bindFocusListener(edtTelephone);
        bindFocusListener(edtVerifyCode);
        bindFocusListener(edtPassword);
        bindFocusListener(edtConfirmPassword);

        hintText = getString(R.string.hint_account);
    }

    /**
     * Each field gets its own FocusHideKeyboardListener built with this activity.
     */
    public void bindFocusListener(EditText edtTextView) {
        edtTextView.setOnFocusChangeListener(new FocusHideKeyboardListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown under way ends at its next tick, once unbind has cleared the label; then
        // the executor's thread exits.
        countdownExecutor.shutdown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    /* Button方法 */
    @OnClick({R.id.btn_password_state, R.id.btn_confirm_password_state, R.id.tv_get_verify_code, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                // 验证码获取
                if (edtTelephone.getText().toString().length() != 11) {
                    AppUtils.showToast(getString(R.string.tip_telephone_error));
                    return;
                }
                // An 11-character phone is the only check before the request. The label is
                // disabled before the countdown is queued, so it cannot be tapped again while
                // counting.
                presenter.requestVerifyCode(edtTelephone.getText().toString());
                tvGetVerifyCode.setEnabled(false);

                countdown = 60;
                countdownExecutor.execute(countdownRunnable);
                break;
            case R.id.btn_password_state:
                // 切换密码可见或不可见
                passwordVisible = !passwordVisible;
                // Each toggle keeps TYPE_CLASS_TEXT and swaps only the password variation, so the
                // keyboard stays a text keyboard.
                int variation = passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD;
                edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | variation);
                //更改光标位置
                edtPassword.setSelection(edtPassword.getText().length());
                //更改小眼图标
                btnPasswordState.setBackgroundResource(passwordVisible ? R.drawable.icon_login_eye_close :
                    R.drawable.icon_login_eye_open);
                break;
            case R.id.btn_confirm_password_state:
                // 切换密码可见或不可见
                confirmPasswordVisible = !confirmPasswordVisible;
                // This toggle has its own flag, so showing the confirmation leaves the first
                // password as it was, and the reverse.
                int confirmVariation = confirmPasswordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD;
                edtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | confirmVariation);
                //更改光标位置
                edtConfirmPassword.setSelection(edtConfirmPassword.getText().length());
                //更改小眼图标
                btnConfirmPasswordState.setBackgroundResource(confirmPasswordVisible ? R.drawable.icon_login_eye_close
                    : R.drawable.icon_login_eye_open);
                break;
            case R.id.btn_confirm:
                // 重置密码前的输入校验
                String telephone = edtTelephone.getText().toString();
                if (telephone.length() != 11) {
                    // 账号判断
                    AppUtils.showToast(getString(R.string.tip_telephone_error));
                    return;
                } else if (edtVerifyCode.getText().toString().length() < 6) {
                    // 验证码判断
                    AppUtils.showToast(getString(R.string.tip_verify_code_error));
                    return;
                } else if (edtPassword.getText().toString().length() < 8) {
                    // 密码判断
                    AppUtils.showToast(getString(R.string.tip_password_format_error));
                    return;
                } else if (!AppUtils.isStrongPassword(edtPassword.getText().toString())) {
                    // 密码强度验证
                    AppUtils.showToast(getString(R.string.tip_password_format_error));
                    return;
                } else if (!edtConfirmPassword.getText().toString().equals(edtPassword.getText().toString())) {
                    AppUtils.showToast(getString(R.string.tip_password_confirm_unsame));
                    return;
                }
                // 重置密码
                presenter.changePasswordByCode(edtTelephone.getText().toString(),
                    edtVerifyCode.getText().toString(), AppUtils.md5(edtPassword.getText().toString()));
                break;
        }
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        // Goes back through the base activity's back handling, the same way as the system back
        // button.
        super.onBackPressedSupport();
    }

    @Override
    public void onChangePasswordResult(boolean success, String message) {
        // The toast is shown for every result with no emptiness check. Only success closes the
        // screen, so after a failure the inputs stay for another try.
        AppUtils.showToast(message);
        // 成功回调
        if (success) {
            finish();
        }
    }

}
