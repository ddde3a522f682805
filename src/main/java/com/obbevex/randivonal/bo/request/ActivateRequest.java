/*
 * Wraps a single aktivalo string in an OnlyTokenRequest subtype.
 */
package com.obbevex.randivonal.bo.request;

public class ActivateRequest extends OnlyTokenRequest {
    public final String aktivalo;

    public ActivateRequest(String aktivalo) {
        this.aktivalo = aktivalo;
    }
}
