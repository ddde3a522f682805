/*
 * A private constructor makes the three factories the only way to build an instance: "get" with a
 * null akcio, or "set" with the turn-on or turn-off value. The fields stay public and can be
 * changed afterward.
 */
package com.obbevex.randivonal.bo.request;

public class SubscriptionTypeRequest extends OnlyTokenRequest {

    // Lehetséges értékei: get és set.
    public String metodus;

    // set esetén lehetséges értékei: kikapcs, bekapcs

    public String akcio;

    private SubscriptionTypeRequest(String metodus, String akcio) {
        this.metodus = metodus;
        this.akcio = akcio;
    }

    public static SubscriptionTypeRequest getSubscriptions() {
        return new SubscriptionTypeRequest("get", null);
    }

    public static SubscriptionTypeRequest turnOnRenewal() {
        return new SubscriptionTypeRequest("set", "bekapcs");
    }

    public static SubscriptionTypeRequest turnOffRenewal() {
        return new SubscriptionTypeRequest("set", "kikapcs");
    }
}
