/*
 * The password change request that ChangePasswordPresenterImpl performs for its view.
 */
package app.account;

import app.ui.common.Releasable;

public interface ChangePasswordView extends Releasable {

    void changePassword(String oldPassword, String newPassword);

}
