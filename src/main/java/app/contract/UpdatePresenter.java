/*
 * Presenter contract with a single update-check request, whose result is delivered through
 * UpdateView.
 */
package app.contract;

import app.ui.common.Releasable;

public interface UpdatePresenter extends Releasable {
    void checkUpdate();

}
