/*
 * Wraps the list of notification items, exposed by getData, and a requestRating flag.
 */
package com.obbevex.randivonal.bo.response;

import java.util.List;

public class NotificationResponse extends EmptyResponse {
    
    private List<NotificationItem> adatok;

    public boolean requestRating;

    public List<NotificationItem> getData() {
        return adatok;
    }
}
