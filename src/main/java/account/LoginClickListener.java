/*
 * Handles two login-screen clicks chosen by kind. Kind 0 opens WebViewActivity on the
 * privacy-policy page, titled with the privacy_protocol string; any other kind finishes the
 * activity.
 */
package account;

import android.view.View;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.login.WebViewActivity;

/**
 * 登录页的点击处理。
 */
public final class LoginClickListener implements View.OnClickListener {

    public final int kind;
    public final LoginActivity activity;

    @Override
    public final void onClick(View v) {
        // Every kind other than 0 falls to default, so a new action needs its own case ahead of
        // it.
        switch (kind) {
            case 0:
                // 隐私协议
                WebViewActivity.start(activity, activity.getString(R.string.privacy_protocol), "http://app.example:8090/m8/privacy_policy.html");
                break;
            default: // 返回
                activity.finish();
                break;
        }
    }

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
