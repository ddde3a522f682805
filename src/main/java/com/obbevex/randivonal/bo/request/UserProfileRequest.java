/*
 * Carries a single user id, stored unchanged in userid2.
 */
package com.obbevex.randivonal.bo.request;

/**
 * Adatlap lekérése
 */
public class UserProfileRequest extends OnlyTokenRequest {
    public final long userid2;

    public UserProfileRequest(long userid2) {
        this.userid2 = userid2;
    }
}
