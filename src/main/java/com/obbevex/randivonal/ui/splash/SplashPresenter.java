package com.obbevex.randivonal.ui.splash;

import lib.mvp.base.MvpPresenter;

/**
 * This interface represents the methods of the SplashActivity's presenter
 */
public interface SplashPresenter extends MvpPresenter<SplashView> {

    /**
     * This method attempts autologin using the autologin token
     */
    void autoLogin();
}
