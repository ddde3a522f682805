package c.c.a.h;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Small working replacement for the unserved image picker's image model, under the name the app
 * uses: one picked image with its id, name and file path (d, the member the app reads).
 */
public class b_2 implements Parcelable {
    public long a;
    public String b;
    public String d;

    public b_2(long id, String name, String path) {
        a = id;
        b = name;
        d = path;
    }

    protected b_2(Parcel in) {
        a = in.readLong();
        b = in.readString();
        d = in.readString();
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(a);
        dest.writeString(b);
        dest.writeString(d);
    }
}
