/*
 * View side of the record list, which receives the training records to display.
 */
package app.train;

import com.meltadex.m8.bean.TrainRecord;

import java.util.List;

import app.ui.common.MvpView;

public interface TrainRecordView extends MvpView<TrainRecordPresenter> {
    void showRecords(List<TrainRecord> records);
}
