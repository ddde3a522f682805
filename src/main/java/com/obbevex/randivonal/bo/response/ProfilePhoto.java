/*
 * Parcelable photo record with a path, a blurred path and a public flag stored as 1 or 0.
 * getThumbnailPhoto picks between the two paths. writeToParcel and the Parcel constructor move the
 * three fields in one fixed order.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfilePhoto implements Parcelable {

    public final String keppath;
    public final String kephomalyospath;
    public final int publikus;

    public ProfilePhoto(String keppath, String kephomalyospath, boolean isPrivate) {
        this.keppath = keppath;
        this.kephomalyospath = kephomalyospath;
        // Stores the inverse of isPrivate: false becomes 1 and true becomes 0.
        this.publikus = !isPrivate ? 1 : 0;
    }

    public boolean isPhotoExists() {
        // Null and empty paths both count as no photo.
        return keppath != null && !keppath.isEmpty();
    }

    /**
     * Public photos derive the thumbnail from keppath, e.g. "u/7" gives "u/7_t.jpg"; private ones
     * return the blurred path as is.
     */
    public String getThumbnailPhoto() {
        if (isPublic()) {
            return keppath + "_t.jpg";
        }
        return kephomalyospath;
    }

    public boolean isPublic() {
        return publikus == 1;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        // The order here must match the Parcel constructor exactly.
        dest.writeString(keppath);
        dest.writeString(kephomalyospath);
        dest.writeInt(publikus);
    }

    protected ProfilePhoto(Parcel in) {
        keppath = in.readString();
        kephomalyospath = in.readString();
        publikus = in.readInt();
    }

    public static final Creator<ProfilePhoto> CREATOR = new Creator<ProfilePhoto>() {
        @Override
        public ProfilePhoto createFromParcel(Parcel in) {
            return new ProfilePhoto(in);
        }

        @Override
        public ProfilePhoto[] newArray(int size) {
            return new ProfilePhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
