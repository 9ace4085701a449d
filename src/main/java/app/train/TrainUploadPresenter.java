/*
 * Presenter contract that uploads one training record.
 */
package app.train;

import com.meltadex.m8.bean.TrainRecord;

import app.ui.common.Releasable;

public interface TrainUploadPresenter extends Releasable {

    void uploadRecord(TrainRecord record);

}
