/*
 * The two requests AccountSecurityPresenterImpl performs for the account security screen.
 */
package app.account;

import app.ui.common.Releasable;

public interface AccountSecurityView extends Releasable {

    void sendVerifyCode(String telephone);

    void deleteAccount(String verifyCode);

}
