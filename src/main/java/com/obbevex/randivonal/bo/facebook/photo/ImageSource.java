/*
 * Describes one rendition of an image (its URL and pixel size) as a mutable Parcelable; PhotoItem
 * builds these and compares their sizes.
 */
package com.obbevex.randivonal.bo.facebook.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSource implements Parcelable {

    public String url;

    public int width;

    public int height;

    public ImageSource() {
    }

    /**
     * Reads url, width and height in the order writeToParcel writes them.
     */
    protected ImageSource(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(url);
        out.writeInt(width);
        out.writeInt(height);
    }

    public static final Parcelable.Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(final Parcel in) {
            return new ImageSource(in);
        }

        @Override
        public ImageSource[] newArray(final int size) {
            return new ImageSource[size];
        }
    };
}
