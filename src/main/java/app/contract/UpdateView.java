/*
 * View contract that receives an update check outcome: a success flag plus the update data.
 */
package app.contract;

import com.meltadex.m8.bean.UpdateInfo;

import app.ui.common.MvpView;

public interface UpdateView extends MvpView<UpdatePresenter> {
    void onCheckUpdateResult(boolean result, UpdateInfo data);

}
