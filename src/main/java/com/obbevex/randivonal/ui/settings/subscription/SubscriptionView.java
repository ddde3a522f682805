package com.obbevex.randivonal.ui.settings.subscription;

import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;

public interface SubscriptionView extends g.a.a.a_2.a_3 {

    void showAutoRenewEnabled();

    void showSubscription(SubscriptionTypeResponse subscription);


    /**
     * When removeSubscriptionData is true, the no-subscription panel replaces the details.
     */
    void showError(int message, boolean removeSubscriptionData);

    void showMessage(String message, boolean removeSubscriptionData);
}
