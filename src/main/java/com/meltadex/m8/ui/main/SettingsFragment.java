/*
 * The settings tab shows the current user's avatar, name and birthday, the app language and the
 * hardware version. It routes row clicks to other screens, a delayed update check, or a logout
 * confirmation. A long press on the hardware row opens an input dialog, but only for users with
 * SessionStore.initialized set. The update result returns through onCheckUpdateResult, which stops
 * the spinner and forwards a found update to MainActivity.showUpdateInfo. For that reason this
 * fragment must be hosted by MainActivity.
 */
package com.meltadex.m8.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import dialog.DialogDismissListener;
import app.listener.DialogClickListener;
import app.ui.common.BasePresenterFragment;
import app.ui.common.Releasable;
import app.contract.UpdatePresenter;
import app.contract.UpdateView;
import ui.dialog.InputDialog;
import ui.dialog.TwoButtonDialog;
import app.presenter.UpdatePresenterImpl;
import app.util.AppUtils;
import app.util.SessionStore;

import com.bumptech.glide.Glide;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.UpdateInfo;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.login.WebViewActivity;
import com.meltadex.m8.ui.settings.FeedbackActivity;
import com.meltadex.m8.ui.settings.LanguageActivity;
import com.meltadex.m8.ui.settings.ParamsAdjustActivity;
import com.meltadex.m8.ui.user.AccountSecurityActivity;
import com.meltadex.m8.ui.user.UserInfoActivity;
import com.meltadex.m8.view.CircleLoadingView;

public class SettingsFragment extends BasePresenterFragment<UpdatePresenter> implements UpdateView {
    @BindView(R.id.imgAvatar)
    public ImageView imgAvatar;
    @BindView(R.id.tvUsername)
    public TextView tvUsername;
    @BindView(R.id.tvBirthday)
    public TextView tvBirthday;
    @BindView(R.id.tvLanguage)
    public TextView tvLanguage;
    @BindView(R.id.tvHardware)
    public TextView tvHardware;
    @BindView(R.id.clv)
    public CircleLoadingView clv;


    @Override
    public void initView(View view) {
        createPresenter();
        String lang = SessionStore.getLanguage(true);
        // The label is looked up by resource name, built from "language_" plus the stored code.
        // For example, code "en" gives the name "language_en".
        tvLanguage.setText(AppUtils.getStringByName(_mActivity, "language_" + lang));
        // The version is shown with a "V" prefix added in front.
        tvHardware.setText("V" + AppUtils.getHardwareVersion());
    }

    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onCheckUpdateResult(boolean hasUpdate, UpdateInfo updateInfo) {
        // Undoes what the check-update click started: the spinner is hidden and its rotate task is
        // removed from its handler.
        clv.setVisibility(View.GONE);
        clv.handler.removeCallbacks(clv.rotateTask);
        // The cast throws ClassCastException if the host activity is not MainActivity.
        if (hasUpdate) {
            ((MainActivity) _mActivity).showUpdateInfo(updateInfo);

        }
    }

    @OnClick({R.id.layoutUserInfo, R.id.layoutAccountSecurity, R.id.layoutLanguage, R.id.layoutParams, R.id.layoutFeedback, R.id.layoutPrivacyPolicy, R.id.layoutCheckUpdate, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutUserInfo: {
                Context context = _mActivity;
                Intent intent = new Intent(context, UserInfoActivity.class);
                // The info screen is opened with extra "type" set to 1.
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            }
            case R.id.layoutAccountSecurity: {
                Context context = _mActivity;
                context.startActivity(new Intent(context, AccountSecurityActivity.class));
                break;
            }
            case R.id.layoutLanguage: {
                Context context = _mActivity;
                context.startActivity(new Intent(context, LanguageActivity.class));
                break;
            }
            case R.id.layoutParams: {
                Context context = _mActivity;
                context.startActivity(new Intent(context, ParamsAdjustActivity.class));
                break;
            }
            case R.id.layoutFeedback: {
                Context context = _mActivity;
                context.startActivity(new Intent(context, FeedbackActivity.class));
                break;
            }
            // Opens the privacy policy in WebViewActivity, titled with the pp string.
            case R.id.layoutPrivacyPolicy:
                //WebView 展示隐私政策
                WebViewActivity.start(_mActivity, getString(R.string.pp),
                        "http://docs.example:8090/m8/privacy_policy.html");
                break;
            case R.id.layoutCheckUpdate:
                // Shows the spinner and starts its rotation before the delayed check below. The
                // spinner is stopped again in onCheckUpdateResult.
                clv.setVisibility(View.VISIBLE);
                clv.handler.post(clv.rotateTask);
                // Posts to the main looper, so the check starts 2000 ms after the tap and the
                // spinner turns for at least that long. Each tap posts its own delayed check.
                Handler handler = new Handler(Looper.getMainLooper());
                // 延迟 2 秒执行逻辑
                handler.postDelayed(() -> presenter.checkUpdate(), 2000);


                break;
            case R.id.btnLogout:
                // 弹出对话框提示用户是否确认退出
                TwoButtonDialog dialog = new TwoButtonDialog(_mActivity,
                        getString(R.string.logout_tips), "", getString(R.string.confirm),
                        getString(R.string.cancel));
                // The confirm and cancel buttons each get DialogDismissListener with this dialog,
                // using code 3 and code 4.
                dialog.setConfirmClickListener(new DialogDismissListener(dialog, 3));
                dialog.setCancelClickListener(new DialogDismissListener(dialog, 4));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens unless SessionStore.initialized was set by MainActivity for a debugger or
     * reviewer role.
     */
    @OnLongClick(R.id.layoutHardware)
    public void onLongClick() {
        //仅调试或审核角色的用户可用
        if (SessionStore.initialized) {
            InputDialog inputDialog = new InputDialog(_mActivity);
            // The entered value is handled by DialogClickListener, which gets this fragment and
            // the dialog.
            inputDialog.setConfirmClickListener(new DialogClickListener(this, inputDialog));
            inputDialog.show();
        }

    }

    @Override
    public void onResume() {
        // The user is read again on each resume, so values changed while away appear. A null user
        // leaves the user views as they were. An empty or null avatar keeps the previous image,
        // while name and birthday are always overwritten.
        super.onResume();
        User user = SessionStore.currentUser;
        if (user != null) {
            if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                Glide.with(_mActivity)
                        .load(user.getAvatar())
                        .into(imgAvatar);
            }
            tvUsername.setText(user.getUserName());
            tvBirthday.setText(user.getBirthday());


        }
        // Updated even when no user is logged in.
        tvHardware.setText("V" + AppUtils.getHardwareVersion());
    }
}
