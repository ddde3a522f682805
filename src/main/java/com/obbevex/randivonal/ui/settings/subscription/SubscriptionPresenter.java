package com.obbevex.randivonal.ui.settings.subscription;

/**
 * Loads subscription data and turns on automatic renewal for a SubscriptionView.
 */
public interface SubscriptionPresenter extends g.a.a.a_2<SubscriptionView> {

    void loadSubscriptionType();

    void turnOnRenewal();
}
