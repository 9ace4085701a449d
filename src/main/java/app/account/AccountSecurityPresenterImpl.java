/*
 * Sends the account-security requests and reports their results only through toasts.
 * sendVerifyCode goes through PublicApiClient and deleteAccount through ApiClient; each chain is
 * composed with IoMainScheduler and registered with addDisposable from Presenter. On a checked
 * response with code 200, the verify-code path shows the returned data, and the delete path shows
 * a success message and then logs out.
 */
package app.account;

import com.meltadex.m8.R;
import com.meltadex.m8.bean.BaseResponse;

import app.ui.common.Presenter;
import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;
import app.util.AppUtils;
import app.util.SessionStore;

/**
 * The view passed to the constructor is reached later as the inherited view field, which
 * deleteAccount uses for its Context.
 */
public class AccountSecurityPresenterImpl extends Presenter<AccountSecurityPresenter>
        implements AccountSecurityView {

    public AccountSecurityPresenterImpl(AccountSecurityPresenter view) {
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
                        if (AppUtils.checkResponse("AccountSecurity getVerifyCode", response)) {
                            // A checked response with any other code ends silently here; errors go
                            // to onFailure instead.
                            if (response.getCode() == 200) {
                                AppUtils.showToast(response.getData());
                            }
                        }
                    }
                }));

    }

    @Override
    public void deleteAccount(String verifyCode) {
        addDisposable(ApiClient.getApi()
                .deleteAccount(verifyCode)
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
                        if (AppUtils.checkResponse("AccountSecurity deleteAccount", response)) {
                            if (response.getCode() == 200) {
                                // The success toast is shown before SessionStore.logout(). Any
                                // other code, or a response rejected by checkResponse, leaves the
                                // session unchanged.
                                AppUtils.showToast(view.getContext().getString(
                                        R.string.delete_account_success));
                                SessionStore.logout();
                            }
                        }
                    }
                }));
    }
}
