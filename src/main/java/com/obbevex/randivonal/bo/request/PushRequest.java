/*
 * Holds a single string id in telazon, stored as given.
 */
package com.obbevex.randivonal.bo.request;

public class PushRequest extends OnlyTokenRequest {
    public final String telazon;

    public PushRequest(String id) {
        telazon = id;
    }
}
