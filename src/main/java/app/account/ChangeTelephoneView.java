/*
 * The verify-code and change requests that ChangeTelephonePresenterImpl performs.
 */
package app.account;

import app.ui.common.Releasable;

public interface ChangeTelephoneView extends Releasable {


    void sendVerifyCode(String telephone);

    void changeTelephone(String telephone, String verifyCode);

}
