/*
 * Wraps one email address as the single field of a password-reset request.
 */
package com.obbevex.randivonal.bo.request;

public class ForgotPassRequest {
    public final String emil;

    public ForgotPassRequest(String emil) {
        this.emil = emil;
    }
}
