/*
 * Uploads an assessment record through the API client and reports a pass or fail result to the
 * attached view, along with the same record.
 */
package app.listener;

import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.BaseResponse;

import app.ui.common.Presenter;
import app.util.AppUtils;
import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;

public class AssessPresenterImpl extends Presenter<AssessView> implements AssessPresenter {

    public AssessPresenterImpl(AssessView view) {
        super(view);
    }

    @Override
    public void uploadAssessRecord(AssessRecord record) {
        // The subscription goes to the Presenter's addDisposable and is not kept here;
        // IoMainScheduler is composed before subscribing.
        addDisposable(ApiClient.getApi().uploadAssessRecord(record)
                .compose(new IoMainScheduler()).subscribeWith(new ApiObserver() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // On a failed request, the error text is shown as a toast before the view
                        // is told the upload failed.
                        AppUtils.showToast(errorMessage);
                        view.onUploadResult(false, record);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse response = (BaseResponse) o;
                        // The upload counts as a success only when checkResponse passes and the
                        // code is 200; checkResponse runs first, so getCode is not reached when it
                        // fails.
                        view.onUploadResult(AppUtils.checkResponse("Assess uploadAssessRecord", response)
                                && response.getCode() == 200, record);
                    }
                }));
    }
}
