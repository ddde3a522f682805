/*
 * Holds userid2 and mettol for a chat request on top of OnlyTokenRequest; the only constructor
 * always fixes mennyit at 10.
 */
package com.obbevex.randivonal.bo.request.chat;

import com.obbevex.randivonal.bo.request.OnlyTokenRequest;

public class ChatRequest extends OnlyTokenRequest {

    public final long userid2;
    public final int mettol;
    public final int mennyit;


    public ChatRequest(long userid2, int mettol) {
        this.userid2 = userid2;
        this.mettol = mettol;
        this.mennyit = 10;
    }

}
