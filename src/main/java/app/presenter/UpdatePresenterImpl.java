/*
 * Presenter for a standalone update check. Unlike the main screen's check, it reports failures as
 * well as success to the view through onCheckUpdateResult with a success flag. It sends the same
 * version map as MainPresenterImpl through the public API.
 */
package app.presenter;

import app.ui.common.Presenter;

import com.meltadex.m8.bean.CheckUpdateResponse;

import net.ApiObserver;
import net.IoMainScheduler;
import net.PublicApiClient;

import java.util.HashMap;
import java.util.Map;

import app.contract.UpdatePresenter;
import app.contract.UpdateView;
import app.util.AppUtils;
import app.util.SessionStore;

public class UpdatePresenterImpl extends Presenter<UpdateView> implements UpdatePresenter {

    public UpdatePresenterImpl(UpdateView mvpView) {
        super(mvpView);
    }

    @Override
    public void checkUpdate() {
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
                        // A request error shows the error text and then a second, fixed message
                        // from resources before reporting false with no data.
                        AppUtils.showToast(view.getContext().getString(2131886657));
                        view.onCheckUpdateResult(false, null);
                    }

                    @Override
                    public void onSuccess(CheckUpdateResponse response) {
                        response.toString();
                        // Only code 200 counts as success. Any other code shows a resource message
                        // and reports false with null data, so the view must handle null.
                        if (response.getCode() == 200)
                            view.onCheckUpdateResult(true, response.getData());
                        else {
                            AppUtils.showToast(view.getContext().getString(2131886659));
                            view.onCheckUpdateResult(false, null);
                        }
                    }
                })
        );
    }
}
