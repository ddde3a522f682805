/*
 * Callbacks through which the presenter reports each registration settings action's outcome as a
 * success flag, letting the fragment roll back or continue.
 */
package com.obbevex.randivonal.ui.settings.register;

import lib.mvp.base.MvpPresenter;

public interface RegistrationView extends MvpPresenter.MvpView {
    void onDeleted(boolean success);
    void onHibernated(boolean success);
    void onVisibilityReverted(boolean success);
    void onGpsVisibilityReverted(boolean success);
    void onLoggedOut(boolean success);
    void onTabUpdated(boolean success);
}
