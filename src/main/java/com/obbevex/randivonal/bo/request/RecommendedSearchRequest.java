/*
 * mennyit is fixed at 10 for every instance, and only mettol comes from the caller.
 */
package com.obbevex.randivonal.bo.request;

public class RecommendedSearchRequest extends OnlyTokenRequest {

    public final int mennyit = 10;
    public final int mettol;

    public RecommendedSearchRequest(int mettol) {
        this.mettol = mettol;
    }
}
