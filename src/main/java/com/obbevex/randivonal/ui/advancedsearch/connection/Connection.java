/*
 * Holds an address with a changeable active flag and carries both across an Android Parcel:
 * writeToParcel writes the address then one byte, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.obbevex.randivonal.ui.advancedsearch.connection;

import android.os.Parcel;
import android.os.Parcelable;

public class Connection implements Parcelable {

    public final String address;

    /**
     * Starts false when built from an address alone.
     */
    private boolean active;


    public Connection(final String address) {

        this.address = address;
    }

    protected Connection(final Parcel in) {

        address = in.readString();
        // Any nonzero byte reads back as true.
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(address);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public boolean getActive() {

        return active;
    }

    public void setActive(final boolean active) {

        this.active = active;
    }

    public static final Creator<Connection> CREATOR = new Creator<Connection>() {

        @Override
        public Connection createFromParcel(final Parcel in) {

            return new Connection(in);
        }

        @Override
        public Connection[] newArray(final int size) {

            return new Connection[size];
        }
    };
}
