/*
 * Bundles five strings and an integer jelentesoka code as final fields of an OnlyTokenRequest
 * subtype. The constructor assigns them once, in declaration order, without validation or null
 * checks.
 */
package com.obbevex.randivonal.bo.request;

public class FeedbackRequest extends OnlyTokenRequest {
    public final String targy;
    public final String emil;
    public final String szoveg;
    public final String appverzio;
    public final String telefontipus;
    public final int jelentesoka;


    public FeedbackRequest(String targy, String emil, String szoveg, String appverzio, String telefontipus, int jelentesoka) {
        this.targy = targy;
        this.emil = emil;
        this.szoveg = szoveg;
        this.appverzio = appverzio;
        this.telefontipus = telefontipus;
        this.jelentesoka = jelentesoka;
    }
}
