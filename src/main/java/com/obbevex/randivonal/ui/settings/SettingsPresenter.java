/*
 * Presenter contract for the settings screen: starts loading settings and exposes the shared
 * result stream.
 */
package com.obbevex.randivonal.ui.settings;

import com.obbevex.randivonal.bo.response.SettingsResponse;

public interface SettingsPresenter extends lib.mvp.base.MvpPresenter<SettingsView> {
    void loadSettings();

    rx.observables.ConnectableObservable<SettingsResponse> settingsObservable();
}
