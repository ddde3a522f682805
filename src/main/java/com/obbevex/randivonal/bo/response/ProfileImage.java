/*
 * Parcelable holder of a kerdes string and a map from int keys to image strings. writeToParcel
 * writes the string, then the map size, then each key followed by its value. The Parcel
 * constructor reads them back in that same order into a new HashMap.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ProfileImage implements Parcelable {

    public final String kerdes;
    public final HashMap<Integer, String> kepek;

    protected ProfileImage(Parcel in) {
        kerdes = in.readString();
        int size = in.readInt();
        kepek = new HashMap<>();
        for (int i = 0; i < size; i++) {
            kepek.put(in.readInt(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kerdes);

        // kepek must be non-null here. An empty map writes size 0 and no entries, and the reader
        // turns that back into an empty map.
        int size = kepek.size();

        dest.writeInt(size);

        if (size > 0) {
            for (Map.Entry<Integer, String> entry : kepek.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfileImage> CREATOR = new Creator<ProfileImage>() {
        @Override
        public ProfileImage createFromParcel(Parcel in) {
            return new ProfileImage(in);
        }

        @Override
        public ProfileImage[] newArray(int size) {
            return new ProfileImage[size];
        }
    };
}
