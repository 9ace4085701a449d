/*
 * Receives the telephone change outcome: a success flag and the response data as the message.
 */
package app.account;

import app.ui.common.MvpView;

public interface ChangeTelephonePresenter extends MvpView<ChangeTelephoneView> {

    void onTelephoneChanged(boolean success, String msg);

}
