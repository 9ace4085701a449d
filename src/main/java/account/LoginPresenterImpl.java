/*
 * Runs the login screen's three network calls for a LoginView. Each goes through PublicApiClient,
 * the IoMainScheduler transformer and an ApiObserver whose subscription is kept with
 * addDisposable. Both login paths, by verification code and by password, store the returned User
 * with SessionStore.setCurrentUser before calling the view, so the session is already set when the
 * view is told.
 */
package account;

import app.ui.common.Presenter;
import app.util.AppUtils;
import app.util.SessionStore;
import com.google.gson.Gson;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.User;
import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;

public class LoginPresenterImpl extends Presenter<LoginView> implements LoginPresenter {

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }

    @Override
    public void requestVerifyCode(String telephone) {
        // Only a 200 response that passes checkResponse is shown, as a toast of its data string.
        // Errors are shown as toasts, and the view is never called.
        addDisposable(
                PublicApiClient.getApi()
                        .getVerifyCode(telephone)
                        .compose(new IoMainScheduler())
                        .subscribeWith(new ApiObserver() {

                            @Override
                            public void onError(String message) {
                                AppUtils.showToast(message);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                BaseResponse response = (BaseResponse) result;
                                if (AppUtils.checkResponse("Login getVerifyCode", response)) {
                                    if (response.getCode() == 200) {
                                        AppUtils.showToast((String) response.getData());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void checkVerifyCode(String telephone, String verifyCode) {
        addDisposable(
                PublicApiClient.getApi()
                        .checkVerifyCode(telephone, verifyCode)
                        .compose(new IoMainScheduler())
                        .subscribeWith(new ApiObserver() {

                            @Override
                            public void onError(String message) {
                                AppUtils.showToast(message);
                                // The view is still notified on a transport error: failure, not
                                // new, with an empty message.
                                view.onVerifyCodeChecked(false, false, "", telephone);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                BaseResponse response = (BaseResponse) result;

                                // There are three outcomes. A 200 with data means a known user is
                                // now logged in (true, false, success text); a 200 with null data
                                // calls back with isNew true and no message; any other response is
                                // a plain failure.
                                if (AppUtils.checkResponse("Login checkVerifyCode", response) && response.getCode() == 200) {
                                    Gson gson = new Gson();
                                    if (response.getData() != null) {
                                        // The data is serialized back to JSON and parsed as User,
                                        // which turns whatever object getData holds into a typed
                                        // User.
                                        User user = gson.fromJson(gson.toJson(response.getData()), User.class);
                                        SessionStore.setCurrentUser(user);
                                        view.onVerifyCodeChecked(true, false, view.getContext().getString(R.string.login_login_success), telephone);
                                    } else {
                                        view.onVerifyCodeChecked(true, true, "", telephone);
                                    }
                                } else {
                                    view.onVerifyCodeChecked(false, false, "", telephone);
                                }
                            }
                        })
        );
    }

    @Override
    public void login(String telephone, String password) {
        addDisposable(
                PublicApiClient.getApi()
                        .login(telephone, password)
                        .compose(new IoMainScheduler())
                        .subscribeWith(new ApiObserver() {

                            @Override
                            public void onError(String message) {
                                AppUtils.showToast(message);
                                // On a transport error the view gets a failure with an empty
                                // message after the toast.
                                view.onLoginResult(false, "");
                            }

                            @Override
                            public void onSuccess(Object result) {
                                BaseResponse response = (BaseResponse) result;

                                // Success needs both checkResponse and code 200, and the data is
                                // stored as the current user before the view is called.
                                if (AppUtils.checkResponse("Login login", response) && response.getCode() == 200) {
                                    User user = (User) response.getData();
                                    SessionStore.setCurrentUser(user);
                                    view.onLoginResult(true, view.getContext().getString(R.string.login_login_success));
                                } else {
                                    view.onLoginResult(false, "");
                                }
                            }
                        })
        );
    }
}
