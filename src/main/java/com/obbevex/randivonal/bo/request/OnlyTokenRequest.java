/*
 * Reads the stored token from AppPreferences when constructed; every request subclass inherits it.
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.logic.AppPreferences;

public class OnlyTokenRequest {

    public final String token;

    /**
     * The token is read once, when the object is created, so a later change of the stored token
     * does not reach requests already built.
     */
    public OnlyTokenRequest() {

        token = AppPreferences.getInstance().getToken();

    }

}
