/*
 * Loads settings once per loadSettings call into a replaying connectable stream. connect starts
 * the request at once, even with no subscriber yet, and the replay hands any later subscriber the
 * items already received. The view lifecycle methods are empty, so this presenter holds no view.
 * Settings reach the screen only through settingsObservable.
 */
package com.obbevex.randivonal.ui.settings;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.SettingsResponse;

import rx.schedulers.Schedulers;

public class SettingsPresenterImpl implements SettingsPresenter {
    private rx.observables.ConnectableObservable<SettingsResponse> settingsObservable;

    @Override
    public void loadSettings() {
        // Replay after share lets several fragments subscribe at different times and all get the
        // same response from a single request.
        settingsObservable = ApiProvider
                .getInstance()
                .getApi()
                .getSettings(new OnlyTokenRequest())
                .compose(LoginRetryHandler.applyLoginRetry())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .share()
                .replay();
        // Connecting here starts the request immediately, instead of waiting for the first
        // subscriber.
        settingsObservable.connect();
    }

    @Override
    public rx.observables.ConnectableObservable<SettingsResponse> settingsObservable() {
        // Null before the first loadSettings call; each later load replaces it.
        return settingsObservable;
    }

    @Override
    public void attachView(SettingsView view) {
    }

    @Override
    public void detachView() {

    }

    @Override
    public void destroy() {

    }
}
