/*
 * Defaults to ettol 0 and ennyit 1. The two-argument constructor replaces both values and may set
 * either to null.
 */
package com.obbevex.randivonal.bo.request;

public class SubscriptionHistoryRequest extends OnlyTokenRequest {

    public Integer ettol = 0;
    public Integer ennyit = 1;

    public SubscriptionHistoryRequest() {}

    public SubscriptionHistoryRequest(Integer ettol, Integer ennyit) {
        this.ettol = ettol;
        this.ennyit = ennyit;
    }
}
