/*
 * Main-screen presenter that asks the public API for an update and loads the current user through
 * the app API. The update request sends branch 1 with the version code and name held in
 * SessionStore, and it hands the data to the view only on code 200. The user request stores the
 * returned user in SessionStore instead of calling the view.
 */
package app.presenter;

import app.ui.common.Presenter;

import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.CheckUpdateResponse;
import com.meltadex.m8.bean.User;

import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;

import java.util.HashMap;
import java.util.Map;

import app.contract.MainPresenter;
import app.contract.MainView;
import app.util.AppUtils;
import app.util.SessionStore;

public class MainPresenterImpl extends Presenter<MainView> implements MainPresenter {

    public MainPresenterImpl(MainView mvpView) {
        super(mvpView);
    }

    @Override
    public void checkUpdate() {
        // These three keys form the update check request; the version values come from
        // SessionStore.
        Map<String, Object> map = new HashMap<>();
        map.put("versionBranch", 1);
        map.put("versionCode", SessionStore.versionCode);
        map.put("versionName", SessionStore.versionName);

        addDisposable(PublicApiClient.getApi().checkUpdate(map)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<CheckUpdateResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(CheckUpdateResponse response) {
                        response.toString();
                        // Unlike getUserInfo, this skips checkResponse. Any code other than 200 is
                        // dropped without telling the view or the user.
                        if (response.getCode() == 200)
                            view.showUpdateInfo(response.getData());
                    }
                })
        );
    }

    @Override
    public void getUserInfo() {
        addDisposable(ApiClient.getApi().getUserInfo()
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse<User>>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        response.toString();
                        if (AppUtils.checkResponse("Main getUserInfo", response))
                            if (response.getCode() == 200) {
                                // Success only updates shared session state; nothing on screen
                                // changes here.
                                SessionStore.setCurrentUser(response.getData());
                            }
                    }
                })
        );
    }
}
