/*
 * Carries a RequiredFields object and an int percentage; sz has no setter here and is only read by
 * getPercentage.
 */
package com.obbevex.randivonal.bo.response;

public class ProfilePercentFilledResponse extends BasicResponse {

    public final RequiredFields szukseges;

    private int sz;

    public ProfilePercentFilledResponse(RequiredFields szukseges) {
        this.szukseges = szukseges;
    }

    public int getPercentage() {
        return sz;
    }
}
