/*
 * Fetches all training records from the API and passes them to the view. The request is composed
 * with IoMainScheduler, and its subscription is kept through addDisposable. An error only shows a
 * toast, and the view is not told.
 */
package app.train;

import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.Record;

import app.ui.common.Presenter;
import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;
import app.util.AppUtils;

public class TrainRecordPresenterImpl extends Presenter<TrainRecordView> implements TrainRecordPresenter {

    public TrainRecordPresenterImpl(TrainRecordView view) {
        super(view);
    }

    @Override
    public void loadRecords() {
        addDisposable(ApiClient.getApi().listAllTrainRecords()
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse<Record>>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Record> response) {
                        // The view receives the records list inside the response's data, not the
                        // wrapper object.
                        Record records = response.getData();
                        view.showRecords(records.getRecords());
                    }
                }));
    }
}
