/*
 * Declares the upload of an assessment record on top of Releasable.
 */
package app.listener;

import com.meltadex.m8.bean.AssessRecord;

import app.ui.common.Releasable;

public interface AssessPresenter extends Releasable {
    void uploadAssessRecord(AssessRecord record);
}
