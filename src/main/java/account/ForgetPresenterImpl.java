/*
 * Runs the forgot-password network calls for a ForgetView. Each method takes a request from
 * PublicApiClient, applies the IoMainScheduler transformer and subscribes an ApiObserver. The
 * subscription is then registered with addDisposable on the base Presenter.
 */
package account;

import app.ui.common.Presenter;
import app.util.AppUtils;
import com.meltadex.m8.bean.BaseResponse;
import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;

public class ForgetPresenterImpl extends Presenter<ForgetView> implements ForgetPresenter {

    public ForgetPresenterImpl(ForgetView view) {
        super(view);
    }

    @Override
    public void requestVerifyCode(String telephone) {
        // A transport error only shows a toast. A response shows its data as a toast only when
        // checkResponse passes and the code is 200; any other code produces nothing from this
        // method.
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
                                // The cast takes the emitted result as a BaseResponse, and its
                                // data is then read as a String message.
                                BaseResponse response = (BaseResponse) result;

                                if (AppUtils.checkResponse("LoginForget getVerifyCode", response)) {
                                    if (response.getCode() == 200) {
                                        AppUtils.showToast((String) response.getData());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void changePasswordByCode(String telephone, String verifyCode, String pwd) {
        // Unlike requestVerifyCode, this tells the view the outcome. Any response that passes
        // checkResponse calls onChangePasswordResult, with success true only for code 200 and the
        // data string as the message. A transport error only toasts, so the view gets no callback.
        addDisposable(
                PublicApiClient.getApi()
                        .verifyCodeChangePassword(telephone, verifyCode, pwd)
                        .compose(new IoMainScheduler())
                        .subscribeWith(new ApiObserver() {

                            @Override
                            public void onError(String message) {
                                AppUtils.showToast(message);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                BaseResponse response = (BaseResponse) result;

                                if (AppUtils.checkResponse("LoginForget verifyCodeChangePassword", response)) {
                                    view.onChangePasswordResult(response.getCode() == 200, (String) response.getData());
                                }

                            }
                        })
        );
    }
}
