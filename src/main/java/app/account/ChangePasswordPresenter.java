/*
 * Receives the password change outcome: a success flag and the response data as the message.
 */
package app.account;

import app.ui.common.MvpView;

public interface ChangePasswordPresenter extends MvpView<ChangePasswordView> {

    void onPasswordChanged(boolean success, String msg);

}
