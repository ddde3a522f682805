/*
 * Holds the new email value, passed in and stored in the field emil.
 */
package com.obbevex.randivonal.bo.request;

public class ModifyEmailRequest
    extends OnlyTokenRequest {

    public final String emil;

    public ModifyEmailRequest(String email) {

        this.emil = email;

    }

}
