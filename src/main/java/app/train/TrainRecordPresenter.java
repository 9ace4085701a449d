/*
 * Presenter contract that loads all training records.
 */
package app.train;

import app.ui.common.Releasable;

public interface TrainRecordPresenter extends Releasable {

    void loadRecords();
}
