/*
 * Main screen view contract; it receives the update info found by its presenter's update check.
 */
package app.contract;

import com.meltadex.m8.bean.UpdateInfo;

import app.ui.common.MvpView;

public interface MainView extends MvpView<MainPresenter> {
    void showUpdateInfo(UpdateInfo data);
}
