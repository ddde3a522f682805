/*
 * Two factories build the only instances. get() leaves both fields null, and update() stores the
 * caller's map by reference with the action "beallit".
 */
package com.obbevex.randivonal.bo.request;

import java.util.HashMap;

public class ProfileImageRequest extends OnlyTokenRequest {

    private final HashMap<Integer, Integer> jellemkepek;
    private final String akcio;

    private ProfileImageRequest(HashMap<Integer, Integer> jk, String akcio) {
        this.jellemkepek = jk;
        this.akcio = akcio;
    }

    public static ProfileImageRequest get() {
        return new ProfileImageRequest(null, null);
    }

    /**
     * Later changes to the passed map remain visible in this request.
     */
    public static ProfileImageRequest update(HashMap<Integer, Integer> jellemkepek) {
        return new ProfileImageRequest(jellemkepek, "beallit");
    }
}
