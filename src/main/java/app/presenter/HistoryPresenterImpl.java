/*
 * Presenter that pages training and assessment records from the API ten at a time and deletes
 * single records, reporting back through HistoryView. Each request's subscription is registered
 * with addDisposable. For each list it remembers the page count from the last successful answer,
 * using -1 for unknown, and refuses pages past that count without sending a request. A page-1 load
 * clears the count, so a reload always goes to the server.
 */
package app.presenter;

import app.ui.common.Presenter;

import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.Record;
import com.meltadex.m8.bean.TrainRecord;

import net.ApiClient;
import net.ApiObserver;
import net.IoMainScheduler;

import app.contract.HistoryPresenter;
import app.contract.HistoryView;
import app.util.AppUtils;

public class HistoryPresenterImpl extends Presenter<HistoryView> implements HistoryPresenter {

    /**
     * Total page counts from the latest successful list answers. A value of -1 means no count is
     * known yet, so any page may be requested.
     */
    public int assessPages, trainPages;

    public HistoryPresenterImpl(HistoryView mvpView) {
        super(mvpView);
        assessPages = -1;
        trainPages = -1;
    }

    @Override
    public void deleteTrainRecord(int recordId, int position) {
        // A result reaches the view only when checkResponse passes and the code is 200, together
        // with the position for removing that row. Errors just show a toast.
        addDisposable(ApiClient.getApi().deleteTrainRecord(recordId)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (AppUtils.checkResponse("History deleteTrainRecord", response))
                            if (response.getCode() == 200)
                                view.onDeleteTrainResult(response.getCode() == 200, position);
                    }
                })
        );
    }

    @Override
    public void deleteAssessRecord(int recordId, int position) {
        // Mirrors the training delete, but for assessment records.
        addDisposable(ApiClient.getApi().deleteAssessRecord(recordId)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (AppUtils.checkResponse("History deleteAssessRecord", response))
                            if (response.getCode() == 200)
                                view.onDeleteAssessResult(response.getCode() == 200, position);
                    }
                })
        );
    }

    @Override
    public void loadTrainRecords(int page) {
        // Page 1 starts the list over, so a count from an earlier answer no longer holds.
        if (page == 1) trainPages = -1;
        // Example: with trainPages at 3, asking for page 4 shows the end-of-list state and sends
        // nothing, while page 3 still goes out.
        if (trainPages != -1 && page > trainPages) {
            view.showNoMoreTrainRecords();
            return;
        }
        addDisposable(ApiClient.getApi().listTrainRecords(page, 10)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse<Record<TrainRecord>>>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                        view.hideTrainLoading();//加载训练记录完成回调
                    }

                    @Override
                    public void onSuccess(BaseResponse<Record<TrainRecord>> response) {
                        // Loading is hidden before the response is checked, so the indicator stops
                        // even when the answer is rejected.
                        view.hideTrainLoading();//加载训练记录完成回调
                        if (AppUtils.checkResponse("History getTrainRecord", response))
                            if (response.getCode() == 200) {
                                view.showTrainRecords(response.getData().getRecords());
                                // Storing the page count here is what lets later calls stop at the
                                // last page without asking the server.
                                trainPages = response.getData().getPages();
                            }
                    }
                })
        );
    }

    @Override
    public void loadAssessRecords(int page) {
        // Follows the same page rules as loadTrainRecords, with the count kept in assessPages for
        // this list.
        if (page == 1) assessPages = -1;
        if (assessPages != -1 && page > assessPages) {
            view.showNoMoreAssessRecords();
            return;
        }
        addDisposable(ApiClient.getApi().listAssessRecords(page, 10)
                .compose(new IoMainScheduler())
                .subscribeWith(new ApiObserver<BaseResponse<Record<AssessRecord>>>() {
                    @Override
                    public void onError(String errorMsg) {
                        AppUtils.showToast(errorMsg);
                        view.hideAssessLoading();//加载评估记录完成回调
                    }

                    @Override
                    public void onSuccess(BaseResponse<Record<AssessRecord>> response) {
                        // As with training records, the loading indicator is hidden on both the
                        // success and the error path.
                        view.hideAssessLoading();//加载评估记录完成回调
                        if (AppUtils.checkResponse("History getAssessRecord", response))
                            if (response.getCode() == 200) {
                                view.showAssessRecords(response.getData().getRecords());
                                assessPages = response.getData().getPages();
                            }
                    }
                })
        );
    }
}
