/*
 * Logs in by phone number with either a password or an SMS verification code, and puts a privacy
 * policy dialog in front of first use. At startup it reads SessionStore prefs: once the policy is
 * marked read, a stored user JSON restores SessionStore.currentUser and the screen jumps to
 * MainActivity. Clicks are checked here and then handed to a LoginPresenter, which replies through
 * onLoginResult and onVerifyCodeChecked. A code request sets countdown to 60 and runs
 * countdownRunnable on a single-thread executor.
 */
package com.meltadex.m8.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import account.FocusHideKeyboardListener;
import account.LoginClickListener;
import account.LoginCountdownTask;
import account.LoginPresenter;
import account.LoginPresenterImpl;
import account.LoginView;

import app.listener.DialogClickListener;
import app.ui.common.Releasable;
import app.util.AppUtils;
import app.util.SessionStore;

import com.google.gson.Gson;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.ui.user.UserInfoActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.dialog.PrivacyPolicyDialog;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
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
    @BindView(R.id.edt_code)
    public EditText edtVerifyCode;
    @BindView(R.id.llt_code)
    public LinearLayout lltVerifyCode;
    @BindView(R.id.edt_password)
    public EditText edtPassword;
    @BindView(R.id.btn_password_state)
    public Button btnPasswordState;
    @BindView(R.id.llt_password)
    public LinearLayout lltPassword;
    @BindView(R.id.tv_get_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.tv_login_way)
    public TextView tvLoginWay;
    // 同意隐私政策勾选
    @BindView(R.id.checkbox)
    public CheckBox checkBox;
    /* fields */
    // 是否已经可见或者是输入密码模式
    public boolean passwordVisible = false;
    /**
     * When true, the password row is shown and btn_login calls presenter.login. When false, the
     * code row is shown and checkVerifyCode is called instead. switchLoginWay is the only writer.
     */
    public boolean passwordLoginMode = true;
    // 倒计时剩余
    public int countdown = 0;
    // 倒计时执行
    public Runnable countdownRunnable = new LoginCountdownTask(this, 0);

    @Override
    public LoginPresenter createPresenter() {
        // The presenter is given this activity, which implements LoginView, as the target for its
        // results.
        return new LoginPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // if already login, skip to main activity
        String hasReadString = SessionStore.prefs.getString("read_privacy_policy", "false");
        // The flag is stored as a string. Boolean.parseBoolean returns true only for "true",
        // ignoring case, so the "false" default and any other text mean not yet read.
        boolean hasRead = Boolean.parseBoolean(hasReadString);

        if (hasRead) {
            // privacy policy already read
            Gson gson = new Gson();
            String json = SessionStore.prefs.getString("login_user", "");
            // Gson returns null for the empty default. With no stored user, currentUser stays null
            // and the login screen remains.
            SessionStore.currentUser = gson.fromJson(json, User.class);
            if (SessionStore.currentUser != null) {
                MainActivity.start(LoginActivity.this);
                finish();
            }
        } else {
            // The mask is shown before the dialog opens. The policy link and cancel button get
            // LoginClickListener instances built with 0 and 1, and confirm gets a
            // DialogClickListener that holds the dialog.
            findViewById(R.id.view_mask).setVisibility(View.VISIBLE);
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setPrivacyPolicyClickListener(new LoginClickListener(this, 0));
            dialog.setConfirmClickListener(new DialogClickListener(this, dialog));
            dialog.setCancelClickListener(new LoginClickListener(this, 1));
            dialog.show();
        }

        // finish() does not leave initView, so everything from here on still runs even after a
        // stored user sent control to MainActivity.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bindFocusListener(edtTelephone);
        bindFocusListener(edtVerifyCode);
        bindFocusListener(edtPassword);

        // The whole tip is first coloured grey, then the policy phrase inside it is recoloured as
        // a link. The tip string must contain the policy string; otherwise indexOf returns -1 and
        // setSpan throws. Example: a 20-character tip with a 6-character phrase starting at 12
        // gets the link colour on 12 to 18.
        String text = getString(R.string.login_check_tip);
        String text1 = getString(R.string.policy_privacy);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_grey_light));
        spannableString.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_link));
        spannableString.setSpan(colorSpan2, text.indexOf(text1), text.indexOf(text1) + text1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_check_tip)).setText(spannableString);

        // Applies the starting password mode: only the password row shows and both input fields
        // are emptied.
        switchLoginWay(passwordLoginMode);

        hintText = getString(R.string.hint_account);
    }

    /**
     * Each field gets its own FocusHideKeyboardListener built with this activity. initView sets
     * inputMethodManager before calling this.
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
        return R.layout.activity_login;
    }

    /* Button方法 */
    @OnClick({R.id.btn_password_state, R.id.tv_get_code, R.id.tv_forget_password, R.id.tv_login_way, R.id.btn_login,
        R.id.tv_check_tip})
    public void onClick(View v) {
        // Handles six ids. Every failed check shows a toast and returns without calling the
        // presenter.
        switch (v.getId()) {
            case R.id.tv_get_code:
                // 验证码获取
                if (edtTelephone.getText().toString().length() != 11) {
                    AppUtils.showToast(getString(R.string.tip_telephone_error));
                    return;
                }
                // An exact length of 11 is the only check on the phone number. The label is
                // disabled before the countdown is queued, so it cannot be tapped again while
                // counting, and countdown is reset to 60 before the runnable is submitted.
                presenter.requestVerifyCode(edtTelephone.getText().toString());
                tvGetVerifyCode.setEnabled(false);

                countdown = 60;
                countdownExecutor.execute(countdownRunnable);
                break;
            case R.id.btn_password_state:
                // 切换密码可见或不可见
                passwordVisible = !passwordVisible;
                // Only the variation changes. TYPE_CLASS_TEXT stays, so the field keeps a text
                // keyboard while switching between masked and plain display.
                int variation = passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                    InputType.TYPE_TEXT_VARIATION_PASSWORD;
                edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | variation);
                //更改光标位置
                edtPassword.setSelection(edtPassword.getText().length());
                //更改小眼图标
                btnPasswordState.setBackgroundResource(passwordVisible ? R.drawable.icon_login_eye_close :
                    R.drawable.icon_login_eye_open);
                break;
            case R.id.tv_login_way:
                // 变换验证码或者是密码登陆模式
                switchLoginWay(!this.passwordLoginMode);
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(LoginActivity.this, LoginForgetActivity.class));
                break;
            case R.id.btn_login:
                // The checks run in this order: policy checkbox, an 11-character phone, then the
                // field for the current mode. The first failure shows its toast and stops the
                // login.
                if (!checkBox.isChecked()) {
                    AppUtils.showToast(getString(R.string.login_tip_check_view));
                    return;
                }
                if (edtTelephone.getText().toString().length() != 11) {
                    AppUtils.showToast(getString(R.string.tip_telephone_error));
                    return;
                }
                // Password mode needs at least 8 characters and must pass
                // AppUtils.isStrongPassword; both failures share one toast. Only the md5 of the
                // password is passed on.
                if (passwordLoginMode) {
                    // password login
                    if (edtPassword.getText().toString().length() < 8) {
                        AppUtils.showToast(getString(R.string.tip_password_format_error));
                        return;
                    }
                    // 密码强度验证
                    if (!AppUtils.isStrongPassword(edtPassword.getText().toString())) {
                        AppUtils.showToast(getString(R.string.tip_password_format_error));
                        return;
                    }
                    // refreshView runs before each request, and updateView opens each result
                    // callback.
                    refreshView();
                    presenter.login(edtTelephone.getText().toString(),
                        AppUtils.md5(edtPassword.getText().toString()));
                } else {
                    // verify code login
                    if (edtVerifyCode.getText().toString().length() < 6) {
                        AppUtils.showToast(getString(R.string.tip_verify_code_error));
                        return;
                    }
                    refreshView();
                    presenter.checkVerifyCode(edtTelephone.getText().toString(),
                        edtVerifyCode.getText().toString());
                }
                break;
            case R.id.tv_check_tip:
                // 隐私策略
                WebViewActivity.start(this, getString(R.string.privacy_policy),
                    "http://app.example:8090/privacy_policy.html");
                break;
        }
    }

    /**
     * 切换登录方式
     *
     * @param password true: 密码登陆  false：验证码登录
     */
    public final void switchLoginWay(boolean password) {
        // clear edit text view content
        edtVerifyCode.setText("");
        edtPassword.setText("");

        lltVerifyCode.setVisibility(password ? View.GONE : View.VISIBLE);
        lltPassword.setVisibility(password ? View.VISIBLE : View.GONE);
        tvLoginWay.setText(getString(password ? R.string.work_with_code : R.string.work_with_password));
        // The mode is stored last. onClick reads it to choose the login path, and tv_login_way
        // flips it on each tap.
        passwordLoginMode = password;
    }

    @Override
    public void onLoginResult(boolean success, String message) {
        // updateView runs whatever the outcome. TextUtils.isEmpty treats both null and "" as
        // empty, so neither shows a toast.
        updateView();
        // 显示 Toast
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showToast(message);
        }
        // 成功回调
        if (!success) {
            return;
        }

        // Finishing here removes the login screen, so going back from MainActivity does not return
        // to it.
        MainActivity.start(LoginActivity.this);
        finish();
    }

    @Override
    public void onVerifyCodeChecked(boolean success, boolean isNewUser, String message, String telephone) {
        updateView();
        // 显示 Toast
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showToast(message);
        }
        // 校验失败
        if (!success) {
            return;
        }

        // A new user goes to UserInfoActivity in register mode with the telephone, and this
        // activity stays open underneath. An existing user goes to MainActivity and this activity
        // finishes.
        if (isNewUser) {
            // 注册之后更新用户资料
            Intent intentRegister = new Intent(LoginActivity.this, UserInfoActivity.class);
            intentRegister.putExtra("type", UserInfoActivity.TYPE_REGISTER);
            intentRegister.putExtra("telephone", telephone);
            startActivity(intentRegister);
        } else {
            MainActivity.start(LoginActivity.this);
            finish();
        }
    }

}
