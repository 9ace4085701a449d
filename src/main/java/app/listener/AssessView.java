/*
 * View contract that receives the upload outcome together with the record that was sent.
 */
package app.listener;

import com.meltadex.m8.bean.AssessRecord;

import app.ui.common.MvpView;

public interface AssessView extends MvpView<AssessPresenter> {

    void onUploadResult(boolean success, AssessRecord record);
}
