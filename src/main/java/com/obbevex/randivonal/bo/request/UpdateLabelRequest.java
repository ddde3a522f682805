/*
 * akcio is fixed at "beallit". The caller's map is stored by reference, so later edits to it show
 * up here.
 */
package com.obbevex.randivonal.bo.request;

import java.util.HashMap;

/**
 * Címkék beállítása
 */
public class UpdateLabelRequest extends OnlyTokenRequest {

    public final String akcio;
    public final HashMap<Integer, Integer> cimkek;

    public UpdateLabelRequest(HashMap<Integer, Integer> mezok) {
        akcio = "beallit";

        this.cimkek = mezok;
    }
}
