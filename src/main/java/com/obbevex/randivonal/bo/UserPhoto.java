/*
 * Describes one user photo: its URIs in a PhotoStore plus crop and face rectangles, zoom, tilt,
 * orientation and display flags, and carries all of it across Parcel boundaries. Each public
 * constructor starts from the default state and then sets the original URI, and in one case the
 * edited URI, from a path, a URI or URI strings.
 */
package com.obbevex.randivonal.bo;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class UserPhoto implements Parcelable {
    public PhotoStore photoStore;

    public boolean primary;
    public boolean visible;
    public RectF cropRect;
    public RectF faceRect;
    private boolean uploaded;
    public boolean valid;
    public boolean enabled;
    public float zoom;
    public float tilt;
    public int orientation;

    public UserPhoto() {
        // Defaults: orientation -1; visible, enabled and valid set; primary and uploaded cleared;
        // empty rectangles; zoom and tilt 0; and an empty PhotoStore.
        orientation = -1;
        primary = false;
        visible = true;
        uploaded = false;
        enabled = true;
        valid = true;
        cropRect = new RectF(0, 0, 0, 0);
        faceRect = new RectF(0, 0, 0, 0);
        photoStore = new PhotoStore();
    }

    public UserPhoto(String imagePath) {
        this();
        // A plain path such as "/sdcard/a.jpg" becomes a file URI through Uri.fromFile.
        photoStore.setOriginalUri(Uri.fromFile(new File(imagePath)));
    }

    public UserPhoto(Uri imageUri) {
        this();
        photoStore.setOriginalUri(imageUri);
    }

    public UserPhoto(String originalUri, String editedUri) {
        this();
        // Both strings are parsed as URIs rather than treated as file paths, unlike the
        // single-String constructor.
        photoStore.setOriginalUri(Uri.parse(originalUri));
        photoStore.setEditedUri(Uri.parse(editedUri));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: primary, visible, cropRect, faceRect, uploaded, valid, orientation,
        // photoStore, enabled, zoom, tilt; the Parcel constructor reads in exactly this order, so
        // a new field must go in the same place in both.
        dest.writeByte((byte) (this.primary ? 1 : 0));
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeParcelable(this.cropRect, flags);
        dest.writeParcelable(this.faceRect, flags);
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeInt(orientation);
        dest.writeParcelable(this.photoStore, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeFloat(zoom);
        dest.writeFloat(tilt);
    }

    protected UserPhoto(Parcel in) {
        this.primary = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.cropRect = in.readParcelable(RectF.class.getClassLoader());
        this.faceRect = in.readParcelable(RectF.class.getClassLoader());
        this.uploaded = in.readByte() != 0;
        this.valid = in.readByte() != 0;
        this.orientation = in.readInt();
        this.photoStore = in.readParcelable(PhotoStore.class.getClassLoader());
        this.enabled = in.readByte() != 0;
        this.zoom = in.readFloat();
        this.tilt = in.readFloat();
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public static final Parcelable.Creator<UserPhoto> CREATOR = new Parcelable.Creator<UserPhoto>() {
        public UserPhoto createFromParcel(Parcel source) {
            return new UserPhoto(source);
        }

        public UserPhoto[] newArray(int size) {
            return new UserPhoto[size];
        }
    };
}
