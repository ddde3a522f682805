/*
 * Only the user id varies between instances: mettol is 0, mennyit is 1, and the order and type
 * strings are fixed.
 */
package com.obbevex.randivonal.bo.request;

public class UpdateMessageRequest extends OnlyTokenRequest {

    public final long userid;
    public final int mettol;
    public final int mennyit;
    public final String order;
    public final String orderby;
    public final String tipus;

    /**
     * The userid2 argument is stored in the userid field.
     */
    public UpdateMessageRequest(long userid2) {
        mettol = 0;
        mennyit = 1;
        order = "ido";
        orderby = "desc";
        tipus = "mind";
        userid = userid2;
    }
}
