package com.obbevex.randivonal.condition;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Holds a photo's original, wide (profile crop), medium (message crop) and thumbnail URIs, any of
 * which may be null.
 */
public class PhotoSet implements Parcelable {

    private Uri originalUri;
    private Uri wideUri;
    private Uri mediumUri;
    private Uri thumbnailUri;

    public Uri getWideUri() {
        return wideUri;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public Uri getMediumUri() {
        return mediumUri;
    }

    /**
     * The original URI must be set. Its decoded path is treated as a file path, and the file
     * is removed only if that path names an existing regular file.
     */
    public void deleteOriginal() {
        final File file = new File(getOriginalUri().getPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    public void setWideUri(Uri val) {
        wideUri = val;
    }

    public void setOriginalUri(Uri val) {
        originalUri = val;
    }

    public void setMediumUri(Uri val) {
        mediumUri = val;
    }

    public void setThumbnailUri(Uri val) {
        thumbnailUri = val;
    }

    public PhotoSet(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read constructor must read the URIs in this same order: original, wide, medium, thumbnail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originalUri, flags);
        dest.writeParcelable(wideUri, flags);
        dest.writeParcelable(mediumUri, flags);
        dest.writeParcelable(thumbnailUri, flags);
    }

    protected PhotoSet(Parcel in) {
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        wideUri = in.readParcelable(Uri.class.getClassLoader());
        mediumUri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<PhotoSet> CREATOR = new Creator<PhotoSet>() {
        @Override
        public PhotoSet createFromParcel(Parcel source) {
            return new PhotoSet(source);
        }

        @Override
        public PhotoSet[] newArray(int size) {
            return new PhotoSet[size];
        }
    };
}
