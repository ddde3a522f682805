/*
 * Describes one stored rendition of a photo by URL and pixel size, and copies it through a Parcel.
 */
package com.obbevex.randivonal.photo.variant;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoVariant implements Parcelable {
    public int width;
    public int height;
    public String url;

    public PhotoVariant() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected PhotoVariant(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<PhotoVariant> CREATOR = new Parcelable.Creator<PhotoVariant>() {
        @Override
        public PhotoVariant createFromParcel(Parcel source) {
            return new PhotoVariant(source);
        }

        @Override
        public PhotoVariant[] newArray(int size) {
            return new PhotoVariant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
