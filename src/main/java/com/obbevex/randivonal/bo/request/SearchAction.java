/*
 * akcio is meant to take ACTION_LOAD or ACTION_DELETE, but the constructor accepts any string. The
 * int id is sent as text, so 42 becomes "42".
 */
package com.obbevex.randivonal.bo.request;

/**
 * Mentett keresés: törlés és betöltés
 */
public class SearchAction extends OnlyTokenRequest {

    public static final String ACTION_LOAD = "load";
    public static final String ACTION_DELETE = "delete";

    public final String akcio;
    public final String azonosito;

    public SearchAction(String akcio, int azon) {
        this.akcio = akcio;
        this.azonosito = String.valueOf(azon);
    }
}
