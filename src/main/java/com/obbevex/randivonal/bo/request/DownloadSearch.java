/*
 * An OnlyTokenRequest subtype whose akcio field is always "profiles".
 */
package com.obbevex.randivonal.bo.request;

public class DownloadSearch extends OnlyTokenRequest {
    public final String akcio;

    public DownloadSearch() {
        this.akcio = "profiles";
    }
}
