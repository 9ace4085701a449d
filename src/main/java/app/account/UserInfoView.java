/*
 * The requests UserInfoPresenterImpl performs; the avatar may be null in both.
 */
package app.account;

import com.meltadex.m8.bean.User;

import java.io.File;

import app.ui.common.Releasable;

public interface UserInfoView extends Releasable {
    /**
     * A null avatar is sent as an empty avatar.jpg part.
     */
    void registerUser(final String telephone,
                      final String userName,
                      final String birthday,
                      final String password,
                      final File avatar);
    void changeUserInfo(final User user,final File avatar);

}
