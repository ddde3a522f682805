/*
 * Requests a page of events of one type, given as an esemtipus string, starting at offset mettol.
 * The TYPE_ constants list the type strings the app uses, and the page size is always 10.
 */
package com.obbevex.randivonal.bo.request;

public class NotificationRequest
    extends OnlyTokenRequest {

    public static final String TYPE_ALL = "mind";
    public static final String TYPE_LIKE_ME = "kedvel";
    public static final String TYPE_LIKE_EACH_OTHER = "kedveljukegymast";
    public static final String TYPE_SEEN = "megneztek";
    public static final String TYPE_FAV = "kedvenc";
    public static final String TYPE_UNREAD = "olvasatlan";

    public final String esemtipus;
    public final int mennyit = 10;
    public final int mettol;

    public NotificationRequest(String esemtipus, int mettol) {

        this.esemtipus = esemtipus;
        this.mettol = mettol;

    }

}
