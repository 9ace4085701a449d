/*
 * Presenter contract for paging training and assessment records and for deleting one record by id
 * and list position.
 */
package app.contract;

import app.ui.common.Releasable;

public interface HistoryPresenter extends Releasable {
    void loadTrainRecords(int page);

    void loadAssessRecords(int page);

    void deleteTrainRecord(int recordId, int position);

    void deleteAssessRecord(int recordId, int position);
}
