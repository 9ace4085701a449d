/*
 * Submits the old and new password through ApiClient and hands the result to the view's
 * onPasswordChanged; onFailure only shows a toast and does not call the view.
 */
package app.account;

import com.meltadex.m8.bean.BaseResponse;

import app.ui.common.Presenter;
import net.ApiObserver;
import net.IoMainScheduler;
import net.ApiClient;
import app.util.AppUtils;

public class ChangePasswordPresenterImpl extends Presenter<ChangePasswordPresenter>
        implements ChangePasswordView {

    public ChangePasswordPresenterImpl(ChangePasswordPresenter view) {
        super(view);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        addDisposable(ApiClient.getApi()
                .changePassword(oldPassword, newPassword)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver() {

                    @Override
                    public void onFailure(String msg) {
                        AppUtils.showToast(msg);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResult(Object o) {
                        BaseResponse<String> response = (BaseResponse<String>) o;
                        if (AppUtils.checkResponse("ChangePassword changePassword", response)) {
                            // Success means code 200, and the response data is passed as the
                            // message in both cases. A response rejected by checkResponse never
                            // reaches the view.
                            view.onPasswordChanged(response.getCode() == 200, response.getData());
                        }
                    }
                }));
    }
}
