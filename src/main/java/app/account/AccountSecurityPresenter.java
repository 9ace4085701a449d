/*
 * Adds no methods; it only binds MvpView to AccountSecurityView.
 */
package app.account;

import app.ui.common.MvpView;

public interface AccountSecurityPresenter extends MvpView<AccountSecurityView> {
}
