/*
 * Holds one album's title, description, cover URL and link, filled through setters and passed
 * between components as a Parcelable. The Parcel constructor must read the four strings in the
 * order writeToParcel writes them.
 */
package com.obbevex.randivonal.bo.facebook.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumItem implements Parcelable {

    private String title;

    private String description;

    private String coverUrl;

    private String link;

    public AlbumItem() {
    }

    /**
     * The order is title, description, coverUrl, link, matching writeToParcel; any of them may be
     * null, since Parcel.writeString accepts null.
     */
    protected AlbumItem(Parcel in) {
        title = in.readString();
        description = in.readString();
        coverUrl = in.readString();
        link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(title);
        out.writeString(description);
        out.writeString(coverUrl);
        out.writeString(link);
    }

    public static final Parcelable.Creator<AlbumItem> CREATOR = new Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(final Parcel in) {
            return new AlbumItem(in);
        }

        @Override
        public AlbumItem[] newArray(final int size) {
            return new AlbumItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(final String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(final String link) {
        this.link = link;
    }
}
