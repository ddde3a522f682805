/*
 * Upload result whose siker string is a base path. Each URI getter appends a different suffix,
 * e.g. "p/9" gives "p/9_t.jpg" for the thumbnail and "p/9.jpg" for the original.
 */
package com.obbevex.randivonal.bo.response;

import android.net.Uri;

public class PhotoResponse extends BasicResponse {

    private String siker;
    private int kepid;

    public String getOriginalString() {
        return siker;
    }

    public Uri getOriginalWithExtension() {
        return Uri.parse(siker + ".jpg");
    }

    public Uri getMessageWithExtension() {
        return Uri.parse(siker + "_480x480.jpg");
    }

    public Uri getProfileWithExtension() {
        return Uri.parse(siker + "_480x580.jpg");
    }

    public Uri getThumbnailWithExtension() {
        return Uri.parse(siker + "_t.jpg");
    }

    /**
     * Success depends only on the inherited errmessage being null, not on siker being present.
     */
    @Override
    public boolean isSuccessful() {
        return errmessage == null;
    }

    public int getPhotoId() {
        return kepid;
    }
}
