/*
 * Presenter contract for the forgot-password flow: request a code, then reset the password with
 * it.
 */
package account;

import app.ui.common.Releasable;

public interface ForgetPresenter extends Releasable {
    //验证码
    void requestVerifyCode(String telephone);

    //验证码修改密码
    void changePasswordByCode(String telephone, String verifyCode, String pwd);
}
