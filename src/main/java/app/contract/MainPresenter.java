/*
 * Presenter contract for the main screen: checking for an app update and fetching the user's info.
 */
package app.contract;

import app.ui.common.Releasable;

public interface MainPresenter extends Releasable {
    void checkUpdate();

    void getUserInfo();

}
