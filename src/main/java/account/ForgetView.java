/*
 * View side of the forgot-password flow; it receives the password-change outcome.
 */
package account;

import app.ui.common.MvpView;

public interface ForgetView extends MvpView<ForgetPresenter> {

    void onChangePasswordResult(boolean success, String msg);
}
