/*
 * Always sets sajat to 1; there is no constructor that takes another value.
 */
package com.obbevex.randivonal.bo.request;

public class MyProfileRequest
    extends OnlyTokenRequest {

    public final int sajat;

    public MyProfileRequest() {

        this.sajat = 1;

    }

}
