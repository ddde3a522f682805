/*
 * Holds a report about another user. The sendLetter flag becomes 1 or 0, while the reason code and
 * text are stored unchecked.
 */
package com.obbevex.randivonal.bo.request;

public class ProfileReportRequest extends OnlyTokenRequest {
    public final long userid2;
    public final int megnezhetialevelet;
    public final int jelentesoka;
    public final String jelentesszoveg;

    public ProfileReportRequest(long userid2, boolean sendLetter, int oka, String szoveg) {
        this.userid2 = userid2;
        megnezhetialevelet = sendLetter ? 1 : 0;
        jelentesoka = oka;
        jelentesszoveg = szoveg;
    }
}
