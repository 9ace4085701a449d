package app.train;

import com.meltadex.m8.bean.TrainRecord;

import app.ui.common.MvpView;

/**
 * flag is true only when the upload succeeded. obj is the record that was sent.
 */
public interface TrainUploadView extends MvpView<TrainUploadPresenter> {
    void showUploadResult(boolean flag, TrainRecord obj);
}
