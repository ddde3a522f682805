/*
 * Carries one photo's editing state between Android components by writing and reading it through a
 * Parcel. The public constructors each start from an empty PhotoSet and optionally set its
 * original and thumbnail Uris. The Parcel constructor instead restores every field, including the
 * PhotoSet, from the stream. Callers mostly change the public fields directly; only the chosen
 * flag sits behind a getter and setter.
 */
package com.obbevex.randivonal.condition;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Parcelable snapshot of a crop: flags, the crop and display rectangles, scale factors, a server
 * photo id and the PhotoSet the photos come from.
 */
public class PhotoCrop implements Parcelable {
    public boolean flipped = false;
    public boolean cropEnabled = true;
    private boolean chosen = false;
    public boolean visible = true;
    public boolean uploading = true;

    public RectF cropRect = new RectF(0, 0, 0, 0);
    public RectF displayRect = new RectF(0, 0, 0, 0);

    public float scaleX;
    public float scaleY;

    /**
     * Starts at -1, not 0, until a real id is assigned.
     */
    public int apiId = -1;
    public PhotoSet source;

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public static final Creator<PhotoCrop> CREATOR = new Creator<PhotoCrop>() {
        @Override
        public PhotoCrop createFromParcel(Parcel in) {
            return new PhotoCrop(in);
        }

        @Override
        public PhotoCrop[] newArray(int size) {
            return new PhotoCrop[size];
        }
    };

    /**
     * The other public constructors call this one first, so source is never null when they call
     * its setters.
     */
    public PhotoCrop() {
        this.source = new PhotoSet();
    }

    public PhotoCrop(Uri uri) {
        this();

        this.source.setOriginalUri(uri);
    }

    public PhotoCrop(String uri0) {
        this();

        // Treats the string as a file path and wraps it in a file Uri.
        this.source.setOriginalUri(Uri.fromFile(new File(uri0)));
    }

    /**
     * Unlike the one-string constructor, both strings here are parsed as complete Uri strings, not
     * file paths.
     */
    public PhotoCrop(String uri0, String uri1) {
        this();

        this.source.setOriginalUri(Uri.parse(uri0));
        this.source.setThumbnailUri(Uri.parse(uri1));
    }

    /**
     * Field initializers still run first, but every field is then overwritten. Because this
     * constructor does not call this(), source comes from the parcel rather than a new PhotoSet.
     * The reads must follow writeToParcel's exact order: chosen after the two rectangles, visible
     * after source.
     */
    protected PhotoCrop(Parcel in) {
        flipped = in.readByte() != 0;
        cropEnabled = in.readByte() != 0;
        cropRect = in.readParcelable(RectF.class.getClassLoader());
        displayRect = in.readParcelable(RectF.class.getClassLoader());
        chosen = in.readByte() != 0;
        uploading = in.readByte() != 0;
        apiId = in.readInt();
        source = in.readParcelable(PhotoSet.class.getClassLoader());
        visible = in.readByte() != 0;
        scaleX = in.readFloat();
        scaleY = in.readFloat();
    }

    /**
     * Any change to the order or types written here must be mirrored in the Parcel constructor, or
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (flipped ? 1 : 0));
        dest.writeByte((byte) (cropEnabled ? 1 : 0));
        dest.writeParcelable(cropRect, flags);
        dest.writeParcelable(displayRect, flags);
        dest.writeByte((byte) (chosen ? 1 : 0));
        dest.writeByte((byte) (uploading ? 1 : 0));
        dest.writeInt(apiId);
        dest.writeParcelable(source, flags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
