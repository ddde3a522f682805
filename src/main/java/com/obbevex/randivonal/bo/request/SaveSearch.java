/*
 * Sends a named saved search, with the action fixed at "save".
 */
package com.obbevex.randivonal.bo.request;

import com.obbevex.randivonal.bo.request.search.SaveSearchRequest;

/**
 * Keresés mentése
 */
public class SaveSearch extends OnlyTokenRequest {

    public final String akcio = "save";
    public final String mentesneve;
    public final SaveSearchRequest mezo;

    public SaveSearch(String mentesNev, SaveSearchRequest request) {
        this.mentesneve = mentesNev;
        // The given request is passed into a new SaveSearchRequest instead of being stored
        // directly.
        mezo = new SaveSearchRequest(request);
    }
}
