/*
 * View contract a history presenter calls back. Each record type gets a page of items, an
 * end-of-list signal, a loading stop, and a delete result that carries the list position to
 * update.
 */
package app.contract;

import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.TrainRecord;

import java.util.List;

import app.ui.common.MvpView;

public interface HistoryView extends MvpView<HistoryPresenter> {
    //训练记录
    void showTrainRecords(List<TrainRecord> itemList);

    void showNoMoreTrainRecords();

    void hideTrainLoading();

    void onDeleteTrainResult(Boolean success, int position);

    //评估记录
    void showAssessRecords(List<AssessRecord> itemList);

    void showNoMoreAssessRecords();

    void hideAssessLoading();

    void onDeleteAssessResult(Boolean success, int position);
}
