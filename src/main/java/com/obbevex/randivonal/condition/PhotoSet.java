package com.obbevex.randivonal.condition;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Holds up to four photo URIs, any of which may be null.
 */
public class PhotoSet implements Parcelable {

    private Uri mainPhoto;
    private Uri secondPhoto;
    private Uri thirdPhoto;
    private Uri fourthPhoto;

    public Uri getSecondPhoto() {
        return secondPhoto;
    }

    public Uri getMainPhoto() {
        return mainPhoto;
    }

    public Uri getFourthPhoto() {
        return fourthPhoto;
    }

    public Uri getThirdPhoto() {
        return thirdPhoto;
    }

    /**
     * The main photo must be set. Its URI's decoded path is treated as a file path, and the file
     * is removed only if that path names an existing regular file.
     */
    public void deleteMainPhoto() {
        final File file = new File(getMainPhoto().getPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    public void setSecondPhoto(Uri val) {
        secondPhoto = val;
    }

    public void setMainPhoto(Uri val) {
        mainPhoto = val;
    }

    public void setThirdPhoto(Uri val) {
        thirdPhoto = val;
    }

    public void setFourthPhoto(Uri val) {
        fourthPhoto = val;
    }

    public PhotoSet(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read constructor must read the URIs in this same order: main, second, third, fourth.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mainPhoto, flags);
        dest.writeParcelable(secondPhoto, flags);
        dest.writeParcelable(thirdPhoto, flags);
        dest.writeParcelable(fourthPhoto, flags);
    }

    protected PhotoSet(Parcel in) {
        mainPhoto = in.readParcelable(Uri.class.getClassLoader());
        secondPhoto = in.readParcelable(Uri.class.getClassLoader());
        thirdPhoto = in.readParcelable(Uri.class.getClassLoader());
        fourthPhoto = in.readParcelable(Uri.class.getClassLoader());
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
