/*
 * Holds two ints, tipus and lejarat, passed through unchanged with no validation.
 */
package com.obbevex.randivonal.bo.request;

public class SmsRequest extends OnlyTokenRequest {

    public final int tipus;

    public final int lejarat;

    public SmsRequest(int tipus, int lejarat) {
        this.tipus = tipus;
        this.lejarat = lejarat;
    }
}
