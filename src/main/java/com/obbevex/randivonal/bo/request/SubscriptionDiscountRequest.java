/*
 * Reads the discount code from AppPreferences once, at construction, so later preference changes
 * don't affect an existing instance.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.logic.AppPreferences;

public class SubscriptionDiscountRequest extends OnlyTokenRequest {

    public final String kedvezmenykod;

    public SubscriptionDiscountRequest() {
        kedvezmenykod = AppPreferences.getInstance().getDiscountCode();
    }
}
