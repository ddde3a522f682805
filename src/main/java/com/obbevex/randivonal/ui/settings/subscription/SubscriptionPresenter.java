/*
 * Presenter contract: load the subscription, and ask for automatic renewal to be switched on.
 */
package com.obbevex.randivonal.ui.settings.subscription;

public interface SubscriptionPresenter extends lib.mvp.base.MvpPresenter<SubscriptionView> {

    void loadSubscriptionType();

    void turnOnRenewal();
}
