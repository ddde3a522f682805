package com.obbevex.randivonal.ui.splash;

import lib.mvp.base.MvpPresenter;

/**
 * This is an interface for the SplashActivity's view. It contains the methods which the
 * presenter calls on the activity
 */
public interface SplashView extends MvpPresenter.MvpView {
    /**
     * This method forwards the user to the welcome activity
     *
     * @param tokenExpiredEvent the event code passed by the presenter
     */
    void goToWelcome(int tokenExpiredEvent);

    /**
     * This method forwards the user to the navigation activity
     */
    void goToNavigation();
}
