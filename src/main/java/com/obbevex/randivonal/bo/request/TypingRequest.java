/*
 * TYPE_GET is private and reached only through get(). Callers set or clear a state by passing
 * TYPE_SET or TYPE_DEL to the public constructor, which accepts any string.
 */
package com.obbevex.randivonal.bo.request;

public class TypingRequest extends OnlyTokenRequest {

    public final String akcio;
    public final long userid2;
    private static final String TYPE_GET = "get";
    public static final String TYPE_SET = "set";
    public static final String TYPE_DEL = "del";

    public TypingRequest(long userid2, String akcio) {
        this.userid2 = userid2;
        this.akcio = akcio;
    }

    public static TypingRequest get(long userid2) {
        return new TypingRequest(userid2, TYPE_GET);
    }
}
