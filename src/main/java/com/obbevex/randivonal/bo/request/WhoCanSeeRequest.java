/*
 * Stores the caller's int unchanged in adatlap, and no range is enforced here.
 */
package com.obbevex.randivonal.bo.request;

/**
 * Adatlapomat kik láthatják
 */
public class WhoCanSeeRequest extends OnlyTokenRequest {

    public final int adatlap;

    public WhoCanSeeRequest(int who) {
        adatlap = who;
    }
}
