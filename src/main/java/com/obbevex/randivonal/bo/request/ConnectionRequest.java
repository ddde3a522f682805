/*
 * Builds a paged relationship-list query. The constructor passes the page to PaginationRequest,
 * then maps a connection type to the flags in kap that must equal 1 and to the flag named in
 * order, always sorted descending.
 */
package com.obbevex.randivonal.bo.request;

import java.util.HashMap;

public class ConnectionRequest extends PaginationRequest {

    public final static int CONNECTION_FAVOURITED_EACH_OTHER = 0;
    public final static int CONNECTION_FAVOURITED_BY_ME = 1;
    public final static int CONNECTION_SEEN = 2;
    public final static int CONNECTION_DISABLED = 3;
    public final static int CONNECTION_HIDDEN = 4;


    public final HashMap<String, Integer> kap = new HashMap<>();
    public String order;
    public String orderby;

    public ConnectionRequest(int connectionType, int page) {
        super(page);
        setConnectionType(connectionType);
    }

    private void setConnectionType(int connectionType) {
        // orderby holds the sort direction, while order holds the flag name to sort by.
        orderby = "desc";
        switch (connectionType) {
            case CONNECTION_DISABLED:
                kap.put("letiltottam", 1);
                order = "letiltottam";
                break;
            case CONNECTION_FAVOURITED_BY_ME:
                kap.put("kedvencem", 1);
                order = "kedvencem";
                break;
            case CONNECTION_HIDDEN:
                kap.put("elrejtettem", 1);
                order = "elrejtettem";
                break;
            case CONNECTION_SEEN:
                kap.put("lattam", 1);
                order = "lattam";
                break;
            // Any unlisted type, including CONNECTION_FAVOURITED_EACH_OTHER (0), lands here. It
            // requires both kedvencem and kedvelnek and orders by kedvelnek.
            default:
                kap.put("kedvencem", 1);
                kap.put("kedvelnek", 1);
                order = "kedvelnek";
        }
    }


}
