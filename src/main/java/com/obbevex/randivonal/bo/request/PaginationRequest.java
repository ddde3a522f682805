/*
 * Requests ten items from offset mettol; only the offset can vary.
 */
package com.obbevex.randivonal.bo.request;

public class PaginationRequest
    extends OnlyTokenRequest {

    public final int mennyit = 10;
    public final int mettol;

    public PaginationRequest(int from) {

        mettol = from;

    }

}
