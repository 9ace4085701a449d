package app.train;

import com.meltadex.m8.bean.TrainRecord;

import app.ui.common.MvpView;

/**
 * success is true only when the upload succeeded. record is the one that was sent.
 */
public interface TrainUploadView extends MvpView<TrainUploadPresenter> {
    void showUploadResult(boolean success, TrainRecord record);
}
