/*
 * Response whose success means only that eredmeny is non-null, overriding the inherited check.
 */
package com.obbevex.randivonal.bo.response;

public class ProfileReportResponse extends BasicResponse {
    public final String eredmeny;

    public ProfileReportResponse(String eredmeny) {
        this.eredmeny = eredmeny;
    }

    @Override
    public boolean isSuccessful() {
        return eredmeny != null;
    }
}
