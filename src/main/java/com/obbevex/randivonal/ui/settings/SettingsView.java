package com.obbevex.randivonal.ui.settings;

/**
 * Marker view for the settings screen; declares no methods of its own.
 */
public interface SettingsView extends lib.mvp.base.MvpPresenter.MvpView {
}
