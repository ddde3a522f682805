/*
 * Holds a map of ProfileImage entries keyed by int and a second map from those keys to chosen int
 * values; addImage adds to the second map. getFirstUnselectedPostion finds a key with no chosen
 * value, and getSelectedImages resolves each chosen value to its image string through
 * ProfileImage.kepek. Both maps pass through a Parcel as a count followed by key/value pairs,
 * written and read in the same order.
 */
package com.obbevex.randivonal.bo.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProfileImageResponse extends BasicResponse implements Parcelable {

    public final HashMap<Integer, ProfileImage> jellemkepek;

    public HashMap<Integer, Integer> userjellemkepei;

    protected ProfileImageResponse(Parcel in) {
        int size = in.readInt();
        jellemkepek = new HashMap<>();
        for (int i = 0; i < size; i++) {
            jellemkepek.put(in.readInt(), in.readParcelable(ProfileImage.class.getClassLoader()));
        }
        // A null userjellemkepei is written as size 0, so it comes back as an empty map rather
        // than null.
        size = in.readInt();
        userjellemkepei = new HashMap<>();
        for (int i = 0; i < size; i++) {
            Integer key = in.readInt();
            Integer value = in.readInt();
            userjellemkepei.put(key, value);
        }
    }

    /**
     * Creates the map on first use; an existing key has its value replaced.
     */
    public void addImage(int key, int value) {
        if (userjellemkepei == null) {
            userjellemkepei = new HashMap<>();
        }
        userjellemkepei.put(key, value);
    }

    /**
     * A null selection map gives 1, and so does a map that covers every key. Otherwise the result
     * is the first key of jellemkepek, in the map's iteration order, that is missing from
     * userjellemkepei. For example, keys {1,2,3} with selections for 1 and 3 give 2.
     */
    public int getFirstUnselectedPostion() {
        if (userjellemkepei == null) {
            return 1;
        }
        Set<Integer> allQuestions = jellemkepek.keySet();
        Set<Integer> selectedQuestions = userjellemkepei.keySet();

        for (Integer id : allQuestions) {
            int question = id;
            boolean found = false;
            for (Integer selectedId : selectedQuestions) {
                // Comparing an int with an Integer unboxes it, so this compares values, not
                // references.
                if (question == selectedId) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return question;
            }
        }

        return 1;
    }

    /**
     * Array slots are indexed by key minus 1, so selected keys must run from 1 to the size of
     * jellemkepek. Each key must be present in jellemkepek, and unselected slots stay null. For
     * example, key 2 selecting 5 puts kepek.get(5) of entry 2 into result[1].
     */
    public String[] getSelectedImages() {
        String[] result = new String[jellemkepek.size()];
        if (userjellemkepei != null) {
            for (Integer key : userjellemkepei.keySet()) {
                int selected = userjellemkepei.get(key);
                result[key - 1] = jellemkepek.get(key).kepek.get(selected);
            }
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // jellemkepek must be non-null here, since its size is read directly.
        int size = jellemkepek.size();

        dest.writeInt(size);

        if (size > 0) {
            for (Map.Entry<Integer, ProfileImage> entry : jellemkepek.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        // Writes size 0 for a null map, so the reader's loop still finds a count.
        size = userjellemkepei != null ? userjellemkepei.size() : 0;

        dest.writeInt(size);

        if (size > 0) {
            for (Map.Entry<Integer, Integer> entry : userjellemkepei.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeInt(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfileImageResponse> CREATOR = new Creator<ProfileImageResponse>() {
        @Override
        public ProfileImageResponse createFromParcel(Parcel parcel) {
            return new ProfileImageResponse(parcel);
        }

        @Override
        public ProfileImageResponse[] newArray(int i) {
            return new ProfileImageResponse[i];
        }
    };
}
