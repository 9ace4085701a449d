/*
 * Callbacks the login presenter uses to report code checks and password logins.
 */
package account;

import app.ui.common.MvpView;

public interface LoginView extends MvpView<LoginPresenter> {
    void onVerifyCodeChecked(boolean success, boolean isNew, String msg, String telephone);

    void onLoginResult(boolean success, String msg);
}
