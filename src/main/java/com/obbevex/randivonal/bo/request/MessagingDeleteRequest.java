/*
 * Holds one id, passed in as messageId and stored in the field userid2.
 */
package com.obbevex.randivonal.bo.request;

public class MessagingDeleteRequest
    extends OnlyTokenRequest {

    public final long userid2;

    public MessagingDeleteRequest(long messageId) {

        userid2 = messageId;

    }

}
