/*
 * Stores the caller's int unchanged in szurakitker, and any int value is accepted.
 */
package com.obbevex.randivonal.bo.request;

/**
 * Kik küldhetnek nekem üzenetet.
 */
public class WhoCanWriteRequest extends OnlyTokenRequest {

    public final int szurakitker;

    public WhoCanWriteRequest(int who) {
        szurakitker = who;
    }
}
