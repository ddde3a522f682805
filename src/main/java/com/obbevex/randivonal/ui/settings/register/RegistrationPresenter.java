/*
 * Actions the registration settings screen asks of its presenter: deletion, hibernation, logout,
 * visibility, GPS visibility, tab choice and a password check.
 */
package com.obbevex.randivonal.ui.settings.register;

import lib.mvp.base.MvpPresenter;

public interface RegistrationPresenter extends MvpPresenter<RegistrationView> {
    void deleteAccount();
    void setVisibility(int visibility);
    void setGpsVisibility(boolean gpsVisibility);
    void setTab(int tab);
    void hibernate();
    boolean hasPassword();
    void logout();
}
