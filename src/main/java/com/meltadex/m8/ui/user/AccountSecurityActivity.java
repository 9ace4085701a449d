/*
 * Shows the account security screen. It masks the signed-in user's phone number, opens the
 * change-phone and change-password screens, and shows a verification code dialog. The view binding
 * fills tvTelephone before initView reads it. initView then builds the dialog and reads
 * countdownFormat once. The dialog's listeners, the countdown task and the executor all hold this
 * activity, so they share its countdown state.
 */
package com.meltadex.m8.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.AccountSecurityClickListener;
import app.account.AccountSecurityCountdown;
import app.account.AccountSecurityPresenter;
import app.account.AccountSecurityView;
import app.account.AccountSecurityPresenterImpl;
import app.ui.common.Releasable;
import app.util.SessionStore;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.dialog.VerifyCodeDialog;

public class AccountSecurityActivity extends BaseMvpActivity<AccountSecurityView> implements AccountSecurityPresenter {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.tv_telephone) public TextView tvTelephone;

  public String countdownFormat;
  public VerifyCodeDialog verifyCodeDialog;

  /**
   * A single worker thread runs countdownTask. Tasks are handed to it in order, and onDestroy
   * shuts it down.
   */
  public ExecutorService executor = Executors.newSingleThreadExecutor();
  public int countdown = 0;
  public Runnable countdownTask = new AccountSecurityCountdown(this, 0);

  @Override
  public AccountSecurityView createPresenter() {
    return new AccountSecurityPresenterImpl(this);
  }

  @Override
  public void initView() {
    super.initView();

    // 手机号码 隐藏中间四位数
    String telephone = SessionStore.currentUser.getTelephone();
    // Only 11-character numbers are masked. For example, "12345678901" keeps "123" and "8901" and
    // becomes "123****8901". A null, shorter or longer value is shown unchanged.
    if (telephone != null && telephone.length() == 11) {
      telephone = telephone.substring(0, 3) + "****" + telephone.substring(7, 11);
    }
    tvTelephone.setText(telephone);

    // 验证码弹窗
    verifyCodeDialog = new VerifyCodeDialog(this);
    // Both dialog buttons call back into this activity through the same listener type. The second
    // argument, 0 or 1, tells them apart.
    verifyCodeDialog.setGetVerifyCodeClickListener(new AccountSecurityClickListener(this, 0));
    verifyCodeDialog.setConfirmClickListener(new AccountSecurityClickListener(this, 1));

    countdownFormat = getString(R.string.accountSecurity);
  }

  @OnClick({R.id.btn_return})
  public void onReturnClick() {
    super.onBackPressedSupport();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A countdown under way runs to its end; then the executor's thread exits.
    executor.shutdown();
  }

  @OnClick({R.id.ll_changeTelephone, R.id.ll_changePassword, R.id.ll_verifyCode})
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.ll_changeTelephone:
        startActivity(new Intent(this, ChangeTelephoneActivity.class));
        break;
      case R.id.ll_changePassword:
        startActivity(new Intent(this, ChangePasswordActivity.class));
        break;
      case R.id.ll_verifyCode:
        // The null check covers a tap that comes before initView has built the dialog. The
        // isShowing check keeps a repeat tap from calling show again.
        if (verifyCodeDialog != null && !verifyCodeDialog.isShowing()) {
          verifyCodeDialog.show();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_account_security;
  }
}
