/*
 * Groups four URIs for one photo (original, thumbnail, cropped and edited) and carries them across
 * Parcel boundaries. Any of them may be null until set. deleteOriginal removes the local file
 * named by the original URI's path.
 */
package com.obbevex.randivonal.bo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class PhotoStore implements Parcelable {
    private Uri originalUri;
    private Uri thumbnailUri;
    private Uri croppedUri;
    private Uri editedUri;

    /**
     * Creates an empty store whose URIs are all null until their setters are called.
     */
    public PhotoStore() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four URIs are written in a fixed order that the Parcel constructor reads back in the
        // same order; a null URI is written and read back as null.
        dest.writeParcelable(this.originalUri, flags);
        dest.writeParcelable(this.thumbnailUri, flags);
        dest.writeParcelable(this.croppedUri, flags);
        dest.writeParcelable(this.editedUri, flags);
    }

    protected PhotoStore(Parcel in) {
        // Each read uses Uri's class loader so the concrete Uri subclass written above can be
        // recreated.
        this.originalUri = in.readParcelable(Uri.class.getClassLoader());
        this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        this.croppedUri = in.readParcelable(Uri.class.getClassLoader());
        this.editedUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<PhotoStore> CREATOR = new Creator<PhotoStore>() {
        @Override
        public PhotoStore createFromParcel(Parcel source) {
            return new PhotoStore(source);
        }

        @Override
        public PhotoStore[] newArray(int size) {
            return new PhotoStore[size];
        }
    };

    public Uri getCroppedUri() {
        return croppedUri;
    }

    public void setCroppedUri(Uri croppedUri) {
        this.croppedUri = croppedUri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }

    public void setEditedUri(Uri editedUri) {
        this.editedUri = editedUri;
    }

    /**
     * Requires an original URI; a null one throws NullPointerException. The path is taken from the
     * URI's decoded path component, and deletion happens only if that path names an existing regular
     * file.
     */
    public void deleteOriginal() {
        File fdelete = new File(getOriginalUri().getPath());
        if (fdelete.isFile()) {
            if (fdelete.exists()) {
                fdelete.delete();
            }
        }
    }
}
