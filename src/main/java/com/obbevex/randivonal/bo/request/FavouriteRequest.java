/*
 * Requests adding or removing userid2 as a favourite. Because the constructor is private, the
 * factories are the only way in, so hozzaad is only ever 1 (add) or 0 (remove).
 */
package com.obbevex.randivonal.bo.request;

public class FavouriteRequest extends OnlyTokenRequest {
    public final long userid2;
    public final int hozzaad;

    private FavouriteRequest(long userid2, int hozzaad) {
        this.userid2 = userid2;
        this.hozzaad = hozzaad;
    }

    public static FavouriteRequest add(long userid2) {
        return new FavouriteRequest(userid2, 1);
    }

    public static FavouriteRequest remove(long userid2) {
        return new FavouriteRequest(userid2, 0);
    }
}
