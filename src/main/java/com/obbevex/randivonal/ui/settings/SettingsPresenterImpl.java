package com.obbevex.randivonal.ui.settings;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.SettingsResponse;

import rx.schedulers.Schedulers;

public class SettingsPresenterImpl implements SettingsPresenter {
    /**
     * Null until loadSettings runs; each call replaces it, so earlier holders keep the old
     * observable.
     */
    private h.o.a_2<SettingsResponse> settingsObservable;

    @Override
    public void loadSettings() {
        settingsObservable = ApiProvider
                .getInstance()
                .getApi()
                .getSettings(new OnlyTokenRequest())
                .a(LoginRetryHandler.applyLoginRetry())
                .I(Schedulers.io())
                .x(h.k.c.a_2.b())
                .F()
                .D();
        settingsObservable.N();
    }

    @Override
    public h.o.a_2<SettingsResponse> settingsObservable() {
        return settingsObservable;
    }

    /**
     * This presenter keeps no view, so attaching and detaching do nothing.
     */
    @Override
    public void U(SettingsView view) {
    }

    @Override
    public void k0() {

    }

    @Override
    public void m() {

    }
}
