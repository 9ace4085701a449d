/*
 * Receives registration and profile update outcomes from UserInfoPresenterImpl.
 */
package app.account;

import app.ui.common.MvpView;

public interface UserInfoPresenter extends MvpView<UserInfoView> {
    void onRegistered(boolean success);
    void onUserInfoChanged(boolean success);
}
