/*
 * Carries userid2 and utolsoismertkod on top of OnlyTokenRequest. userid2 is fixed at
 * construction, while utolsoismertkod stays mutable and setlastMessage replaces it.
 */
package com.obbevex.randivonal.bo.request.chat;

import com.obbevex.randivonal.bo.request.OnlyTokenRequest;

public class ChatUpdateRequest extends OnlyTokenRequest {

    public final long userid2;
    public long utolsoismertkod;


    public ChatUpdateRequest(long userid2, long utolsoismertkod) {
        this.userid2 = userid2;
        this.utolsoismertkod = utolsoismertkod;
    }


    public void setlastMessage(long utolsoismertkod) {
        this.utolsoismertkod = utolsoismertkod;
    }

}
