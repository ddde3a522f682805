/*
 * Models a photo with a title, a selection flag and two chosen renditions. Each addSource call
 * wraps a URL and its size in an ImageSource. That source may replace the largest rendition (by
 * pixel area) or the medium one (both sides 256 to 512). Both nested sources are parcelled along
 * with the photo.
 */
package com.obbevex.randivonal.bo.facebook.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable {

    private String title;

    private ImageSource largestSource;

    private ImageSource mediumSource;

    private boolean selected;

    public PhotoItem() {
    }

    protected PhotoItem(Parcel in) {
        title = in.readString();
        // Nested sources are read with ImageSource's class loader, in written order; either one
        // may be null if no source qualified.
        largestSource = in.readParcelable(ImageSource.class.getClassLoader());
        mediumSource = in.readParcelable(ImageSource.class.getClassLoader());
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(title);
        out.writeParcelable(largestSource, flags);
        out.writeParcelable(mediumSource, flags);
        out.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(final Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(final int size) {
            return new PhotoItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void addSource(final String url, final int width, final int height) {
        final ImageSource source = new ImageSource();
        source.url = url;
        source.width = width;
        source.height = height;
        // The first source always becomes largest; later ones replace it only with a strictly
        // greater area. So 640x480 (307200) beats 720x400 (288000), and a tie keeps the earlier
        // source.
        if (largestSource == null || mostly(largestSource, source)) {
            largestSource = source;
        }
        // Nothing is ordered here: the last source added within range wins, so 300x300 followed by
        // 500x500 leaves 500x500.
        if (mediumish(width, height)) {
            mediumSource = source;
        }
    }

    private boolean mostly(final ImageSource largest, final ImageSource source) {
        return source.width * source.height > largest.width * largest.height;
    }

    private boolean mediumish(final int width, final int height) {
        return width >= 256 && height >= 256 && width <= 512 && height <= 512;
    }

    public ImageSource getMediumSource() {
        return mediumSource;
    }

    public ImageSource getLargestSource() {
        return largestSource;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
