/*
 * Sends the two steps of a telephone change: a verify-code request, whose returned message is
 * toasted on code 200, and the change itself, whose outcome goes to the view's onTelephoneChanged.
 * Both chains are composed with IoMainScheduler and registered through addDisposable, and
 * onFailure in either one only shows a toast.
 */
package app.account;

import com.meltadex.m8.bean.BaseResponse;

import app.ui.common.Presenter;
import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;
import app.util.AppUtils;

/**
 * The verify code goes through PublicApiClient, the change through ApiClient (uid and X-Token).
 */
public class ChangeTelephonePresenterImpl extends Presenter<ChangeTelephonePresenter>
        implements ChangeTelephoneView {

    public ChangeTelephonePresenterImpl(ChangeTelephonePresenter view) {
        super(view);
    }

    @Override
    public void sendVerifyCode(String telephone) {
        addDisposable(PublicApiClient.getApi()
                .getVerifyCode(telephone)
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
                        if (AppUtils.checkResponse("ChangeTelephone getVerifyCode", response)) {
                            // Any other code that passes checkResponse is dropped without a
                            // message.
                            if (response.getCode() == 200) {
                                AppUtils.showToast(response.getData());
                            }
                        }
                    }
                }));

    }

    @Override
    public void changeTelephone(String telephone, String verifyCode) {

        // Nothing here ties this telephone to the number passed to sendVerifyCode; the caller
        // supplies both.
        addDisposable(ApiClient.getApi()
                .verifyCodeChangeTelephone(telephone, verifyCode)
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
                        if (AppUtils.checkResponse("ChangeTelephone verifyCodeChangeTelephone", response)) {
                            // Success is code 200, and the response data is passed as the message
                            // either way, so the view also receives it for non-200 codes.
                            view.onTelephoneChanged(response.getCode() == 200, response.getData());
                        }
                    }
                }));
    }

}
