package com.obbevex.randivonal.bo.request;

/**
 * Aktiváló levél újraküldése e-mail cím alapján
 */
public class ResendActivateRequest extends OnlyTokenRequest {
    /**
     * The address is stored unchecked and may be null.
     */
    public final String emil;

    public ResendActivateRequest(String emil) {
        this.emil = emil;
    }
}
