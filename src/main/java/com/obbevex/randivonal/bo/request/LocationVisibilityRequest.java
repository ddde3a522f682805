/*
 * Sends randijoypontospoz as 1000 when locatable is true, and 0 otherwise.
 */
package com.obbevex.randivonal.bo.request;

public class LocationVisibilityRequest extends OnlyTokenRequest {

    public final int randijoypontospoz;

    public LocationVisibilityRequest(boolean locatable) {
        randijoypontospoz = locatable ? 1000:0;
    }
}
