/*
 * Uploads one training record through the API and reports the outcome to the view, together with
 * the same record. The call is composed with IoMainScheduler, and its subscription is kept through
 * addDisposable. An error shows a toast and reports failure.
 */
package app.train;

import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.TrainRecord;

import app.ui.common.Presenter;
import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;
import app.util.AppUtils;

public class TrainUploadPresenterImpl extends Presenter<TrainUploadView> implements TrainUploadPresenter {

    public TrainUploadPresenterImpl(TrainUploadView view) {
        super(view);
    }

    @Override
    public void uploadRecord(TrainRecord record) {
        addDisposable(ApiClient.getApi().uploadTrainRecord(record)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                        view.showUploadResult(false, record);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // A response counts as success only if checkResponse accepts it and its
                        // code is 200. Because of the &&, getCode is read only after checkResponse
                        // returns true.
                        boolean isSuccess = AppUtils.checkResponse("Train uploadTrainRecord", baseResponse)
                                && baseResponse.getCode().intValue() == 200;
                        view.showUploadResult(isSuccess, record);
                    }
                }));
    }
}
