/*
 * Collects the renditions of one photo under a key and keeps only two of them. These are the
 * rendition with the most pixels and the last one added whose sides both fall in the medium range.
 * Variants arrive one at a time through addVariant. The ready flag is set separately, and all four
 * fields travel together through a Parcel.
 */
package com.obbevex.randivonal.photo.variant;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoVariantSet implements Parcelable {
    private String key;
    private boolean ready;
    private PhotoVariant mediumVariant;
    private PhotoVariant largestVariant;

    /**
     * Compares pixel area, not single sides. A strict greater-than means a tie keeps the earlier
     * variant. For example, 300x300 then 600x150 are both 90000 pixels, so 300x300 stays largest.
     */
    public void addVariant(String url, int width, int height) {
        PhotoVariant variant = new PhotoVariant();
        variant.url = url;
        variant.width = width;
        variant.height = height;

        if (largestVariant == null || width*height > largestVariant.width*largestVariant.height) {
            largestVariant = variant;
        }

        // medium: both sides between 256 and 512 inclusive
        if (width >= 256 && height >= 256 && width <= 512 && height <= 512) {
            mediumVariant = variant;
        }
    }

    public String getKey() {
        return key;
    }

    public PhotoVariant getLargestVariant() {
        return largestVariant;
    }

    public PhotoVariant getMediumVariant() {
        return mediumVariant;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeParcelable(this.largestVariant, flags);
        dest.writeParcelable(this.mediumVariant, flags);
        dest.writeByte(this.ready ? (byte) 1 : (byte) 0);
    }

    public PhotoVariantSet() {
    }

    /**
     * Reads key, largest, medium and ready in exactly the order writeToParcel wrote them.
     */
    protected PhotoVariantSet(Parcel in) {
        this.key = in.readString();
        this.largestVariant = in.readParcelable(PhotoVariant.class.getClassLoader());
        this.mediumVariant = in.readParcelable(PhotoVariant.class.getClassLoader());
        this.ready = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PhotoVariantSet> CREATOR = new Parcelable.Creator<PhotoVariantSet>() {
        @Override
        public PhotoVariantSet createFromParcel(Parcel source) {
            return new PhotoVariantSet(source);
        }

        @Override
        public PhotoVariantSet[] newArray(int size) {
            return new PhotoVariantSet[size];
        }
    };
}
