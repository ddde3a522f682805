/*
 * Carries a target user id and an add flag, encoded as 1 for true and 0 for false.
 */
package com.obbevex.randivonal.bo.request;

public class ProfileActionRequest extends OnlyTokenRequest {

    public final int hozzaad;
    public final long userid2;

    public ProfileActionRequest(boolean hozzaad, long userid2) {
        this.hozzaad = hozzaad ? 1 : 0;
        this.userid2 = userid2;
    }
}
