/*
 * Callbacks for the subscription screen; in the fragment, removeSubscriptionData true swaps the
 * data panel for the subscribe panel.
 */
package com.obbevex.randivonal.ui.settings.subscription;

import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;

public interface SubscriptionView extends lib.mvp.base.MvpPresenter.MvpView {

    void showAutoRenewEnabled();

    void showSubscription(SubscriptionTypeResponse subscription);


    void showError(int message, boolean removeSubscriptionData);

    void showMessage(String message, boolean removeSubscriptionData);
}
