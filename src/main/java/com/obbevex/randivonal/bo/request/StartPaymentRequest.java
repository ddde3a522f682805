/*
 * Holds payment start parameters. The nullable termsAccepted Boolean maps to 1, 0 or null, so null
 * stays distinct from false, and the Integer fields are passed through as given.
 */
package com.obbevex.randivonal.bo.request;

public class StartPaymentRequest extends OnlyTokenRequest {

    public final String ftipus;
    public final Integer t_elotag;
    public final Integer t_szam;
    public final Integer termsAccepted;

    public StartPaymentRequest(String tipus, Integer elotag, Integer szam, Boolean termsAccepted) {
        this.ftipus = tipus;
        this.t_elotag = elotag;
        this.t_szam = szam;
        if(termsAccepted != null) {
            this.termsAccepted = termsAccepted ? 1 : 0;
        } else {
            this.termsAccepted = null;
        }
    }
}
