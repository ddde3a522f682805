/*
 * Stores up to four URLs for one photo at different sizes and copies them through a Parcel. Any
 * URL not set stays null, and a null URL is passed through the Parcel as null.
 */
package com.obbevex.randivonal.photo.variant;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoUrls implements Parcelable {
    private String thumbnailUrl;
    private String mediumUrl;
    private String largeUrl;
    private String originalUrl;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.mediumUrl);
        dest.writeString(this.largeUrl);
        dest.writeString(this.originalUrl);
    }

    /**
     * Leaves all four URLs null until their setters are called.
     */
    public PhotoUrls() {
    }

    protected PhotoUrls(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.mediumUrl = in.readString();
        this.largeUrl = in.readString();
        this.originalUrl = in.readString();
    }

    public static final Creator<PhotoUrls> CREATOR = new Creator<PhotoUrls>() {
        public PhotoUrls createFromParcel(Parcel source) {
            return new PhotoUrls(source);
        }

        public PhotoUrls[] newArray(int size) {
            return new PhotoUrls[size];
        }
    };
}
