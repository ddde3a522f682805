package com.obbevex.randivonal.ui.settings;

import com.obbevex.randivonal.bo.response.SettingsResponse;

/**
 * Presenter for the settings screen; loads settings and exposes them as an observable.
 */
public interface SettingsPresenter extends g.a.a.a_2<SettingsView> {
    void loadSettings();

    h.o.a_2<SettingsResponse> settingsObservable();
}
