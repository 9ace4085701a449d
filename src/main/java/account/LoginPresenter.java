/*
 * Presenter contract for login: request a code, verify a code, or log in with a password.
 */
package account;

import app.ui.common.Releasable;

public interface LoginPresenter extends Releasable {
    //验证码
    void requestVerifyCode(String telephone);

    //验证验证码
    void checkVerifyCode(String telephone, String verifyCode);

    //登录
    void login(String telephone, String password);
}
