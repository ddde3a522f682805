/*
 * Immutable photo record whose int flags are read as booleans, each true only when the flag equals
 * 1, plus a helper that builds a sized image URI.
 */
package com.obbevex.randivonal.bo.response;

import android.net.Uri;

public class PhotoProperty {

    public final int aktiv;
    public final String keppath;
    public final int valasztott;
    public final int publikus;

    public PhotoProperty(int aktiv, String keppath, int valasztott, int publikus) {
        this.aktiv = aktiv;

        this.keppath = keppath;
        this.valasztott = valasztott;
        this.publikus = publikus;
    }

    /**
     * Appends the size suffix to keppath, e.g. "a/b" becomes "a/b_480x480.jpg".
     */
    public Uri getMessage() {
        return Uri.parse(keppath + "_480x480.jpg");
    }

    public boolean isAccepted() {
        return aktiv == 1;
    }

    public boolean isProfile() {
        return valasztott == 1;
    }

    public boolean isPublic() {
        return publikus == 1;
    }
}
