/*
 * Read-only holder of an int type and a long expiration value, exposed through two getters.
 */
package com.obbevex.randivonal.bo.response;

public class PayInfo {

    private int tipus;
    private long lejarat;

    public PayInfo(){}

    public long getExpiration() {
        return lejarat;
    }

    public int getType() {
        return tipus;
    }
}
